/*
 * Adds one section of label-based matches to the quick-search results. For each query it takes the
 * HTTP request bound to the current thread and passes it, together with the tokens and a limit of
 * 5, to the label searcher. It wraps the returned matches in a section with weight 6.
 */
package com.draleria.quokka.impl;

import com.atlassian.confluence.search.contentnames.ContentNameSearchContext;
import com.atlassian.confluence.search.contentnames.ContentNameSearchSection;
import com.atlassian.confluence.search.contentnames.ContentNameSearchSectionsProvider;
import com.atlassian.confluence.search.contentnames.QueryToken;
import com.atlassian.core.filters.ServletContextThreadLocal;
import com.draleria.quokka.api.LabelSearcher;
import com.draleria.quokka.impl.search.LabelSearcherImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

public class LabelSearchSectionProvider implements ContentNameSearchSectionsProvider
{
    private static final Integer WEIGHT = 6;
    /**
     * Limit for a single-query search; LabelSearcherImpl raises it to 10 when the tokens produce
     * more than one label query.
     */
    private static final int MAX_RESULTS = 5;

    private final LabelSearcher labelSearcher;

    /**
     * Injection asks for the concrete LabelSearcherImpl, but the field keeps only the
     * LabelSearcher interface.
     */
    @Autowired
    public LabelSearchSectionProvider(LabelSearcherImpl labelSearcher )
    {
        this.labelSearcher = Objects.requireNonNull(labelSearcher);
    }

    public Collection<ContentNameSearchSection> getSections(List<QueryToken> tokens, ContentNameSearchContext contentNameSearchContext)
    {
        // The transformer later uses this request's context path to build each match's link.
        HttpServletRequest servletRequest = ServletContextThreadLocal.getRequest();
        return Collections.singletonList(new ContentNameSearchSection(WEIGHT, labelSearcher.getMatches(tokens, MAX_RESULTS, servletRequest)));
    }

}
