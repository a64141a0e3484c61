/*
 * Sets a UV index on the view's bar and picks the matching level label from fixed ranges.
 */
package app.work.db;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.StringIds;
import app.resources.ViewIds;
import fenvaro.lib.weather.base.base_view.uv_index.UvIndexBarView;

/**
 * Shows a UV index in the UV view of the current conditions page: the bar's cursor and the level
 * name (low 0-2, moderate 3-5, high 6-7, very high 8-10, extreme 11 and up).
 */
public final class UvIndexAdapter {
    public final Context context;
    public final ConstraintLayout root;

    public UvIndexAdapter(Context context, ConstraintLayout root) {
        this.context = context;
        this.root = root;
    }

    public final void setIndex(int index) {
        UvIndexBarView bar = root.findViewById(ViewIds.base_uv_index_UvIndexBarView);
        // Each view is looked up and set on its own, so a layout without one of them still shows
        // the other.
        if (bar != null) {
            bar.setUvIndex(index);
        }
        TextView des = root.findViewById(ViewIds.base_uv_index_tv_des);
        if (des != null) {
            int level;
            // Thresholds are inclusive upper bounds: 6 gives High, 8 Very High, 11 Extreme.
            // Negative values fall into Low.
            if (index <= 2) {
                level = StringIds.w_UV_Low;
            } else if (index <= 5) {
                level = StringIds.w_UV_Moderate;
            } else if (index <= 7) {
                level = StringIds.w_UV_High;
            } else if (index <= 10) {
                level = StringIds.w_UV_VeryHigh;
            } else {
                level = StringIds.w_UV_Extreme;
            }
            des.setText(context.getString(level));
        }
    }
}
