// Stands in for Confluence's ServletContextThreadLocal: the request that the current thread serves.
package com.atlassian.core.filters;

import javax.servlet.http.HttpServletRequest;

public final class ServletContextThreadLocal {
    private static final ThreadLocal<HttpServletRequest> REQUEST = new ThreadLocal<>();

    public static HttpServletRequest getRequest() {
        return REQUEST.get();
    }

    public static void setRequest(HttpServletRequest request) {
        REQUEST.set(request);
    }
}
