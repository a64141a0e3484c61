/*
 * Stacks two curve item views of the same size in one frame, so a dashed yellow curve and a solid
 * blue curve share the item. The colour setters are cross-wired: each curve's path colour also
 * becomes the hollow fill colour of the other curve's points. setPosition moves both curves to the
 * same position and puts their labels on opposite sides so they do not overlap.
 */
package fenvaro.lib.weather.wwo.cos_view.curve;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import fenvaro.lib.weather.ui_component.cos_view.curve.CurveBase;

public class DoubleCurveItemView extends FrameLayout {
    private SingleCurveItemView singleCurveItemViewYellow;
    private SingleCurveItemView singleCurveItemViewBlue;
    private CurveBase mCurveViewHelperYellow;
    private CurveBase mCurveViewHelperBlue;

    public DoubleCurveItemView(Context context) {
        super(context);
        init();
    }

    public DoubleCurveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DoubleCurveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DoubleCurveItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        singleCurveItemViewYellow = new SingleCurveItemView(getContext());
        singleCurveItemViewBlue = new SingleCurveItemView(getContext());
        // Yellow keeps the default text-above setting, so the blue label starts out below its
        // curve.
        singleCurveItemViewBlue.setTextAboveCurve(false);

        singleCurveItemViewYellow.setDash(true);

        // -1 is MATCH_PARENT for both width and height, so both children cover the whole frame;
        // blue is added second and is drawn over yellow.
        addView(singleCurveItemViewYellow, -1, -1);
        addView(singleCurveItemViewBlue, -1, -1);
    }


    /**
     * Both arguments are colour resource IDs, which SingleCurveItemView.setColor resolves.
     */
    public void setColorBlue(int textColor, int pathColor) {
        singleCurveItemViewBlue.setColor(textColor, pathColor);
        //单点点你空心
        singleCurveItemViewYellow.setPointHollowColor(pathColor);
    }

    public void setColorYellow(int textColor, int pathColor) {
        singleCurveItemViewYellow.setColor(textColor, pathColor);
        //单点点你空心
        singleCurveItemViewBlue.setPointHollowColor(pathColor);
    }

    public void setHelper(CurveBase yellowHelper, CurveBase blueHelper) {
        singleCurveItemViewYellow.setCurveViewHelper(yellowHelper);
        singleCurveItemViewBlue.setCurveViewHelper(blueHelper);
    }

    public void setPosition(int position, String tv1, String tv2, boolean isTextAbove, boolean isPointHollow) {
        singleCurveItemViewYellow.setPosition(position);
        singleCurveItemViewBlue.setPosition(position);
        singleCurveItemViewYellow.setText(tv1);
        singleCurveItemViewBlue.setText(tv2);
        singleCurveItemViewYellow.setTextAboveCurve(isTextAbove);
        // The blue label always goes on the side opposite the yellow label.
        singleCurveItemViewBlue.setTextAboveCurve(!isTextAbove);

        //第二个点为point 空心
        singleCurveItemViewBlue.setPointHollow(isPointHollow);
    }
}
