// Stands in for Confluence's Handle: what a search result points at.
package com.atlassian.bonnie;

public interface Handle {
}
