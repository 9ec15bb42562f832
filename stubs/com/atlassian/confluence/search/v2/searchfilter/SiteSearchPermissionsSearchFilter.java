// Stands in for Confluence's SiteSearchPermissionsSearchFilter: the filter of what a user may see.
package com.atlassian.confluence.search.v2.searchfilter;

public final class SiteSearchPermissionsSearchFilter {
    private static final SiteSearchPermissionsSearchFilter INSTANCE = new SiteSearchPermissionsSearchFilter();

    private SiteSearchPermissionsSearchFilter() {
    }

    public static SiteSearchPermissionsSearchFilter getInstance() {
        return INSTANCE;
    }
}
