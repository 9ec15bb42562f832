// Stands in for Confluence's ContentPropertyManager: reads and writes a content's own properties.
package com.atlassian.confluence.core;

public class ContentPropertyManager {
    public String getStringProperty(ContentEntityObject entity, String key) {
        return entity.getProperties().getStringProperty(key);
    }

    public void setStringProperty(ContentEntityObject entity, String key, String value) {
        entity.getProperties().setStringProperty(key, value);
    }
}
