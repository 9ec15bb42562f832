// Stands in for Confluence's PageCreateEvent: published when a page is created.
package com.atlassian.confluence.event.events.content.page;

import com.atlassian.confluence.pages.Page;

public class PageCreateEvent {
    private final Page content;

    public PageCreateEvent(Page content) {
        this.content = content;
    }

    public Page getContent() {
        return content;
    }
}
