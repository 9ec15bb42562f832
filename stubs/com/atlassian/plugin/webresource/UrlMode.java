// Stands in for Confluence's UrlMode: how a resource URL is written.
package com.atlassian.plugin.webresource;

/**
 * Only RELATIVE here; Confluence's enum also has ABSOLUTE and AUTO.
 */
public enum UrlMode {
    RELATIVE
}
