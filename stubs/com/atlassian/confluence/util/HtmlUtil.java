// Stands in for Confluence's HtmlUtil: HTML encoding, handed on to commons-lang3.
package com.atlassian.confluence.util;

import org.apache.commons.lang3.StringEscapeUtils;

public final class HtmlUtil {
    public static String htmlEncode(String text) {
        return StringEscapeUtils.escapeHtml4(text);
    }
}
