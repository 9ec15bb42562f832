// Stands in for Confluence's ContentSearch: a query with its sort, filter and page of results.
package com.atlassian.confluence.search.v2;

import com.atlassian.confluence.search.v2.query.LabelQuery;
import com.atlassian.confluence.search.v2.searchfilter.SiteSearchPermissionsSearchFilter;
import com.atlassian.confluence.search.v2.sort.RelevanceSort;

public class ContentSearch {
    private final LabelQuery query;
    private final int startOffset;
    private final int limit;

    /**
     * The sort and filter arguments are dropped here, so no getter returns them; Confluence's
     * ContentSearch keeps both.
     */
    public ContentSearch(LabelQuery query, RelevanceSort sort, SiteSearchPermissionsSearchFilter filter,
                         int startOffset, int limit) {
        this.query = query;
        this.startOffset = startOffset;
        this.limit = limit;
    }

    public LabelQuery getQuery() {
        return query;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getLimit() {
        return limit;
    }
}
