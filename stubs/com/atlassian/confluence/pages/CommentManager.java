// Stands in for Confluence's CommentManager: the host's store of content, looked up by id.
package com.atlassian.confluence.pages;

import com.atlassian.confluence.core.ContentEntityObject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommentManager {
    private final Map<Long, ContentEntityObject> contents = new LinkedHashMap<>();

    /**
     * Holds any content here, not only comments.
     */
    public void save(ContentEntityObject content) {
        contents.put(content.getId(), content);
    }

    public ContentEntityObject getById(long id) {
        return contents.get(id);
    }

    public Collection<ContentEntityObject> getAll() {
        return contents.values();
    }
}
