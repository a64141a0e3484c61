/*
 * Finds the eight views of one source's current-weather section below a given root and holds them
 * as Object fields. bind is the entry point: it looks up each id under the root, fails on the
 * first missing one, and passes the found views to the constructor in the same order as its id
 * array.
 */
package viewbinding;

import android.view.View;

import app.resources.ViewIds;

/**
 * Views of one data source's current-weather section of the preview: its radio button and the
 * area that checks it, the source name, icon, temperature, description, today's range and the
 * rows of details. Fields are untyped, callers cast.
 */
public final class CurrentSectionBinding {
    public final Object root;
    public final Object radioButton;
    public final Object sourceText;
    public final Object weatherIcon;
    public final Object tempText;
    public final Object descText;
    public final Object tempRangeText;
    public final Object dataLayout;
    public final Object radioArea;

    public CurrentSectionBinding(View root, View radioButton, View sourceText, View weatherIcon, View tempText, View descText,
                                 View tempRangeText, View dataLayout, View radioArea) {
        this.root = root;
        this.radioButton = radioButton;
        this.sourceText = sourceText;
        this.weatherIcon = weatherIcon;
        this.tempText = tempText;
        this.descText = descText;
        this.tempRangeText = tempRangeText;
        this.dataLayout = dataLayout;
        this.radioArea = radioArea;
    }

    /**
     * Binds a section; throws naming the first required view that is missing.
     */
    public static CurrentSectionBinding bind(View root) {
        // This order must match the constructor's parameters after root: radio button, source,
        // icon, temperature, description, daily range, data layout, click area.
        int[] ids = {ViewIds.fg_preview_TickRadioButtonTickVer, ViewIds.fg_preview_tv_datasource, ViewIds.fg_preview_iv_weather,
                ViewIds.fg_preview_tv_temp, ViewIds.fg_preview_tv_des, ViewIds.fg_preview_tv_daily_temp,
                ViewIds.fg_preview_div_data, ViewIds.fg_preview_btn_click};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            // Lookup stops at the first gap: if the description view is missing, the first four
            // ids are found, i is 4 when the throw happens, and later ids are never checked.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new CurrentSectionBinding(root, views[0], views[1], views[2], views[3], views[4], views[5], views[6], views[7]);
    }
}
