/*
 * Holds a limit clamped to at least zero (a limit of -3 becomes 0), current and pending counts
 * starting at zero, and enabled starting true.
 */
package util.state;

public final class BoundedCounter {
    public int limit;
    public int current;
    public int pending;
    public boolean enabled;
    public boolean finished = false;

    public BoundedCounter(int limit) {
        this.current = 0;
        this.pending = 0;
        this.enabled = true;
        this.limit = Math.max(limit, 0);
    }
}
