/*
 * Drives registered segments from one shared clock: a ValueAnimator runs from 0 to 1 over
 * totalDuration, and on each frame the fraction is turned into milliseconds. Every segment whose
 * window contains that time gets a progress normalized to its own window. The add methods write
 * each segment's window and interpolator, then stretch totalDuration and the animator's duration
 * to the latest end time.
 */
package fenvaro.lib.weather.ui_helper.utils;

import android.animation.ValueAnimator;
import android.view.animation.BaseInterpolator;

import java.util.HashSet;


/***
 * 动画：在总时间长度里的，其中一个时间片段内，完成从A值到B值的渐变darw
 */
public final class AnimationTimeline {
    /**
     * Holds the AnimationSegment items, whichever type the timeline was built with.
     */
    public final HashSet<Object> segments;
    public final ValueAnimator animator;
    /**
     * Largest end time added so far; it only grows, and the listener reads it on every frame.
     */
    public int totalDuration;

    /**
     * Both types drive AnimationSegment items.
     */
    public AnimationTimeline(int type) {
        //按type选择不同的进度更新方式
        switch (type) {
            case 1:
                segments = new HashSet<>();
                totalDuration = 0;
                animator = ValueAnimator.ofFloat(0, 1);
                animator.addUpdateListener(animation -> {
                    // Fraction times total length, truncated: totalDuration 1000 at animated value
                    // 0.25 gives 250.
                    int timeMillis = (int) (totalDuration * ((float) animation.getAnimatedValue()));
                    // Items are cast, so anything put straight into the public set must be an
                    // AnimationSegment; HashSet order means segments updated in one frame run in
                    // no fixed order.
                    for (Object item : segments) {
                        AnimationSegment layer = (AnimationSegment) item;
                        //当前时间节点不在片段的时间范围内，不重新计算
                        if (timeMillis < layer.startTime) {
                            continue;
                        }
                        // Both bounds are inclusive, so a frame exactly at endTime still updates
                        // the segment.
                        if (timeMillis > layer.endTime) {
                            continue;
                        }
                        // Float keeps the next division fractional: a segment from 200 to 400 at
                        // time 250 gives 50 / 200 = 0.25.
                        float timePassed = timeMillis - layer.startTime; //时间流逝
                        //总时长归一化
                        float targetProgress = timePassed / (layer.endTime - layer.startTime);
                        if (layer.interpolator != null) {
                            targetProgress = layer.interpolator.getInterpolation(targetProgress);
                        }
                        layer.applyProgress(targetProgress);
                    }
                });
                return;
            // Any type other than 1 gets the same listener as case 1.
            default:
                segments = new HashSet<>();
                totalDuration = 0;
                animator = ValueAnimator.ofFloat(0, 1);
                animator.addUpdateListener(animation -> {
                    int timeMillis = (int) (totalDuration * ((float) animation.getAnimatedValue()));
                    for (Object item : segments) {
                        AnimationSegment segment = (AnimationSegment) item;
                        //优化计算：动画时序中的当前时间节点不在segment的时间范围内，不重新计算
                        if (timeMillis < segment.startTime) {
                            continue;
                        }
                        if (timeMillis > segment.endTime) {
                            continue;
                        }
                        float timePassed = timeMillis - segment.startTime; //时间流逝
                        //总时长归一化
                        float targetProgress = timePassed / (segment.endTime - segment.startTime);
                        if (segment.interpolator != null) {
                            targetProgress = segment.interpolator.getInterpolation(targetProgress);
                        }
                        segment.applyProgress(targetProgress);
                    }
                });
                return;
        }
    }

    public void addSegment(AnimationSegment segment, int st, int et, BaseInterpolator interpolator) {
        // The window is stored on the segment itself, and the set keeps one entry per object, so
        // adding the same segment again just overwrites its window.
        segments.add(segment);
        segment.startTime = st;
        segment.endTime = et;
        segment.interpolator = interpolator;
        // A later segment that ends earlier never shortens the timeline: adding one ending at 300
        // after one ending at 800 keeps 800.
        totalDuration = Math.max(et, totalDuration);
        animator.setDuration(totalDuration);
    }

    /**
     * Same as addSegment; the type 1 timelines add their segments through this one.
     */
    public void addLayer(AnimationSegment layer, int st, int et, BaseInterpolator interpolator) {
        segments.add(layer);
        layer.startTime = st;
        layer.endTime = et;
        layer.interpolator = interpolator;
        totalDuration = Math.max(et, totalDuration);
        animator.setDuration(totalDuration);
    }
}
