// Stands in for Confluence's ContentNameSearchSection: one weighted section of quick-search matches.
package com.atlassian.confluence.search.contentnames;

import com.atlassian.confluence.search.actions.json.ContentNameMatch;

import java.util.List;

public class ContentNameSearchSection {
    private final Integer weight;
    private final List<ContentNameMatch> results;

    public ContentNameSearchSection(Integer weight, List<ContentNameMatch> results) {
        this.weight = weight;
        this.results = results;
    }

    public Integer getWeight() {
        return weight;
    }

    public List<ContentNameMatch> getResults() {
        return results;
    }
}
