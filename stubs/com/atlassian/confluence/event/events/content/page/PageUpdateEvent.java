// Stands in for Confluence's PageUpdateEvent: published when a page is edited.
package com.atlassian.confluence.event.events.content.page;

import com.atlassian.confluence.pages.Page;

public class PageUpdateEvent {
    private final Page content;

    public PageUpdateEvent(Page content) {
        this.content = content;
    }

    public Page getContent() {
        return content;
    }
}
