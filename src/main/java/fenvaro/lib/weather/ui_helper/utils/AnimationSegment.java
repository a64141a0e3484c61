/*
 * Holds one segment's time window and optional interpolator; subclasses turn each progress value
 * they are handed into a visual change.
 */
package fenvaro.lib.weather.ui_helper.utils;

import android.view.animation.BaseInterpolator;

/** 一个动画片段，包含：开始时间、结束时间、插值器。
 */
public abstract class AnimationSegment {
    public int startTime;
    public int endTime;
    public BaseInterpolator interpolator;

    /***
     * 变化动画进度
     */
    public abstract void applyProgress(float progress);
}
