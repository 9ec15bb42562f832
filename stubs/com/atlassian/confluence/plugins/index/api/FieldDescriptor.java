// Stands in for Confluence's FieldDescriptor: one field of the search index.
package com.atlassian.confluence.plugins.index.api;

public class FieldDescriptor {
    public enum Store { YES }

    private final String name;
    private final String value;

    /**
     * Store is ignored here.
     */
    public FieldDescriptor(String name, String value, Store store) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
