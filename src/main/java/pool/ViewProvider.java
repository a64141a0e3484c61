/*
 * Abstract factory with a changeable capacity: subclasses implement create(), and setCapacity can
 * replace the limit after construction; the value is only stored here, for callers to read.
 */
package pool;

/**
 * Base of a provider of page content objects: create() builds one, and the capacity says how many
 * of them the pages may keep at once.
 */
public abstract class ViewProvider {
    public int capacity;

    public ViewProvider(int capacity) {
        this.capacity = capacity;
    }

    public final void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public abstract Object create();
}
