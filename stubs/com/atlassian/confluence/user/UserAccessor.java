// Stands in for Confluence's UserAccessor: the user service, which the plug-in only takes in.
package com.atlassian.confluence.user;

public class UserAccessor {
}
