package com.draleria.quokka;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.atlassian.confluence.content.render.xhtml.ConversionContext;
import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.host.ConfluenceHost;
import com.atlassian.confluence.macro.Macro;
import com.atlassian.confluence.pages.CommentManager;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.plugins.index.api.Extractor2;
import com.atlassian.confluence.search.actions.json.ContentNameMatch;
import com.atlassian.confluence.search.contentnames.ContentNameSearchSection;
import com.google.common.collect.Iterables;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the plug-in inside a fresh ConfluenceHost for each test, closed again afterwards.
 */
class SearchAssistantTest {
    private ConfluenceHost host;

    @BeforeEach
    void start() throws Exception {
        host = new ConfluenceHost();
    }

    @AfterEach
    void stop() {
        host.close();
    }

    /**
     * Builds an unsaved page. A null category gives a body without a category macro, and the
     * comment count gives that many placeholder comments.
     */
    private static Page page(long id, String title, String category, long created, int comments, String... labels) {
        return new Page(id, title, "QK", "Quokka & co", new Date(created),
                category == null ? "<p>No macro</p>" : ConfluenceHost.categoryMacro(category),
                List.of(labels), Collections.nCopies(comments, "comment"));
    }

    /**
     * Saving through the host also publishes a create event, so the plug-in's listener runs.
     */
    private Page created(long id, String title, String category, long created, int comments, String... labels) {
        Page page = page(id, title, category, created, comments, labels);
        host.create(page);
        return page;
    }

    private String category(ContentEntityObject content) {
        return content.getProperties().getStringProperty("category");
    }

    /**
     * The provider must answer with exactly one section of weight 6.
     */
    private List<String> names(String query) {
        ContentNameSearchSection section = Iterables.getOnlyElement(host.quickSearch(query));
        assertEquals(6, section.getWeight());
        return section.getResults().stream().map(ContentNameMatch::getName).collect(Collectors.toList());
    }

    @Test
    void categoryMacroRendersItsCategoryAndRecordsItOnThePage() {
        Page page = created(1, "Notes", "Policy", 0, 0);
        String html = host.module("category", Macro.class)
                .execute(Map.of("Category", "Blog"), "", new ConversionContext(page));
        assertEquals("<span class=\"category\">Blog</span>", html.trim());
        assertEquals("BLOG", category(page));
    }

    /**
     * Each call sets a different Category, so the test shows which value wins.
     */
    @Test
    void listenerStoresTheMacroCategoryOnCreateAndUpdateUntilTheContextCloses() {
        Page page = created(1, "Rules", "Policy", 0, 0);
        assertEquals("POLICY", category(page));
        assertEquals("OTHER", category(created(2, "Plain", null, 0, 0)));
        // An extra macro parameter must not change the stored category.
        host.edit(page, ConfluenceHost.categoryMacro("Discussion") + "<ac:parameter ac:name=\"Colour\">Red</ac:parameter>");
        assertEquals("DISCUSSION", category(page));
        // After the context closes, the next edit must leave the stored category as it was.
        host.close();
        host.edit(page, ConfluenceHost.categoryMacro("Blog"));
        assertEquals("DISCUSSION", category(page));
    }

    @Test
    void extractorIndexesThePageCategoryOnly() {
        Extractor2 extractor = host.module("category-extractor", Extractor2.class);
        assertEquals("[category=POLICY]", extractor.extractFields(created(1, "Rules", "Policy", 0, 0)).toString());
        // An unsaved page has no stored property yet, and it still indexes as OTHER.
        assertEquals("[category=OTHER]", extractor.extractFields(page(2, "Not yet saved", null, 0, 0)).toString());
        // Content that is not a page gets no fields at all.
        assertEquals("[]", extractor.extractFields(new ContentEntityObject(3, "<p>A comment</p>")).toString());
    }

    @Test
    void quickSearchSharesTheSlotsAmongCategoriesEachInItsOwnOrder() {
        // Creation times order the policies, and comment counts order the blogs and discussions.
        created(1, "P new", "Policy", 30, 0, "_a", "_b");
        created(2, "P mid", "Policy", 20, 0, "_a");
        created(3, "P old", "Policy", 10, 0, "_a");
        created(4, "B one", "Blog", 0, 1, "_a");
        created(5, "B three", "Blog", 0, 3, "_a");
        created(6, "B two", "Blog", 0, 2, "_a");
        created(7, "Zebra", null, 0, 0, "_a");
        created(8, "Apple & pear", null, 0, 0, "_a");
        created(9, "Mango", null, 0, 0, "_a");
        created(10, "D one", "Discussion", 0, 1, "_b");
        created(11, "D three", "Discussion", 0, 3, "_b");
        created(12, "D two", "Discussion", 0, 2, "_b");

        // One word shows five matches and two words show ten. Policies come newest first, blogs
        // and discussions with the most comments first, and the rest by title. Names come
        // HTML-encoded.
        assertEquals(List.of("P new", "P mid", "B three", "B two", "Apple &amp; pear"), names("a"));
        assertEquals(List.of("P new", "P mid", "P old", "B three", "B two", "B one", "D three", "D two", "D one",
                "Apple &amp; pear"), names("a b"));
        assertEquals(List.of(), names("nothing"));
        // Saved straight to the store, so no create event sets its category. It must still be
        // found.
        host.service(CommentManager.class).save(page(13, "Saved before install", null, 0, 0, "_c"));
        assertEquals(List.of("Saved before install"), names("c"));

        // The trailing space makes "b" a FULL token. The first match is page 1, whose labels
        // include _b.
        ContentNameMatch match = Iterables.getOnlyElement(host.quickSearch("b ")).getResults().get(0);
        assertEquals(List.of("1", ConfluenceHost.CONTEXT_PATH + "/pages/viewpage.action?pageId=1", "Quokka &amp; co", "QK",
                "/download/resources/com.draleria.quokka.searchassistant:searchassistant-resources/images/icon.png"),
                List.of(match.getId(), match.getHref(), match.getSpaceName(), match.getSpaceKey(), match.getIcon()));
    }
}
