// Stands in for Confluence's ConversionContext: the content being rendered.
package com.atlassian.confluence.content.render.xhtml;

import com.atlassian.confluence.core.ContentEntityObject;

public class ConversionContext {
    private final ContentEntityObject entity;

    public ConversionContext(ContentEntityObject entity) {
        this.entity = entity;
    }

    public ContentEntityObject getEntity() {
        return entity;
    }
}
