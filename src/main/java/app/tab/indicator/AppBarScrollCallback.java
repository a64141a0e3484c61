/*
 * Receives the app bar's vertical offset and total scroll range whenever either changes.
 */
package app.tab.indicator;

public abstract class AppBarScrollCallback {
    public abstract void onAppBarScroll(int offset, int range);
}
