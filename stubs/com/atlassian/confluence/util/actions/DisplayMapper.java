// Stands in for Confluence's DisplayMapper: the CSS class name of a result's content type.
package com.atlassian.confluence.util.actions;

import com.atlassian.confluence.search.v2.SearchResult;

public class DisplayMapper {
    public String getClassName(SearchResult searchResult) {
        return "content-type-" + searchResult.getType();
    }
}
