/*
 * Declares one release() call, with no arguments and no result, for implementers.
 */
package app.release;

public interface Releasable {
    void release();
}
