package indicator;

/**
 * Base of the objects a TabRecyclerView gets as its tab adapter; the tab rows are built by the
 * owner the concrete callback refers to.
 */
public abstract class TabCallback {
}
