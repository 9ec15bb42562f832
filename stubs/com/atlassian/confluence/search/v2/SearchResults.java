// Stands in for Confluence's SearchResults: the results of one search.
package com.atlassian.confluence.search.v2;

import java.util.List;

public class SearchResults {
    private final List<SearchResult> all;

    public SearchResults(List<SearchResult> all) {
        this.all = all;
    }

    public List<SearchResult> getAll() {
        return all;
    }
}
