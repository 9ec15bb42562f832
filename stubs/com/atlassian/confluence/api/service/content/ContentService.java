// Stands in for Confluence's ContentService: the content service, which the plug-in only takes in.
package com.atlassian.confluence.api.service.content;

public class ContentService {
}
