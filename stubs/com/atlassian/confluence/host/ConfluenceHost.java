// Stands in for Confluence itself: loads the plug-in from atlassian-plugin.xml, wires it with Spring and runs its jobs.
package com.atlassian.confluence.host;

import com.atlassian.confluence.api.service.content.ContentService;
import com.atlassian.confluence.content.render.xhtml.ConversionContext;
import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.core.ContentPropertyManager;
import com.atlassian.confluence.event.events.content.page.PageCreateEvent;
import com.atlassian.confluence.event.events.content.page.PageUpdateEvent;
import com.atlassian.confluence.macro.Macro;
import com.atlassian.confluence.pages.CommentManager;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.plugins.index.api.Extractor2;
import com.atlassian.confluence.search.actions.json.ContentNameMatch;
import com.atlassian.confluence.search.contentnames.ContentNameSearchContext;
import com.atlassian.confluence.search.contentnames.ContentNameSearchSection;
import com.atlassian.confluence.search.contentnames.ContentNameSearchSectionsProvider;
import com.atlassian.confluence.search.contentnames.QueryToken;
import com.atlassian.confluence.search.v2.SearchManager;
import com.atlassian.confluence.user.UserAccessor;
import com.atlassian.confluence.util.actions.DisplayMapper;
import com.atlassian.core.filters.ServletContextThreadLocal;
import com.atlassian.event.api.EventPublisher;
import com.atlassian.plugin.webresource.WebResourceUrlProvider;

import java.lang.reflect.Proxy;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConfluenceHost implements AutoCloseable {
    /**
     * A fixed context path, whereas a Confluence instance takes its own from the servlet
     * container.
     */
    public static final String CONTEXT_PATH = "/confluence";

    private final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
    private final Map<String, Object> modules = new HashMap<>();
    private final CommentManager contents;
    private final EventPublisher events;

    public ConfluenceHost() throws Exception {
        context.register(ContentPropertyManager.class, CommentManager.class, SearchManager.class, EventPublisher.class,
                WebResourceUrlProvider.class, DisplayMapper.class, UserAccessor.class, ContentService.class);
        context.scan("com.draleria.quokka");
        context.refresh();
        contents = context.getBean(CommentManager.class);
        events = context.getBean(EventPublisher.class);
        NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(getClass().getResourceAsStream("/atlassian-plugin.xml")).getElementsByTagName("*");
        for (int i = 0; i < elements.getLength(); i++) {
            Element element = (Element) elements.item(i);
            if (element.hasAttribute("class")) {
                // Each descriptor element that has a class attribute is built as a Spring bean
                // under its key attribute; Confluence instead creates each module through the
                // descriptor type of its element.
                modules.put(element.getAttribute("key"), context.getAutowireCapableBeanFactory()
                        .createBean(Class.forName(element.getAttribute("class"))));
            }
        }
    }

    public <T> T service(Class<T> type) {
        return context.getBean(type);
    }

    public <T> T module(String key, Class<T> type) {
        return type.cast(modules.get(key));
    }

    public static String categoryMacro(String category) {
        return "<ac:structured-macro ac:name=\"category\"><ac:parameter ac:name=\"Category\">" + category
                + "</ac:parameter></ac:structured-macro>";
    }

    public void create(Page page) {
        contents.save(page);
        events.publish(new PageCreateEvent(page));
    }

    /**
     * The body changes in memory and the event fires with no save and no new version, whereas
     * Confluence stores an edit before it publishes PageUpdateEvent.
     */
    public void edit(Page page, String body) {
        page.setBodyAsString(body);
        events.publish(new PageUpdateEvent(page));
    }

    /** Splits the typed query as the quick search does and asks the plug-in's sections provider. */
    public Collection<ContentNameSearchSection> quickSearch(String query) {
        String[] words = query.trim().split("\\s+");
        List<QueryToken> tokens = new ArrayList<>();
        for (int i = 0; i < words.length; i++) {
            boolean full = i < words.length - 1 || query.endsWith(" ");
            tokens.add(new QueryToken(words[i], full ? QueryToken.Type.FULL : QueryToken.Type.PARTIAL));
        }
        // The proxied request answers only getContextPath, with CONTEXT_PATH; a real request
        // carries the data of the user's actual request.
        ServletContextThreadLocal.setRequest((HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {HttpServletRequest.class},
                (proxy, method, args) -> method.getName().equals("getContextPath") ? CONTEXT_PATH : null));
        // Only the label-search provider is asked here, while Confluence's quick search merges the
        // sections of every registered provider.
        return module("label-search", ContentNameSearchSectionsProvider.class)
                .getSections(tokens, new ContentNameSearchContext());
    }

    @Override
    public void close() {
        context.close();
    }

    private static Page page(long id, String title, String category, String created, String label, int comments) {
        return new Page(id, title, "HR", "Human Resources", Date.valueOf(created),
                category == null ? "<p>" + title + "</p>" : categoryMacro(category),
                List.of(label), List.of("Noted", "Thanks", "Agreed").subList(0, comments));
    }

    public static void main(String[] args) throws Exception {
        List<Page> pages = List.of(
                page(1, "Travel policy", "Policy", "2026-03-02", "_travel", 1),
                page(2, "Expense policy", "Policy", "2026-01-15", "_travel", 0),
                page(3, "Trip to Lisbon", "Blog", "2026-04-10", "_travel", 3),
                page(4, "Rail or air?", "Discussion", "2026-05-01", "_travel", 2),
                page(5, "Packing list", null, "2026-02-20", "_travel", 0));
        try (ConfluenceHost host = new ConfluenceHost()) {
            ContentPropertyManager properties = host.service(ContentPropertyManager.class);
            pages.forEach(host::create);
            host.edit(pages.get(4), categoryMacro("Blog"));
            System.out.println("Page categories:");
            for (Page page : pages) {
                System.out.println("  " + page.getTitle() + ": " + properties.getStringProperty(page, "category"));
            }

            Page page = pages.get(3);
            System.out.println("Category macro on '" + page.getTitle() + "': " + host.module("category", Macro.class)
                    .execute(Map.of("Category", "Academic"), "", new ConversionContext(page)).trim()
                    + ", category now " + properties.getStringProperty(page, "category"));

            System.out.println("Index fields:");
            List<ContentEntityObject> searchables = new ArrayList<>(pages);
            searchables.add(new ContentEntityObject(6, "<p>A comment</p>"));
            for (ContentEntityObject searchable : searchables) {
                System.out.println("  " + searchable.getId() + ": "
                        + host.module("category-extractor", Extractor2.class).extractFields(searchable));
            }

            String query = String.join(" ", args);
            for (ContentNameSearchSection section : host.quickSearch(query)) {
                System.out.println("Quick search '" + query + "', section of weight " + section.getWeight() + ":");
                for (ContentNameMatch match : section.getResults()) {
                    System.out.println("  " + match.getName() + " | " + match.getClassName() + " | " + match.getHref()
                            + " | " + match.getSpaceName() + " (" + match.getSpaceKey() + ") | " + match.getIcon());
                }
            }
        }
    }
}
