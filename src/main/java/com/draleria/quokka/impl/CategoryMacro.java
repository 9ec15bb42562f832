/*
 * Inline macro with no body that records a page's category while it renders. On each execution it
 * reads the "Category" parameter, upper-cases it, checks it against the Category enum, and stores
 * the constant's name as the "category" string property on the entity being converted. It then
 * renders a Velocity template with the parameter as originally given.
 */
package com.draleria.quokka.impl;

import com.atlassian.confluence.api.service.content.ContentService;
import com.atlassian.confluence.content.render.xhtml.ConversionContext;
import com.atlassian.confluence.core.ContentPropertyManager;
import com.atlassian.confluence.macro.Macro;
import com.atlassian.confluence.util.velocity.VelocityUtils;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;

public class CategoryMacro implements Macro {


    private final ContentPropertyManager contentPropertyManager;
    private ContentService contentService;


    @Autowired
    public CategoryMacro(@ComponentImport ContentPropertyManager contentPropertyManager,
                         @ComponentImport  ContentService contentService) {

        this.contentPropertyManager = Objects.requireNonNull(contentPropertyManager,
                "contentPropertyManager");
        this.contentService = contentService;

    }

    @Override
    public String execute(Map<String, String> parameters, String body, ConversionContext conversionContext) {
        // The template receives the raw parameter value, not the upper-cased enum name stored
        // below.
        final Map<String, Object> context = ImmutableMap.<String, Object>builder()
                .put("Category", parameters.get("Category"))
                .build();

        // valueOf accepts only an exact constant name after upper-casing, e.g. "other" becomes
        // OTHER. An unknown value throws IllegalArgumentException, and a missing parameter fails
        // on toUpperCase. In both cases nothing is stored or rendered, because the property is
        // written before the template is rendered.
        conversionContext.getEntity().getProperties().setStringProperty("category",
                Category.valueOf(parameters.get("Category").toUpperCase()).name());
        return VelocityUtils.getRenderedTemplate("templates/category-macro.vm", context);

    }

    @Override
    public BodyType getBodyType() {
        // With no body, the body argument of execute is not used.
        return BodyType.NONE;
    }

    @Override
    public OutputType getOutputType() {
        return OutputType.INLINE;
    }
}
