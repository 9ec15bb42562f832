// Stands in for Confluence's ContentProperties: the string properties of one piece of content.
package com.atlassian.confluence.core;

import java.util.HashMap;
import java.util.Map;

public class ContentProperties {
    private final Map<String, String> values = new HashMap<>();

    public String getStringProperty(String key) {
        return values.get(key);
    }

    public void setStringProperty(String key, String value) {
        values.put(key, value);
    }
}
