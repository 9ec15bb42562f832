// Stands in for Confluence's WebResourceUrlProvider: the URLs of a plug-in's static resources.
package com.atlassian.plugin.webresource;

public class WebResourceUrlProvider {
    /**
     * Ignores urlMode here, unlike Confluence, which honours it.
     */
    public String getStaticPluginResourceUrl(String moduleKey, String resourceName, UrlMode urlMode) {
        return "/download/resources/" + moduleKey + "/" + resourceName;
    }
}
