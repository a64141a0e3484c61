/*
 * Drives one half of the report page's slide transition, moving a view sideways by a fraction of
 * the root width.
 */
package app.jma;

import androidx.recyclerview.widget.RecyclerView;

import app.work.db.WeatherSnapshot;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaReportWebView;
import fenvaro.lib.weather.ui_helper.utils.AnimationSegment;

public final class ReportSlideListener extends AnimationSegment {
    public final ReportPageHolder owner;
    public final int kind;
    public ReportSlideListener(ReportPageHolder owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final void applyProgress(float value) {
        // Kind 0 moves the list from 0 to -width as value goes from 0 to 1; other kinds bring the
        // web view from +width to 0. At width 720 and value 0.5, both sit half a screen off, at
        // -360 and 360.
        switch (kind) {
            case 0: // slide the list off-screen
                WeatherSnapshot views = owner.views;
                float offset = -value * ((_HelperRootView) views.root).getWidth();
                ((RecyclerView) views.recyclerView).setTranslationX(offset);
                break;
            default: // slide WebView on
                WeatherSnapshot views2 = owner.views;
                float offset2 = (1.0f - value) * ((_HelperRootView) views2.root).getWidth();
                ((_JmaReportWebView) views2.detailsView).setTranslationX(offset2);
                break;
        }
    }
}
