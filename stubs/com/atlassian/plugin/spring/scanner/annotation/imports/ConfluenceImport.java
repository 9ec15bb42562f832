// Stands in for Confluence's ConfluenceImport: marks a Confluence service the plug-in imports.
package com.atlassian.plugin.spring.scanner.annotation.imports;

public @interface ConfluenceImport {
}
