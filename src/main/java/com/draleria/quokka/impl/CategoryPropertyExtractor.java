/*
 * Index extractor that gives every object whose class is exactly Page one stored "category" field.
 * The field's value comes from the page's "category" content property, which is written by the
 * macro and the page listener. Pages without that property are indexed as OTHER, other objects get
 * no fields, and no text is added to the indexed body.
 */
package com.draleria.quokka.impl;

import com.atlassian.confluence.core.ContentPropertyManager;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.plugins.index.api.Extractor2;
import com.atlassian.confluence.plugins.index.api.FieldDescriptor;
import com.atlassian.confluence.plugins.index.api.StringFieldDescriptor;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Adds a page's category content property to the search index.
 */
public class CategoryPropertyExtractor implements Extractor2 {



    /**
     * Name of the index field that searches filter or read on.
     */
    static final String SEARCH_FIELD_NAME = "category";
    /**
     * Content property that the macro and the page listener write, so it must stay "category" for
     * those writers to be found.
     */
    static final String CONTENT_PROPERTY_NAME = "category";


    private final ContentPropertyManager contentPropertyManager;

    @Autowired
    public CategoryPropertyExtractor(
            @ComponentImport final ContentPropertyManager contentPropertyManager) {
        this.contentPropertyManager = Objects.requireNonNull(contentPropertyManager);
    }

    /**
     * Adds no searchable text; the category is exposed only as a field.
     */
    public StringBuilder extractText(Object searchable) {
        return new StringBuilder();
    }

    public Collection<FieldDescriptor> extractFields(Object searchable) {
        String value;

        // An exact class comparison, so subclasses of Page fall into the empty branch, where an
        // instanceof test would include them.
        if (searchable.getClass().equals(Page.class)) {
            Page page = (Page) searchable;
            value = contentPropertyManager.getStringProperty(page, CONTENT_PROPERTY_NAME);

            // A null or empty property becomes OTHER, so every page carries a category value that
            // can be queried.
            if (value == null || value.isEmpty()) {
                value = Category.OTHER.name();
            }

            // Store.YES keeps the value in the index so it can be read back from search results,
            // not only matched.
            return Collections.singletonList(new StringFieldDescriptor(SEARCH_FIELD_NAME, value, FieldDescriptor.Store.YES));

        } else {

            return Collections.emptyList();

        }
    }
}
