/*
 * Holds six views found in one inflated layout so callers reach them through fields instead of
 * repeated lookups. The two static factories look up each required child by id in a fixed order.
 * Each lookup runs only after the one before it has succeeded, and the holder is built only when
 * every child is found. Because id is reassigned just before each lookup, a failure leaves id
 * holding the first view that was missing, and the thrown NullPointerException names that view.
 */
package androidx.constraintlayout.motion.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View holder that the shrinker made of several of the app's view bindings with six fields (no
 * library class). The fields hold, by layout:
 * <ul>
 * <li>JMA report card: a root, b progress bar, c to f the four rows;</li>
 * <li>daily details page: a root, b tab area, c app bar, d tab list, e_3 pager, f toolbar;</li>
 * <li>settings page: b root, c data source, d premium data source, e_3 entrance row, f toolbar;</li>
 * <li>sun and moon card: b bridge view, c moonrise, d moonset, e_3 sunrise, f sunset;</li>
 * <li>settings dialog frame ({@link #z}): b root, c "off" button, d "ok" button, e_3 content, f
 * title;</li>
 * <li>radar layer button ({@link #p}): b root, c background, d icon, e_3 premium mark, f title.</li>
 * </ul>
 */
public final class MultiRoleLayoutBinding {
    /**
     * Declared as Object, so each caller casts a field to the view type of its layout. Both
     * factories here and the five-view constructor leave a as null.
     */
    public final Object a, b, c, d, e_3, f;

    public MultiRoleLayoutBinding(Object a, Object b, Object c, Object d, Object e, Object f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e_3 = e;
        this.f = f;
    }

    /** kind is the shrinker's id for the settings page (4) and the sun and moon card (2); not kept. */
    public MultiRoleLayoutBinding(Object b, Object c, Object d, Object e, Object f, int kind) {
        // Passes null for a, so a holder built this way never has a value in a.
        this(null, b, c, d, e, f);
    }

    /** Binds one layer button of the radar map. */
    public static MultiRoleLayoutBinding bindLayerButton(View view) {
        int id = ViewIds.base_radar_map_type_iv_bg;
        View background = view.findViewById(id);
        if (background != null) {
            id = ViewIds.base_radar_map_type_iv_icon;
            View icon = view.findViewById(id);
            if (icon != null) {
                id = ViewIds.base_radar_map_type_iv_premium;
                View premium = view.findViewById(id);
                if (premium != null) {
                    id = ViewIds.base_radar_map_type_tv_type;
                    View title = view.findViewById(id);
                    if (title != null) {
                        return new MultiRoleLayoutBinding(null, view, background, icon, premium, title);
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the last id tried
        // into its full resource name, so a missing icon is reported by the icon's id, not the
        // background's.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** Inflates the frame of a settings dialog; the caller adds the root to parent. */
    public static MultiRoleLayoutBinding inflateDialogFrame(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the root is returned
        // unattached.
        View root = inflater.inflate(LayoutIds._base_view_settings_dialog, parent, false);
        int id = ViewIds.base_settings_dialog_btn_off;
        View off = root.findViewById(id);
        if (off != null) {
            id = ViewIds.base_settings_dialog_btn_ok;
            View ok = root.findViewById(id);
            if (ok != null) {
                id = ViewIds.base_settings_dialog_div_items;
                View items = root.findViewById(id);
                if (items != null) {
                    id = ViewIds.base_settings_dialog_tv_title;
                    View title = root.findViewById(id);
                    if (title != null) {
                        return new MultiRoleLayoutBinding(null, root, off, ok, items, title);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
