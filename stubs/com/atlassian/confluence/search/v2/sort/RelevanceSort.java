// Stands in for Confluence's RelevanceSort: the order of relevance.
package com.atlassian.confluence.search.v2.sort;

public class RelevanceSort {
}
