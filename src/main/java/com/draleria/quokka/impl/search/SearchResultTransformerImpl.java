/*
 * Builds the JSON match for one label-search hit from fields stored in the search index. The id
 * comes from parsing the "handle" field, the link from the request's context path plus the
 * "urlPath" field, and the display name from "content-name-unstemmed". The name, space name and
 * space key are HTML-encoded before they are set.
 */
package com.draleria.quokka.impl.search;

import bucket.core.persistence.hibernate.HibernateHandle;

import com.atlassian.confluence.search.actions.json.ContentNameMatch;
import com.atlassian.confluence.search.v2.SearchResult;
import com.atlassian.confluence.user.UserAccessor;
import com.atlassian.confluence.util.HtmlUtil;
import com.atlassian.confluence.util.actions.DisplayMapper;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.draleria.quokka.api.SearchResultTransformer;

import java.text.ParseException;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SearchResultTransformerImpl implements SearchResultTransformer
{
    private final DisplayMapper displayMapper;
    private final UserAccessor userAccessor;

    @Autowired
    public SearchResultTransformerImpl(@ComponentImport DisplayMapper displayMapper,
            @ComponentImport UserAccessor userAccessor)
    {
        this.displayMapper = Objects.requireNonNull(displayMapper);
        this.userAccessor = Objects.requireNonNull(userAccessor);
    }

    @Override
    public ContentNameMatch transform(SearchResult searchResult, HttpServletRequest servletRequest)
    {
        String className = displayMapper.getClassName(searchResult);
        String spaceName = searchResult.getSpaceName();
        // Encodes only non-empty values; null or empty space fields are passed through unchanged.
        if (!StringUtils.isEmpty(spaceName))
        {
            spaceName = HtmlUtil.htmlEncode(spaceName);
        }
        String spaceKey = searchResult.getSpaceKey();
        if (!StringUtils.isEmpty(spaceKey))
        {
            spaceKey = HtmlUtil.htmlEncode(spaceKey);
        }

        ContentNameMatch contentNameMatch = new ContentNameMatch();
        // The handle string is parsed for its numeric id; a handle that cannot be parsed aborts
        // the transform with a RuntimeException.
        contentNameMatch.setId(String.valueOf(getContentId(searchResult.getField("handle"))));
        contentNameMatch.setClassName(className);
        String urlPath = searchResult.getField("urlPath");
        // Prefixing the context path keeps links right when the application runs under a path,
        // e.g. "/wiki" + "/display/HR/Leave" gives "/wiki/display/HR/Leave".
        contentNameMatch.setHref(servletRequest.getContextPath() + urlPath);
        String contentName = searchResult.getField("content-name-unstemmed");
        // Encoded unconditionally, unlike the space fields above, which are checked for emptiness
        // first.
        contentNameMatch.setName(HtmlUtil.htmlEncode(contentName));
        contentNameMatch.setSpaceName(spaceName);
        contentNameMatch.setSpaceKey(spaceKey);

        return contentNameMatch;
    }

    /**
     * Wraps the checked ParseException so callers need no try block.
     */
    private static long getContentId(String handle)
    {
        try
        {
            return new HibernateHandle(handle).getId();
        }
        catch (ParseException e)
        {
            throw new RuntimeException(e);
        }
    }
}
