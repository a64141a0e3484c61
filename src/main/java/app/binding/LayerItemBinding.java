/*
 * Inflates and binds one picker row. inflate looks up the icon, the label and the check mark in
 * that order and throws at the first one that is missing; otherwise it returns a binding whose
 * root is the inflated layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.LayoutIds;
import app.drawable.WeatherViewIds;

/**
 * Views of one row of the radar layer and source pickers (_base_view_windy_radar_map_widget_layer):
 * icon, label and the check mark of the selected row.
 */
public final class LayerItemBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final AppCompatTextView label;
    public final AppCompatImageView selected;

    public LayerItemBinding(ConstraintLayout root, AppCompatImageView icon, AppCompatTextView label, AppCompatImageView selected) {
        this.root = root;
        this.icon = icon;
        this.label = label;
        this.selected = selected;
    }

    /**
     * Returns the same object as the public root field.
     */
    public final ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates a row (not attached) for the given list; throws naming the first missing view.
     */
    public static LayerItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout params; the row is returned
        // detached, so whoever holds it must add it to a parent.
        View root = inflater.inflate(LayoutIds._base_view_windy_radar_map_widget_layer, parent, false);
        int id = WeatherViewIds.base_radar_map_iv_layer;
        AppCompatImageView icon = root.findViewById(id);
        if (icon != null) {
            id = WeatherViewIds.base_radar_map_tv_layer;
            AppCompatTextView label = root.findViewById(id);
            if (label != null) {
                id = WeatherViewIds.base_radar_map_iv_select;
                AppCompatImageView selected = root.findViewById(id);
                if (selected != null) {
                    // The cast needs the layout's root element to be a ConstraintLayout; any other
                    // root type throws ClassCastException here, even when all three views exist.
                    return new LayerItemBinding((ConstraintLayout) root, icon, label, selected);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
