/*
 * Draws a circular gauge: a filled inner disc, a full background ring around it, and a colored arc
 * whose sweep is the value's share of 360 degrees. The three value setters store the value,
 * maximum and color, turn the value into a sweep angle in mSelectRing and invalidate, so onDraw
 * paints the disc, then the background ring, then the arc. setValueWithAnim instead moves
 * mSelectRing and the companion TextView up from 0 through a ValueAnimator, and each value setter
 * first cancels any running animation so that two never write the same fields. onLayout must run
 * before onDraw, because it builds the ring bounds from the measured size.
 */
package com.fenvaro.air.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import c.d.a.ColorRes;
import c.d.a.Styleable;
import com.fenvaro.air.utils.AqiUtils;

import java.util.Locale;

public class CirclePieView extends View {
    private Paint mPaint;

    private int mViewCenterX,mViewCenterY;
    public int viewWidth,viewHeight;

    /**
     * Radius in pixels of the filled inner disc; the ring's inner edge sits on this radius.
     */
    private float mMinRadio;

    /**
     * Read as a plain float (default 40) and used directly as the stroke width in pixels.
     */
    private float mRingWidth;

    private int mMinCircleColor;

    /**
     * A resolved color int, unlike mRingAirColor, which holds a resource ID.
     */
    private int mRingNormalColor;

    /**
     * Sweep of the colored arc in degrees, not the raw value: the attribute seeds it directly, and
     * the setters overwrite it with value / mMaxValue * 360.
     */
    private int mSelectRing;
    private Paint ringNormalPaint;
    private RectF mRectF;
    private boolean isLight;
    /**
     * The value that maps to a full 360-degree sweep; setters that pass -1 keep the current one.
     */
    private int mMaxValue;
    private boolean isRtl;
    private boolean isChoose=false;


    private void initParams(Context context, AttributeSet attrs) {

        // The RTL flag is taken from the default locale only here, so a later locale change is not
        // seen by an existing view.
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,Styleable.CirclePieView);

        mMinRadio = typedArray.getDimension(Styleable.CirclePieView_min_circle_radio,AqiUtils.dpToPx(30));
        mRingWidth = typedArray.getFloat(Styleable.CirclePieView_ring_width,40);
        mMinCircleColor = typedArray.getColor(Styleable.CirclePieView_circle_color,0);
        mRingNormalColor= typedArray.getColor(Styleable.CirclePieView_ring_normal_color,context.getResources().getColor(ColorRes.text_title_color));
        mSelectRing = typedArray.getInt(Styleable.CirclePieView_ring_color_select,0);
        mMaxValue = typedArray.getInt(Styleable.CirclePieView_maxValue,360);

