/*
 * Draws one vertical bar for a value, with the number above its top, and can grow it in through an
 * animation factor. setAllPer stores the value and colors and derives valueProgress = value / PJ,
 * and setSch sets the factor. Both invalidate, and onDraw multiplies the two to find how far up
 * the usable height the bar reaches.
 */
package com.fenvaro.air.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.air.utils.AqiUtils;

import com.fenvaro.air.db.entity.AirElement;

public class ColumnarView extends View {
    public Paint mLinePaint = new Paint();
    public Paint mPointPaint=new Paint();
    public static final int TEXT_SIZE = 11;
    public Paint textPaint = new Paint();

    public int position=0;

    public ColumnarView(Context context) {
        super(context);
        init();
    }


    public ColumnarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColumnarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Scales the bar height for growth animations; setSch keeps it within 0 to 1.
     */
    public float animSch = 1;

    private void init(){

        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setColor(Color.GRAY);
        mPointPaint.setStrokeCap(Paint.Cap.ROUND);
        mPointPaint.setAlpha(140);

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(AqiUtils.spToPx(getContext(), TEXT_SIZE));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public float currentValue = 0;
    public float maxValue = 1;
    public float valueProgress = 0;


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pH = valueProgress * animSch;
        // Half the width is both the stroke width and the top and bottom inset, so the round caps,
        // which extend a quarter width past each end, stay inside the view. Example: width 20,
        // height 120 and pH 0.5 give inset 10, a bar from y 110 up to 110 - 100 * 0.5 = 60, and
        // text at y 50.
        int wInset = getWidth() / 2;

        mLinePaint.setStrokeWidth(getWidth() / 2);
        mPointPaint.setStrokeWidth(getWidth() / 2);

        float toY = getHeight() - wInset;
        float lineY = getHeight() - wInset - (getHeight() - wInset * 2) * pH;
        float textY = lineY - wInset;

        // A zero-height bar is drawn as a translucent gray dot at the base instead of the colored
        // line.
        if (pH == 0) {
            canvas.drawPoint(wInset, getHeight() - wInset, mPointPaint);

        } else {
            canvas.drawLine(wInset, toY, wInset, lineY, mLinePaint);
        }
        canvas.drawText(String.valueOf((int) currentValue), wInset, textY, textPaint);

    }

    /**
     * 设置数据
     */

    public void setAllPer(int valueColor, int value, int posiJuType, double PJ,int cPosition) {
        // The bar color is looked up from the value and type as a resource ID, while valueColor is
        // used directly as the text color int.
        mLinePaint.setColor(getResources().getColor( AirElement.getAirValueColor(value,  posiJuType)));
        this.maxValue = (float) PJ;
        this.currentValue = value;
        this.position = cPosition;
        // A value above PJ gives a progress over 1, and the bar then reaches past the top inset.
        this.valueProgress = (float) (value / PJ);
        textPaint.setColor(valueColor);
        invalidate();
    }



    /**
     * Out-of-range factors are clamped, so 1.5 draws the full bar and -0.2 draws the dot.
     */
    public void setSch(float sch) {
        if (sch > 1) {
            sch = 1;
        }
        else if (sch < 0) {
            sch = 0;
        }

        this.animSch = sch;
        invalidate();
    }


}
