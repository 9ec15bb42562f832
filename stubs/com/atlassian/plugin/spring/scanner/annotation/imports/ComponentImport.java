// Stands in for Confluence's ComponentImport: marks a host service the plug-in imports.
package com.atlassian.plugin.spring.scanner.annotation.imports;

public @interface ComponentImport {
}
