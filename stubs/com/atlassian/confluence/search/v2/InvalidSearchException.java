// Stands in for Confluence's InvalidSearchException: a search that cannot be run.
package com.atlassian.confluence.search.v2;

public class InvalidSearchException extends Exception {
}
