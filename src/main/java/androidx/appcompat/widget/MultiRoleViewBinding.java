/*
 * Six final Object slots shared by several layouts. Two constructors take views already found. Two
 * static bind methods find the views by id inside an inflated view and throw when one is missing.
 * Readers cast each slot back according to the layout that built the binding.
 */
package androidx.appcompat.widget;

import android.view.View;

import app.resources.ViewIds;

/**
 * View holder that the shrinker made of several of the app's view bindings with the same shape
 * (no library class). The fields hold, by layout:
 * <ul>
 * <li>life index page: a icon, b description, c key, d_3 value, e_3 progress bar, f list;</li>
 * <li>location wizard: a root, b manual button, c ok button, d_3 icon view, e_3 explain text, f state
 * text;</li>
 * <li>wizard settings radio ({@link #bindWizardRadio(View)}): a root, b icon, c track, d_3 end text, e_3 start
 * text;</li>
 * <li>data source preview section ({@link #bindSourcePreview(View)}): a root, b click area, c progress bar, d_3
 * list, e_3 radio button, f source text.</li>
 * </ul>
 */
public final class MultiRoleViewBinding {
    public final Object a, b, c, d_3, e_3, f;

    private MultiRoleViewBinding(Object a, Object b, Object c, Object d, Object e, Object f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d_3 = d;
        this.e_3 = e;
        this.f = f;
    }

    /** Life index page; the root is not kept. */
    public MultiRoleViewBinding(View root, View icon, View description, View key, View value, View progressBar, View list) {
        // Since root is dropped, icon lands in a. Unlike the other layouts, a is not the root
        // here.
        this(icon, description, key, value, progressBar, list);
    }

    /** Location wizard; the debug buttons are not kept. */
    public MultiRoleViewBinding(View root, View debugFailed, View debugStart, View debugSucceed, View manual, View ok,
                View icon, View explain, View state) {
        // Root stays first. After the three skipped views, manual goes to b and state to f.
        this(root, manual, ok, icon, explain, state);
    }

    /** Binds one radio row of the wizard settings dialog. */
    public static MultiRoleViewBinding bindWizardRadio(View view) {
        // id is set before each lookup, so when a lookup fails it still holds the missing view's
        // id for the message below.
        int id = ViewIds.dialog_wizard_iv_icon;
        View icon = view.findViewById(id);
        if (icon != null) {
            id = ViewIds.dialog_wizard_TrackRadioViewCorners;
            View track = view.findViewById(id);
            if (track != null) {
                id = ViewIds.dialog_wizard_tv_radio_end;
                View end = view.findViewById(id);
                if (end != null) {
                    id = ViewIds.dialog_wizard_tv_radio_start;
                    View start = view.findViewById(id);
                    if (start != null) {
                        // The sixth slot is null, since a radio row has only five views.
                        return new MultiRoleViewBinding(view, icon, track, end, start, null);
                    }
                }
            }
        }
        // Example: if the track is absent, id is dialog_wizard_TrackRadioViewCorners and the
        // message names that resource. getResourceName throws Resources.NotFoundException if the
        // id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** Binds one hourly or daily section of the data source preview. */
    public static MultiRoleViewBinding bindSourcePreview(View view) {
        // Same pattern as bindWizardRadio over five ids: the first missing view ends the search.
        int id = ViewIds.fg_preview_btn_click;
        View click = view.findViewById(id);
        if (click != null) {
            id = ViewIds.fg_preview_ProgressBar;
            View progressBar = view.findViewById(id);
            if (progressBar != null) {
                id = ViewIds.fg_preview_RecyclerView;
                View list = view.findViewById(id);
                if (list != null) {
                    id = ViewIds.fg_preview_TickRadioButtonTickVer;
                    View radio = view.findViewById(id);
                    if (radio != null) {
                        id = ViewIds.fg_preview_tv_datasource;
                        View source = view.findViewById(id);
                        if (source != null) {
                            return new MultiRoleViewBinding(view, click, progressBar, list, radio, source);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message names the first view that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
