// Stands in for Confluence's SearchManager: searches the host's pages by label.
package com.atlassian.confluence.search.v2;

import com.atlassian.confluence.pages.CommentManager;
import com.atlassian.confluence.pages.Page;

import java.util.stream.Collectors;

public class SearchManager {
    private final CommentManager contents;

    public SearchManager(CommentManager contents) {
        this.contents = contents;
    }

    /**
     * Ignores any sort and the permission filter and returns labelled pages in save order, unlike
     * Confluence's search, which applies both.
     */
    public SearchResults search(ContentSearch search) throws InvalidSearchException {
        return new SearchResults(contents.getAll().stream()
                .filter(content -> content instanceof Page
                        && ((Page) content).getLabels().contains(search.getQuery().getLabel()))
                .skip(search.getStartOffset())
                .limit(search.getLimit())
                .map(content -> new SearchResult((Page) content))
                .collect(Collectors.toList()));
    }
}
