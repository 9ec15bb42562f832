package com.draleria.quokka.impl.search;

import bucket.core.persistence.hibernate.HibernateHandle;

import com.atlassian.bonnie.Handle;
import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.core.ContentPropertyManager;
import com.atlassian.confluence.pages.CommentManager;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.search.v2.SearchResult;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.draleria.quokka.impl.Category;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class  SearchResultSorter {

    private final CommentManager commentManager;
    private final ContentPropertyManager contentPropertyManager;

    /**
     * Per-call state, counted by sortResults and reset at the end of sort. sort is synchronized
     * because concurrent calls would share this counter.
     */
    private int availableCategories = 0;

    @Autowired
    public SearchResultSorter(@ComponentImport CommentManager commentManager,
                              @ComponentImport ContentPropertyManager contentPropertyManager) {

        this.commentManager = commentManager;
        this.contentPropertyManager = contentPropertyManager;
    }

    public synchronized List<SearchResult> sort (List<SearchResult> searchResults, int maxResults) {
        Map<Category, List<SearchResult>> categorizedResult = classify(searchResults);
        sortResults(categorizedResult);

        List<SearchResult> results = new ArrayList<>();
        // Slots are split evenly over non-empty categories. With 10 results and 3 categories, each
        // gets ceil(3.33) = 4. Unused slots are not passed on, so fewer than maxResults may come
        // back. With no category at all, the division gives Infinity and the cast yields
        // Integer.MAX_VALUE; nothing is added.
        int perCategory = (int) Math.ceil((double) maxResults /availableCategories);

        int added = 0;

        // Categories are emitted in Category declaration order, each block in its own sort order.
        for (Category c: Category.values()) {
            int i = 0;
            while(i < perCategory && added < maxResults && i < categorizedResult.get(c).size()) {
                results.add(categorizedResult.get(c).get(i++));
                added++;
            }
        }

        // in case call again
        availableCategories = 0;

        return results;
    }

    private Map<Category, List<SearchResult>> classify(List<SearchResult> searchResults) {
        Map<Category, List<SearchResult>> categorizedResults = new HashMap<>();

        for (Category c: Category.values()) {
            categorizedResults.put(c, new ArrayList<>());
        }

        for (SearchResult searchResult: searchResults) {
            Page page = getPage(searchResult);

            // Hits that do not resolve to a Page are dropped and take no slot.
            if (null == page) {
                continue;
            }

            String cat =  contentPropertyManager.getStringProperty(page, "category");
            // A stored value naming no Category constant throws IllegalArgumentException.
            categorizedResults.get(cat == null ? Category.OTHER : Category.valueOf(cat.toUpperCase())).add(searchResult);

        }

        return categorizedResults;
    }

    private Page getPage(SearchResult searchResult) {
        Handle handle = searchResult.getHandle();

        if (handle instanceof HibernateHandle)
        {
            long id = ((HibernateHandle) handle).getId();

            ContentEntityObject entity = commentManager.getById(id);

            if (entity instanceof Page) {
                return (Page) entity;
            }

            return null;
        }

        // Only HibernateHandle hits are supported; any other handle type aborts the sort.
        throw new IllegalArgumentException("Expected HibernateHandle but " + handle.getClass().getSimpleName());
    }

    private void sortResults(Map<Category, List<SearchResult>> results) {
        for(Category c: Category.values()) {
            switch(c) {
                case POLICY: // most recent
                    // Empty categories are skipped and not counted, so they receive no share of
                    // the slots.
                    if (results.get(c).size() < 1 ) {
                        continue;
                    }

                    availableCategories++;

                    results.get(c).sort((o1, o2) -> {
                        if(o1.getCreationDate().after(o2.getCreationDate())) {
                            return -1;
                        }

                        if(o1.getCreationDate().before(o2.getCreationDate())) {
                            return 1;
                        }

                        return 0;
                    });
                    break;
                case BLOG:
                case DISCUSSION: // most comments first
                    if (results.get(c).size() < 1 ) {
                        continue;
                    }

                    availableCategories++;

                    results.get(c).sort((o1, o2) -> {
                        // getPage returns a Page here because classify already dropped every other
                        // hit. A null comment list counts as zero.
                        int c1 = getPage(o1).getComments() == null ? 0 :
                                getPage(o1).getComments().size();

                        int c2 = getPage(o2).getComments() == null ? 0 :
                                getPage(o2).getComments().size();

                        return Integer.compare(c2, c1);
                    });
                    break;
                // Keeps the order left by classify, which is not meaningful.
                case ACADEMIC: //   no sort
                    if (results.get(c).size() < 1 ) {
                        continue;
                    }

                    availableCategories++;
                    break;
                case OTHER: // alphabetical order
                    if (results.get(c).size() < 1 ) {
                        continue;
                    }
                    availableCategories++;
                    results.get(c).sort(Comparator.comparing(SearchResult::getDisplayTitle));
                    break;
                default:
                    break;
            }
        }
    }

}