        typedArray.recycle();
        // Screen width and the fixed height below are the sizes onMeasure uses for a wrap_content
        // dimension.
        viewWidth = AqiUtils.getScreenWidth(getContext());
        AqiUtils.getScreenHeight(getContext());
        // TODO: 写死了
        viewHeight= (int) AqiUtils.dpToPx(240);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);

        // A copy of the anti-aliased base paint, so setting the disc color on mPaint in onDraw
        // does not change the ring.
        ringNormalPaint=new Paint(mPaint);
        ringNormalPaint.setStyle(Paint.Style.STROKE);
        ringNormalPaint.setStrokeWidth(mRingWidth);
        ringNormalPaint.setColor(mRingNormalColor);

        setWillNotDraw(false);
    }


    public CirclePieView(Context context) {
        this(context,null);
    }

    public CirclePieView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private final String TAG="CirclePieView";
    /**
     * A color resource ID, not a color; drawColorRing resolves it through getResources() on every
     * draw.
     */
    private int mRingAirColor=ColorRes.circle_color_normal;

    public CirclePieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs , defStyleAttr);
        initParams(context,attrs);

    }

    /**
     * 画选中部分的彩色圆环
     * @param canvas
     */
    private void drawColorRing(Canvas canvas){
        // A fresh copy on each draw, so the stroke and color set here never change mPaint.
        Paint paint=new Paint(mPaint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // When set by setValueDoBigger, the arc is 10px thicker than the background ring and
        // stands 5px past each edge of it.
        if (isChoose){
            paint.setStrokeWidth(mRingWidth+10);
        }else {
            paint.setStrokeWidth(mRingWidth);
        }

        paint.setColor(getResources().getColor(mRingAirColor));

        // Rotating 90 degrees clockwise moves angle 0 from 3 o'clock to 6 o'clock, so the arc
        // starts at the bottom; there is no save/restore, which works because this is the last
        // drawing in onDraw.
        canvas.rotate(90,mViewCenterX,mViewCenterY);
        // A positive sweep runs clockwise and the negative one in RTL mirrors it; for example,
        // mSelectRing 90 fills the bottom-to-left quarter in LTR and the bottom-to-right quarter
        // in RTL.
        if (!isRtl) {
            canvas.drawArc(mRectF, 360, mSelectRing, false, paint);
        }else{
            canvas.drawArc(mRectF, 360, -mSelectRing, false, paint);
        }
    }
    /**
     * 画底层的圆环
     * @param canvas
     */
    private void drawNormalRing(Canvas canvas){
        // A full 360-degree sweep drawn before the rotation; start angle 360 is the same as 0.
        canvas.drawArc(mRectF,360,360,false,ringNormalPaint);
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    /**
     * No invalidate here, so the new color shows on the next redraw.
     */
    public void setRingNormalColor(int normalColor){
        mRingNormalColor=normalColor;
        ringNormalPaint.setColor(normalColor);
    }

    /**
     * Sets the final value at once without animation and clears the enlarged stroke. Example:
     * value 50 with maximum 200 gives 50 / 200.0 * 360 = 90 degrees of arc.
     */
    public void setValue(boolean isLight, int value,int maxValue, int airColor, TextView view){
        if (valueAnimator!=null){
            valueAnimator.cancel();
        }

        if (maxValue!=-1){
            mMaxValue=maxValue;
        }

        this.isLight=isLight;
        isChoose=false;
        mRingAirColor=airColor;

        view.setText(value+"");
        mSelectRing= (int) (value/ (mMaxValue*1.0f)*360);
        invalidate();
    }

    /**
     * Thickens the arc and updates the color and text, but leaves mSelectRing as it is, so the arc
     * keeps its previous sweep.
     */
    public void setValueDoBigger(int value,int maxValue, int airColor, TextView view){
        if (valueAnimator!=null){
            valueAnimator.cancel();
        }
        if (maxValue!=-1){
            mMaxValue=maxValue;
        }
        isChoose=true;
        mRingAirColor=airColor;

        view.setText(value+"");
        invalidate();
    }

    public void setValueWithAnim(boolean isLight, int value,int maxValue, int airColor, TextView view){
        if (valueAnimator!=null){
            valueAnimator.cancel();
        }
        if (maxValue!=-1){
            mMaxValue=maxValue;
        }
        this.isLight=isLight;
        isChoose=false;
        mRingAirColor=airColor;
        // -1 is shown as text and returns before any animation, leaving the arc at its previous
        // sweep.
        if (value==-1){
            view.setText(-1+"");
            return;
        }
        // Skips the animation when the TextView already shows this number, so repeated calls don't
        // replay it from zero.
        if (!String.valueOf(value).equals(view.getText())){

            startAnimator(0,value,1000,view);

        }

    }

    /**
     * On each frame, writes the current count to the TextView and recomputes the sweep against
     * mMaxValue as it stands at that frame.
     */
    private void startAnimator(int start,int end,long duration, final TextView textView) {
        valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt yields boxed Integers; the value is converted through its string form.
                Integer animatedValue =Integer.valueOf(String.valueOf(animation.getAnimatedValue()));
                textView.setText(animatedValue+"");
                mSelectRing= (int) (animatedValue/ (mMaxValue*1.0f)*360);
                invalidate();
            }
        });

        valueAnimator.start();
    }
    private ValueAnimator valueAnimator;


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // mMinCircleColor defaults to 0, which is fully transparent, so the disc only shows when
        // the attribute sets a color.
        mPaint.setColor(mMinCircleColor);
        canvas.drawCircle(mViewCenterX, mViewCenterY, mMinRadio, mPaint);

        drawNormalRing(canvas);
        drawColorRing(canvas);

    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        mViewCenterX = width / 2;
        mViewCenterY = height / 2;

        // The bounds of the stroke's centerline sit at radius mMinRadio + mRingWidth / 2, so the
        // inner edge of the stroke lies on the disc; for example, radius 90 and width 40 reach 110
        // from the center.
        mRectF = new RectF(mViewCenterX - mMinRadio - mRingWidth / 2, mViewCenterY - mMinRadio - mRingWidth / 2, mViewCenterX + mMinRadio + mRingWidth / 2, mViewCenterY + mMinRadio + mRingWidth / 2);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only a wrap_content dimension is replaced; when neither is wrap_content, the size from
        // super.onMeasure stands. getLayoutParams() must be non-null here.
        if (getLayoutParams().width==ViewGroup.LayoutParams.WRAP_CONTENT&&getLayoutParams().height==ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(viewWidth,viewHeight);
        }else if (getLayoutParams().width==ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(viewWidth,heightSize);
        }else if (getLayoutParams().height==ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(widthSize,viewHeight);
        }


    }




}
