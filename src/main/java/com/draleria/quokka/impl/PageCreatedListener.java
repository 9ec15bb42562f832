/*
 * Keeps each page's "category" content property in step with the page body, so the index extractor
 * can read it. On every page create or update event it looks for the last Category macro parameter
 * in the storage-format body. It stores that value, upper-cased and checked against the Category
 * enum, and stores OTHER when no such parameter is found. The listener receives events only
 * between register, run after construction, and unregister, run before destruction.
 */
package com.draleria.quokka.impl;

import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.core.ContentPropertyManager;
import com.atlassian.confluence.event.events.content.page.PageCreateEvent;
import com.atlassian.confluence.event.events.content.page.PageUpdateEvent;
import com.atlassian.event.api.EventListener;
import com.atlassian.event.api.EventPublisher;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.plugin.spring.scanner.annotation.imports.ConfluenceImport;

import java.util.Objects;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PageCreatedListener {

    private final ContentPropertyManager contentPropertyManager;

    private final EventPublisher eventPublisher;


    /**
     * Constructor.
     * @param eventPublisher injected {@code EventPublisher} implementation.
     */
    @Autowired
    public PageCreatedListener(@ComponentImport ContentPropertyManager contentPropertyManager,
                               @ConfluenceImport EventPublisher eventPublisher) {
        this.contentPropertyManager = Objects.requireNonNull(contentPropertyManager, "contentPropertyManager");
        this.eventPublisher = Objects.requireNonNull(eventPublisher, "eventPublisher");

    }

    /**
     * Called when the plugin has been enabled.
     */
    @PostConstruct
    public void register() {
        // Without this registration the @EventListener methods are never invoked.
        eventPublisher.register(this);
    }



    @EventListener
    public void pageCreated(PageCreateEvent pageCreateEvent) {
        setCategory(pageCreateEvent.getContent());
    }

    @EventListener
    public void pageEdited(PageUpdateEvent pageUpdateEvent) {
        setCategory(pageUpdateEvent.getContent());
    }



    private void setCategory(ContentEntityObject content) {
        // The body is storage-format XHTML, where macro parameters appear as ac:parameter
        // elements.
        String pageBodyAsString = content.getBodyAsString();
        // Matches only this exact spelling, with double quotes and the attribute written this way.
        String start = "<ac:parameter ac:name=\"Category\">";
        String end = "</ac:parameter>";
        // lastIndexOf means that when a page holds several Category macros, the last one decides.
        int startIndex = pageBodyAsString.lastIndexOf(start);
        // closing tag of the Category parameter, not of a later parameter
        int endIndex = startIndex == -1 ? -1 : pageBodyAsString.indexOf(end, startIndex);

        // Both markers must be found; a start without a closing tag is treated like no macro.
        if (startIndex != -1 && endIndex != -1) {
            // Moves the index past the opening tag, which is 33 characters long: a tag at 100
            // makes the value start at 133, so with "other" before the close at 138 the substring
            // is "other", which becomes OTHER.
            startIndex = pageBodyAsString.lastIndexOf(start) + start.length();
            String category = pageBodyAsString.substring(startIndex, endIndex).toUpperCase();
            // An unknown name makes valueOf throw IllegalArgumentException, so the property keeps
            // its previous value.
            contentPropertyManager.setStringProperty(content, "category", Category.valueOf(category).name());


        } else {

            // Overwrites any earlier value, so removing the macro from a page resets its category
            // to OTHER on the next update.
            contentPropertyManager.setStringProperty(content, "category", Category.OTHER.name());

        }


    }

    /**
     * Called when the plugin is being disabled or removed.
     */
    @PreDestroy
    public void unregister() {
        // Pairs with register so a disabled plugin stops receiving events.
        eventPublisher.unregister(this);
    }




}
