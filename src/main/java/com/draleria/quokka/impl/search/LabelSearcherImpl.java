/*
 * Answers quick-search tokens by searching page labels whose names begin with an underscore. Every
 * FULL token, plus a trailing PARTIAL token, becomes one underscore-prefixed label query. Each
 * query runs as a permission-filtered, relevance-sorted search, and the hits are merged by URL
 * path. The merged hits are handed to SearchResultSorter with the limit and cut to that limit.
 * Each remaining hit is then converted by the SearchResultTransformer and given the plugin's icon
 * URL.
 */
package com.draleria.quokka.impl.search;

import com.atlassian.confluence.search.actions.json.ContentNameMatch;
import com.atlassian.confluence.search.contentnames.QueryToken;
import com.atlassian.confluence.search.v2.ContentSearch;
import com.atlassian.confluence.search.v2.InvalidSearchException;
import com.atlassian.confluence.search.v2.SearchManager;
import com.atlassian.confluence.search.v2.SearchResult;
import com.atlassian.confluence.search.v2.query.LabelQuery;
import com.atlassian.confluence.search.v2.searchfilter.SiteSearchPermissionsSearchFilter;
import com.atlassian.confluence.search.v2.sort.RelevanceSort;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.plugin.webresource.UrlMode;
import com.atlassian.plugin.webresource.WebResourceUrlProvider;
import com.draleria.quokka.api.LabelSearcher;
import com.draleria.quokka.api.SearchResultTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LabelSearcherImpl implements LabelSearcher
{
    private final SearchManager searchManager;
    private final SearchResultTransformer transformer;
    private final SearchResultSorter sorter;
    private final WebResourceUrlProvider webResourceUrlProvider;

    @Autowired
    public LabelSearcherImpl(@ComponentImport SearchManager searchManager,
                             @ComponentImport WebResourceUrlProvider webResourceUrlProvider,
                             SearchResultTransformer transformer,
                             SearchResultSorter sorter
    )
    {
        this.searchManager = Objects.requireNonNull(searchManager);
        this.webResourceUrlProvider = webResourceUrlProvider;
        this.transformer = Objects.requireNonNull(transformer);
        this.sorter = Objects.requireNonNull(sorter);
    }

    @Override
    public List<ContentNameMatch> getMatches(List<QueryToken> tokens,int maxResults, HttpServletRequest servletRequest )
    {

        List<String> queries = new ArrayList<>();



        // Token types are compared by their string form; only FULL tokens are taken here.
        for(QueryToken token: tokens){
            if(token.getType().toString().equals("FULL")){
                String query = token.getText();

                // Adds the underscore only when missing: "hr" becomes "_hr", while "_hr" stays
                // unchanged.
                if (!query.startsWith("_")) {
                    query = "_" + query;
                }
                queries.add(query);
            }
        }

        // Only the last token is checked for PARTIAL, since that is the word still being typed. An
        // empty token list makes this get(-1) throw IndexOutOfBoundsException.
        if(tokens.get(tokens.size()-1).getType().toString().equals("PARTIAL")){
            String query= tokens.get(tokens.size()-1).getText();
            if (!query.startsWith("_")) {
                query = "_" + query;
            }
            queries.add(query);
        }

        // Two or more queries replace the caller's limit with 10, e.g. "_hr _payroll" returns up
        // to 10 matches instead of 5.
        if (queries.size() > 1) {
            maxResults = 10;
        }

        // Keyed by URL path, so content carrying several matched labels appears once; a later
        // query's hit replaces an earlier one for the same path.
        Map<String, SearchResult> resultsByUrl = new HashMap<>();

        for (String query: queries) {
            try {
                // Each query reads at most the first 1000 hits, filtered by site search
                // permissions.
                List<SearchResult> labelResults = searchManager.search(new ContentSearch(new LabelQuery(query), new RelevanceSort(),
                        SiteSearchPermissionsSearchFilter.getInstance(), 0, 1000)).getAll();

                for (SearchResult sr: labelResults) {
                    resultsByUrl.put(sr.getUrlPath(), sr);
                }

            } catch (InvalidSearchException e) {
                // A failing query aborts the whole call instead of skipping just that query.
                throw new RuntimeException(e);
            }
        }

        List<SearchResult> result = new ArrayList<>();
        // HashMap iteration order is arbitrary, so the sorter alone decides the final order.
        result.addAll(resultsByUrl.values());

        List<SearchResult> sortedResults = sorter.sort(result, maxResults);

        List<SearchResult> finalResults = new ArrayList<>();

        // Trims again after sorting, so the result never exceeds the limit whatever size the
        // sorter returns.
        for (int i = 0; i < maxResults && i < sortedResults.size(); i++) {
            finalResults.add(sortedResults.get(i));
        }

        List<ContentNameMatch> matches = new ArrayList<>();

        finalResults.forEach(x -> matches.add(transformer.transform(x, servletRequest)));
        // Runs after the transform, so every match ends up with the same icon.
        matches.forEach(this::setIconUrl);

        return matches;
    }

    /**
     * The resource key is the plugin key and module name joined by a colon. UrlMode.RELATIVE gives
     * a URL without scheme or host.
     */
    public void setIconUrl(ContentNameMatch contentNameMatch)
    {
        String iconUrl = webResourceUrlProvider.getStaticPluginResourceUrl(
                "com.draleria.quokka.searchassistant:searchassistant-resources", "images/icon.png", UrlMode.RELATIVE);

        contentNameMatch.setIcon(iconUrl);
    }
}
