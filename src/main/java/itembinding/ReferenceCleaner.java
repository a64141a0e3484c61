/*
 * Holds the four views of one layer button and finds them with bind. bind looks up the background,
 * icon and title in that order inside the given root, and it builds the holder only when all three
 * exist.
 */
package itembinding;

import android.view.View;

import app.drawable.WeatherViewIds;

/**
 * Views of one layer button of the JMA map's layer picker: its root, the background shown while it
 * is the selected layer, its icon and its title. Fields are untyped, callers cast.
 */
public final class ReferenceCleaner {
    public final Object root;
    public final Object selected;
    public final Object icon;
    public final Object title;

    public ReferenceCleaner(View root, View selected, View icon, View title) {
        this.root = root;
        this.selected = selected;
        this.icon = icon;
        this.title = title;
    }

    /**
     * Binds a layer button; throws naming the first required view that is missing.
     */
    public static ReferenceCleaner bind(View root) {
        // id always holds the id of the latest lookup. When a view is missing, the message names
        // that view: if only the icon is missing, it names base_jma_web_type_iv_icon.
        int id = WeatherViewIds.base_jma_web_type_iv_bg;
        View bg = root.findViewById(id);
        if (bg != null) {
            id = WeatherViewIds.base_jma_web_type_iv_icon;
            View icon = root.findViewById(id);
            if (icon != null) {
                id = WeatherViewIds.base_jma_web_type_tv_type;
                View title = root.findViewById(id);
                if (title != null) {
                    return new ReferenceCleaner(root, bg, icon, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
