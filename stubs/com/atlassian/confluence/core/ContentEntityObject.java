// Stands in for Confluence's ContentEntityObject: a piece of content with a body and its properties.
package com.atlassian.confluence.core;

public class ContentEntityObject {
    private final long id;
    private final ContentProperties properties = new ContentProperties();
    private String body;

    public ContentEntityObject(long id, String body) {
        this.id = id;
        this.body = body;
    }

    public long getId() {
        return id;
    }

    public String getBodyAsString() {
        return body;
    }

    public void setBodyAsString(String body) {
        this.body = body;
    }

    public ContentProperties getProperties() {
        return properties;
    }
}
