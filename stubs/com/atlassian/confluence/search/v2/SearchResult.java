// Stands in for Confluence's SearchResult: one page found by a search.
package com.atlassian.confluence.search.v2;

import bucket.core.persistence.hibernate.HibernateHandle;

import com.atlassian.bonnie.Handle;
import com.atlassian.confluence.pages.Page;

import java.util.Date;
import java.util.Map;

public class SearchResult {
    private final Page page;
    private final HibernateHandle handle;
    private final Map<String, String> fields;

    public SearchResult(Page page) {
        this.page = page;
        this.handle = new HibernateHandle(page);
        // Only these three fields exist here, so any other name gives null; Confluence returns
        // whatever the index stored.
        this.fields = Map.of("handle", handle.toString(), "urlPath", page.getUrlPath(),
                "content-name-unstemmed", page.getTitle());
    }

    public Handle getHandle() {
        return handle;
    }

    public String getField(String name) {
        return fields.get(name);
    }

    public String getUrlPath() {
        return page.getUrlPath();
    }

    public Date getCreationDate() {
        return page.getCreationDate();
    }

    public String getDisplayTitle() {
        return page.getTitle();
    }

    public String getSpaceName() {
        return page.getSpaceName();
    }

    public String getSpaceKey() {
        return page.getSpaceKey();
    }

    public String getType() {
        return "page";
    }
}
