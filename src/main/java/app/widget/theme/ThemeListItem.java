/*
 * Immutable row data for the theme list adapter.
 */
package app.widget.theme;

import app.res.WidgetStyle;

/**
 * One row of the theme list: a group title (style null) or one theme of that group.
 */
public final class ThemeListItem {
    public final String title;
    public final WidgetStyle style;

    /**
     * The one-argument form makes a group title row.
     */
    public ThemeListItem(String title) {
        this(title, null);
    }

    public ThemeListItem(String title, WidgetStyle style) {
        this.title = title;
        this.style = style;
    }
}
