// Stands in for Confluence's HibernateHandle: the handle <class name>-<id> of stored content.
package bucket.core.persistence.hibernate;

import com.atlassian.bonnie.Handle;
import com.atlassian.confluence.core.ContentEntityObject;

import java.text.ParseException;

public class HibernateHandle implements Handle {
    private final String className;
    private final long id;

    public HibernateHandle(ContentEntityObject entity) {
        this.className = entity.getClass().getName();
        this.id = entity.getId();
    }

    public HibernateHandle(String handle) throws ParseException {
        int dash = handle.lastIndexOf('-');
        try {
            this.className = handle.substring(0, dash);
            this.id = Long.parseLong(handle.substring(dash + 1));
        } catch (RuntimeException e) {
            throw new ParseException(handle, 0);
        }
    }

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return className + "-" + id;
    }
}
