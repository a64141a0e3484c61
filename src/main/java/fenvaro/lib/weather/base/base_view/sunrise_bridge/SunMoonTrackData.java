/*
 * Connects a SunMoonData track to a SunMoonView, so each recompute or animation frame redraws the
 * view.
 */
package fenvaro.lib.weather.base.base_view.sunrise_bridge;

/**
 * 月相跟日出日落的数据处理
 */
public final class SunMoonTrackData extends SunMoonData {

    public static final int SUN = 0;
    public static final int MOON = 1;

    public final int index;
    public final SunMoonView view;

    public SunMoonTrackData(SunMoonView sunMoonView, int index) {
        super();
        this.index = index;
        this.view = sunMoonView;
    }

    @Override
    public final void onUpdated() {
        // Sun and moon tracks both invalidate the same view; index only records which track this
        // is.
        switch (index) {
            case SUN:
                view.invalidate();
                break;
            default:
                view.invalidate();
                break;
        }
    }
}
