/*
 * Turns a forecast's rise and set times into a 0 to 1 position along the sun's or the moon's arc,
 * plus formatted start and end labels. Callers set sunTimes and timeFormat and then call update(),
 * which calls the subclass hook onUpdated. The animator calls the same hook on every frame.
 */
package fenvaro.lib.weather.base.base_view.sunrise_bridge;

import android.animation.ValueAnimator;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.model.CityForecast;

/**
 * 月相跟日出日落的数据处理
 */
public abstract class SunMoonData {
    /**
     * Set by update(): true when progress and labels come from the sun window, false for the moon
     * window.
     */
    public boolean useSunRange;
    public float progress = 3 / 4f;
    public CityForecast sunTimes;
    public int mode = MODE_AUTO;
    public SimpleDateFormat timeFormat;
    public String startText;
    public String endText;

    public static final int MODE_AUTO = 0;
    public static final int MODE_SUN = 1;
    public static final int MODE_MOON = 2;

    /**
     * When started, it sweeps progress from 0 to 1 and calls onUpdated each frame, overwriting the
     * value from update().
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public SunMoonData() {
        super();
        animator.setDuration(1000L);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            onUpdated();
        });
    }

    public abstract void onUpdated();

    public final void update() {
        // Without a forecast nothing changes, so progress and the labels keep their previous
        // values.
        if (sunTimes == null) {
            return;
        }
        // 有时sunrise或者sunset的值是0
        long sunRide = sunTimes.updatedAt;
        long sunset = sunTimes.publishedAt;
        long moonRise = sunTimes.timestamp;
        long moonset = 0L;
        // Zero values are filled from a one-day window. If both are zero the window starts at
        // timestamp; if only one is zero, it is placed 24 hours from the other.
        if (sunRide + sunset == 0L) {
            sunRide = moonRise;
            sunset = sunRide + 1000L * 3600 * 24;
        } else if (sunRide == 0L) {
            sunRide = sunset - 1000L * 3600 * 24;
        } else if (sunset == 0L) {
            sunset = sunRide + 1000L * 3600 * 24;
        }

        moonset = sunTimes.endAt;
        moonRise = sunTimes.startAt;
        if ((moonset + moonRise) == 0L) {
            moonRise = sunTimes.timestamp;
            moonset = moonRise + 1000L * 3600 * 24;
        } else if (moonRise == 0L) {
            moonRise = moonset - 1000L * 3600 * 24;
        } else if (moonset == 0L) {
            moonset = moonRise + 1000L * 3600 * 24;
        }

        float sunProgress = 0f;
        float moonProgress = 0f;

        // Each fraction is 0 before rise, 1 after set, and linear in between. Example: rise 06:00,
        // set 18:00 and now 12:00 gives 0.5.
        float now = System.currentTimeMillis();
        if (sunRide > now) {
            sunProgress = 0f;
        } else if (sunset < now) {
            sunProgress = 1f;
        } else {
            // A zero-length sun window gives 0.5 when level is positive and 0 otherwise. A
            // zero-length moon window always gives 0.
            sunProgress = sunRide == sunset ? (sunTimes.level > 0 ? 0.5f : 0f) : (now - sunRide) / (sunset - sunRide);
        }

        if (moonRise > now) {
            moonProgress = 0f;
        } else if (moonset < now) {
            moonProgress = 1f;
        } else {
            moonProgress = moonRise == moonset ? 0f : (now - moonRise) / (moonset - moonRise);
        }

        if (mode == MODE_SUN) {
            useSunRange = true;
        } else if (mode == MODE_MOON) {
            useSunRange = false;
        } else {
            // Auto mode picks the sun while it is mid-arc or while the moon is not. So sun 1 with
            // moon 0.3 picks the moon, while both at 1 picks the sun.
            useSunRange = sunProgress > 0f && sunProgress < 1f || !(moonProgress > 0f && moonProgress < 1f);
        }

        if (useSunRange) {
            progress = sunProgress;
            startText = timeFormat.format(new Date(sunRide));
            endText = timeFormat.format(new Date(sunset));
        } else {
            progress = moonProgress;
            startText = timeFormat.format(new Date(moonRise));
            endText = timeFormat.format(new Date(moonset));
        }

        // Duration is 1 s plus 1 s per unit of progress, so progress 0.5 gives 1500 ms.
        long duration = (long) (progress * 1000 + 1000);
        animator.setDuration(duration);

        onUpdated();
    }
}
