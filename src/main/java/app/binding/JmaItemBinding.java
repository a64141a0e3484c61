/*
 * Wraps the views of one JMA row. bind looks up the title, time and description views in that
 * order and stops at the first one that is absent.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.drawable.WeatherViewIds;

/**
 * Views of one JMA list row (a report or an earthquake/volcano entry): its root, title, time and
 * description.
 */
public final class JmaItemBinding {
    public final View root;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView detailText;

    public JmaItemBinding(View root, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /**
     * Binds a row view; throws naming the first required view that is missing.
     */
    public static JmaItemBinding bind(View root) {
        // id always holds the id that was looked up last, so the exception below names the exact
        // view that was missing rather than the first one.
        int id = WeatherViewIds.base_view_jma_tv_title;
        AppCompatTextView title = root.findViewById(id);
        if (title != null) {
            id = WeatherViewIds.base_view_jma_tv_time;
            AppCompatTextView time = root.findViewById(id);
            if (time != null) {
                id = WeatherViewIds.base_view_jma_tv_des;
                AppCompatTextView des = root.findViewById(id);
                if (des != null) {
                    return new JmaItemBinding(root, title, time, des);
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the numeric id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
