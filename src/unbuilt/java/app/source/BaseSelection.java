/*
 * Abstract base that holds a name, an enabled flag and a read-only view of the item list given at
 * construction.
 */
package app.source;

import java.util.List;

public abstract class BaseSelection implements model.Keyed {
    public final String name;
    public final List items;
    public final boolean enabled;

    public BaseSelection(String name, List items, boolean enabled) {
        this.name = name;
        // The list is wrapped rather than copied, so later changes to the caller's list show
        // through items, and a null list throws NullPointerException.
        java.util.List unmodifiable = java.util.Collections.unmodifiableList(items);
        this.items = unmodifiable;
        this.enabled = enabled;
    }
}
