/*
 * Turns a trim path's start, end and offset values into three float keyframe animations, hands
 * each to the layer, and subscribes itself to all three. A change in any of them is passed on to
 * every listener added through addListener, so content that depends on the trim can react. The
 * hidden flag and trim type are copied once from the data when it is built.
 */
package app.lottie.trim;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import animatable.AnimatableFloatValue;
import app.util3.FloatKeyframeAnimation;
import app.util3.ValueChangeListener;
import layers.AnimationContainer;
import shapes.TrimPathData;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements ShapeContent, ValueChangeListener {
    public final boolean hidden;
    public final ShapeTrimPath.Type trimType;
    public final FloatKeyframeAnimation startProgress;
    public final FloatKeyframeAnimation endProgress;
    public final FloatKeyframeAnimation offsetProgress;
    public final ArrayList<ValueChangeListener> listeners = new ArrayList<>();

    public TrimPathContent(AnimationContainer layer, TrimPathData trimPath) {
        this.hidden = trimPath.hidden;
        this.trimType = (ShapeTrimPath.Type) trimPath.type;

        // The casts expect each animatable value to create a FloatKeyframeAnimation; any other
        // animation type throws ClassCastException here.
        this.startProgress = (FloatKeyframeAnimation) trimPath.start.createAnimation();
        this.endProgress = (FloatKeyframeAnimation) ((AnimatableFloatValue) trimPath.end).createAnimation();
        this.offsetProgress = (FloatKeyframeAnimation) ((AnimatableFloatValue) trimPath.offset).createAnimation();

        layer.addAnimation(this.startProgress);
        layer.addAnimation(this.endProgress);
        layer.addAnimation(this.offsetProgress);

        this.startProgress.addUpdateListener(this);
        this.endProgress.addUpdateListener(this);
        this.offsetProgress.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // The index loop reads size on each pass, so a listener added during dispatch is also
        // called in the same pass.
        for (int index = 0; index < this.listeners.size(); ++index) {
            this.listeners.get(index).onValueChanged();
        }
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
    }

    public final void addListener(ValueChangeListener listener) {
        this.listeners.add(listener);
    }
}
