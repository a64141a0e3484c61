/*
 * A click handler that applies one fixed widget theme through the fragment after
 * WidgetRuntime.ensureHost, then redraws the whole theme list with notifyDataSetChanged.
 */
package app.widget.theme;

import android.view.View;

import app.res.WidgetRuntime;
import app.res.WidgetStyle;

public final class ThemeApplyClickListener implements View.OnClickListener {

    public final ThemeListFragment fragment;

    public final WidgetStyle theme;

    public ThemeApplyClickListener(ThemeListFragment fragment, WidgetStyle theme) {
        this.fragment = fragment;
        this.theme = theme;
    }

    @Override
    public final void onClick(View v) {
        // 应用
        WidgetRuntime.ensureHost();
        fragment.applyTheme(theme);
        // Refreshes every row rather than one, because the applied theme can change how more than
        // the clicked row looks.
        fragment.adapter.notifyDataSetChanged();
    }
}
