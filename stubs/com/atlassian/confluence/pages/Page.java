// Stands in for Confluence's Page: a page with its title, space, creation date, labels and comments.
package com.atlassian.confluence.pages;

import com.atlassian.confluence.core.ContentEntityObject;

import java.util.Date;
import java.util.List;

public class Page extends ContentEntityObject {
    private final String title;
    private final String spaceKey;
    private final String spaceName;
    private final Date creationDate;
    /**
     * Labels and comments are plain strings here; Confluence's Page returns Label and Comment
     * objects from these getters.
     */
    private final List<String> labels;
    private final List<String> comments;

    public Page(long id, String title, String spaceKey, String spaceName, Date creationDate, String body,
                List<String> labels, List<String> comments) {
        super(id, body);
        this.title = title;
        this.spaceKey = spaceKey;
        this.spaceName = spaceName;
        this.creationDate = creationDate;
        this.labels = labels;
        this.comments = comments;
    }

    public String getTitle() {
        return title;
    }

    public String getSpaceKey() {
        return spaceKey;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public List<String> getLabels() {
        return labels;
    }

    public List<String> getComments() {
        return comments;
    }

    public String getUrlPath() {
        return "/pages/viewpage.action?pageId=" + getId();
    }
}
