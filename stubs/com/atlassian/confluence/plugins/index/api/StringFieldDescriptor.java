// Stands in for Confluence's StringFieldDescriptor: an index field with a string value.
package com.atlassian.confluence.plugins.index.api;

public class StringFieldDescriptor extends FieldDescriptor {
    public StringFieldDescriptor(String name, String value, Store store) {
        super(name, value, store);
    }
}
