/*
 * Contract that turns the tokens of a quick-search query into content-name matches, given a result
 * limit and the current request.
 */
package com.draleria.quokka.api;

import com.atlassian.confluence.search.actions.json.ContentNameMatch;
import com.atlassian.confluence.search.contentnames.QueryToken;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface LabelSearcher
{
    List<ContentNameMatch> getMatches(List<QueryToken> queryTokens, int maxResults, HttpServletRequest servletRequest);
}
