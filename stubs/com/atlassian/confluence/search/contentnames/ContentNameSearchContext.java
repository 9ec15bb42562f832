// Stands in for Confluence's ContentNameSearchContext: the context of one quick search.
package com.atlassian.confluence.search.contentnames;

public class ContentNameSearchContext {
}
