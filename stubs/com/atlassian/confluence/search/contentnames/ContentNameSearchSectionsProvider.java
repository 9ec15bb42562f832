// Stands in for Confluence's ContentNameSearchSectionsProvider: adds sections to the quick search.
package com.atlassian.confluence.search.contentnames;

import java.util.Collection;
import java.util.List;

public interface ContentNameSearchSectionsProvider {
    Collection<ContentNameSearchSection> getSections(List<QueryToken> tokens, ContentNameSearchContext context);
}
