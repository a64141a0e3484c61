/*
 * Produces a value for an animation frame. computeValue records the frame details in one FrameInfo
 * and hands it to getValue, which by default ignores them and returns the object given at
 * construction.
 */
package keyframe;

public class ValueCallback {
    public final Object composition;
    /**
     * A single instance is overwritten on each computeValue call, so data read from it is valid
     * only until the next call.
     */
    public final FrameInfo frameInfo = new FrameInfo();

    public ValueCallback() {
        this.composition = null;
    }

    public ValueCallback(Object composition) {
        this.composition = composition;
    }

    public Object getValue(FrameInfo keyframeInfo) {
        return composition;
    }

    public final Object computeValue(float startFrame, float endFrame, Object startValue, Object endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        frameInfo.startFrame = startFrame;
        frameInfo.endFrame = endFrame;
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        frameInfo.linearKeyframeProgress = linearKeyframeProgress;
        frameInfo.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        frameInfo.overallProgress = overallProgress;
        return getValue(frameInfo);
    }
}
