// Stands in for Confluence's LabelQuery: a search for the content that carries a label.
package com.atlassian.confluence.search.v2.query;

public class LabelQuery {
    private final String label;

    public LabelQuery(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
