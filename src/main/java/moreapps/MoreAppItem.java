/*
 * Plain value holder. Its fields are fixed once it is built.
 */
package moreapps;

/**
 * One app of the promotion list (an &lt;app&gt; entry of ToolAppList.xml): its package, title, icon
 * address and the store link opened on a click.
 */
public final class MoreAppItem {
    public final String packageName;
    public final String title;
    public final String iconUrl;
    public final String url;

    public MoreAppItem(String packageName, String title, String iconUrl, String url) {
        this.packageName = packageName;
        this.title = title;
        this.iconUrl = iconUrl;
        this.url = url;
    }
}
