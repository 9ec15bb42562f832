// Stands in for Confluence's Macro: a macro that renders into a page.
package com.atlassian.confluence.macro;

import com.atlassian.confluence.content.render.xhtml.ConversionContext;

import java.util.Map;

public interface Macro {
    enum BodyType { NONE }

    enum OutputType { INLINE }

    String execute(Map<String, String> parameters, String body, ConversionContext conversionContext);

    BodyType getBodyType();

    OutputType getOutputType();
}
