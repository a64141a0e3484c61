/*
 * Binds the report web view's overlay widgets. inflate puts the layout into the given frame, looks
 * up three views by id in a fixed order and wraps them, or throws naming the first id it could not
 * find. The binding also keeps the inflated root, so the caller can show or hide the whole overlay
 * at once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import app.drawable.LayoutIds;
import app.drawable.WeatherViewIds;

/**
 * Widgets laid over a JMA report or typhoon web view (_base_view_jma_report_web_widgets): the
 * fullscreen button, and the refresh button that shows once the page has loaded in place of the
 * loading indicator.
 */
public final class JmaReportViewBinding {
    public final View root;
    /**
     * The field names do not match the views: actionButton gets the fullscreen button, contentView
     * the refresh button and progressBar the loading view.
     */
    public final AppCompatImageView actionButton;
    public final AppCompatImageView contentView;
    public final View progressBar;

    public JmaReportViewBinding(View root, AppCompatImageView actionButton, AppCompatImageView contentView, View progressBar) {
        this.root = root;
        this.actionButton = actionButton;
        this.contentView = contentView;
        this.progressBar = progressBar;
    }

    /**
     * Inflates the widgets into the web view's frame; throws naming the first missing view.
     */
    public static JmaReportViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false uses parent for the layout params without attaching. The root is then
        // added by hand, so it stays in the parent even if a lookup below throws.
        View root = inflater.inflate(LayoutIds._base_view_jma_report_web_widgets, parent, false);
        parent.addView(root);
        // id always holds the lookup in progress, so when a findViewById returns null the
        // exception names that very id. For example, a missing refresh button reports the resource
        // name of base_jma_web_btn_refresh.
        int id = WeatherViewIds.base_jma_web_btn_fullscreen;
        AppCompatImageView button = root.findViewById(id);
        if (button != null) {
            id = WeatherViewIds.base_jma_web_btn_refresh;
            AppCompatImageView refresh = root.findViewById(id);
            if (refresh != null) {
                id = WeatherViewIds.base_jma_web_btn_loading;
                View loading = root.findViewById(id);
                if (loading != null) {
                    return new JmaReportViewBinding(root, button, refresh, loading);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
