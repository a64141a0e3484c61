/*
 * Untyped holder of a few shapes. The static methods bind a toolbar or inflate the picker card,
 * and throw a NullPointerException naming the first required view that is missing. The pair
 * constructor fills only items and location, and the other fields stay null for whichever shape is
 * in use.
 */
package app.work.db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Holder shared by several small shapes: the toolbar of the detail pages (back icon and title),
 * the radar pickers' dialog card (root and list), and plain pairs (the picked map place: its
 * addresses and position; an APK zip and its native library entry). Fields are untyped, callers
 * cast.
 */
public final class ToolbarBinding {
    public Object root;
    public Object navigationIcon;
    public Object titleText;
    public Object recyclerView;
    public Object items;
    public Object location;
    public Object zipFile;
    public Object zipEntry;

    public ToolbarBinding() {
    }

    /**
     * Pair form; the view fields stay null.
     */
    public ToolbarBinding(Object items, Object location) {
        this.items = items;
        this.location = location;
    }

    /**
     * Binds an included toolbar; throws naming the first required view that is missing.
     */
    public static ToolbarBinding bind(View root) {
        // id is advanced before each lookup so the exception names the view actually missing.
        int id = ViewIds.toolbar_btn_back;
        View back = root.findViewById(id);
        if (back != null) {
            id = ViewIds.toolbar_tv_title;
            View title = root.findViewById(id);
            if (title != null) {
                // Only root and the two toolbar views are set; the list and pair fields stay null.
                ToolbarBinding binding = new ToolbarBinding();
                binding.root = root;
                binding.navigationIcon = back;
                binding.titleText = title;
                return binding;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Inflates the picker dialog card (not attached) with its list.
     */
    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false: parent supplies layout parameters only, and the caller
        // adds the card.
        View root = inflater.inflate(LayoutIds._base_view_windy_radar_map_widget_layer_dialog, parent, false);
        int id = ViewIds.base_radar_map_rv_layers;
        View list = root.findViewById(id);
        // The list is the card's only required view, so a missing one fails here rather than at
        // first use.
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        ToolbarBinding binding = new ToolbarBinding();
        binding.root = root;
        binding.recyclerView = list;
        return binding;
    }
}
