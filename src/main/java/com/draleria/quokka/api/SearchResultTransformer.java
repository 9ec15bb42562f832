/*
 * Contract that converts one search index result into a content-name match, with the current
 * request available for building links.
 */
package com.draleria.quokka.api;

import com.atlassian.confluence.search.actions.json.ContentNameMatch;
import com.atlassian.confluence.search.v2.SearchResult;

import javax.servlet.http.HttpServletRequest;

public interface SearchResultTransformer
{
    ContentNameMatch transform(SearchResult labelSearchResult, HttpServletRequest servletRequest);
}
