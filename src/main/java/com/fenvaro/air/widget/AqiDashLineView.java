/*
 * Draws a horizontal bar split into colored bands at caller-supplied boundary values, labels each
 * boundary below the bar, and places a marker bitmap over the bar at the position of a current
 * value. setScaleWidth sets the measured width and the band width. setData (six bands) or
 * setUVData (five bands) supplies the boundaries and the value, and onDraw then calls drawLine or
 * drawUvLine according to type. The marker's x is interpolated inside the band that holds the
 * value and then multiplied by offset, which setOffset changes to slide the marker and scale its
 * label. Min and max tick marks are drawn only after setMaxMinSign, and only in six-band mode.
 */
package com.fenvaro.air.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import app.common.air.ColorRes;
import app.common.air.DrawableRes;
import com.fenvaro.air.utils.AqiUtils;

import java.util.Locale;

public class AqiDashLineView extends View
{

    public static final String TAG = AqiDashLineView.class.getSimpleName();
    //线的margin
    public static final int LINE_MARGIN = 22;

    //线的宽高
    public static final int LINE_WIDTH = 25;
    public static final int LINE_HEIGHT = 5;
    /**
     * Radius in dp; init converts it to pixels and uses it as thumbPaint's stroke width.
     */
    public static final int CIRCLE_R = 2;
    //刻度值的文字字号
    public static final int TEXT_SIZE = 11;
    //刻度值的文字到刻度标记的高度
    public static final int TEXT_POSITION_Y = 35;
    //气泡流动条到刻度标记的高度
    public static final int BUBBLE_POSITION_Y = 33;
    //刻度最大值
    private int maxValue = 1000;

    /**
     * Value the marker points at; 0 and values at or above the last boundary take their own
     * placement branches in both draw methods.
     */
    private int value;

    /**
     * Pixels per value unit across the whole bar: total bar width divided by the last boundary.
     * For example, scaleWidth 100 with six bands and a last boundary of 500 gives 1.2.
     */
    private float unitWidth;

    /**
     * Boundary values as text, drawn one per boundary below the bar and parsed back to int by
     * getLevelColor.
     */
    private String[] scaleArr;
    /**
     * Boundary values, expected in ascending order; the marker and tick searches take the first
     * band whose upper boundary is not below the value.
     */
    private int[] scaleIntArr;
    /**
     * Width of each band in value units, one entry fewer than the boundaries; for example, [0, 50,
     * 100] gives [50, 50].
     */
    private float[] unitWidths;

    /**
     * Fixed at 65 dp in init and reported unchanged by onMeasure.
     */
    private int viewHeight;

    /**
     * Stays 0 until setScaleWidth runs, so onMeasure reports zero width before that call; both
     * draw methods also center the bar in it.
     */
    private int viewWidth;

    /**
     * Taken from the default locale, not from the view's own layout direction.
     */
    public boolean isRtl;

    public float bubbleY;
    /**
     * In five-band mode, the marker's top is this value minus the marker height minus 4 or 5 dp.
     */
    public float textPositionY;

    public float lineMargin;

    public float lineW;
    public float lineH;
    /**
     * Multiplies the marker's x and its label value; it is 0 until setOffset is called. With 0.5
     * and value 120, the label reads 60 and the x is halved.
     */
    public float offset;


    public Paint mainPaint;
    public Paint textPaint;
    public Paint thumbPaint;
    public Path mPath;

    public float mAnimSch;
    public float mAnimHi;
    private int which;
    //气泡
    private Path mBubblePath;
    private RectF mBubbleRectF;
    /**
     * Starts as the rendered ic2_marker_map1 drawable; every draw replaces it with a marker from
     * AqiUtils, and its width is what centers the marker on its x.
     */
    private Bitmap mBubbleBitmap;
    /**
     * Paints the marker bitmap; setBubbleColor gives it an SRC_IN tint.
     */
    private Paint mBubblePaint;
    /**
     * Set by setMaxMinSign and placed on the bar the same way as the marker value.
     */
    private int mItemMaxValue;
    private int mItemMinValue;
    /**
     * 7 selects the five-band drawing; any other value, including the initial -1, selects
     * drawLine. Only setUVData changes it.
     */
    private int type = -1;
    private boolean drawItemMaxMin = false;
    /**
     * Band colors by index, read by getLevelColor and setBubbleColor.
     */
    private int[] colorValue = new int[]{
            ColorRes.color_air_1,
            ColorRes.color_air_2,
            ColorRes.color_air_3,
            ColorRes.color_air_4,
            ColorRes.color_air_5,
            ColorRes.color_air_6
    };

    /**
     * Full bar width for six bands; setData divides it by the last boundary to get unitWidth.
     */
    public float getDistance() {
        return (scaleWidth * 6);
    }

    /**
     * Pixel width of one band. init sets it from the screen, setScaleWidth from the view width,
     * and setUVData from the screen again with five bands; whichever runs last decides it.
     */
    private float scaleWidth;


    public AqiDashLineView(Context context) {
        super(context);
        init();
    }

    public AqiDashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AqiDashLineView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AqiDashLineView(Context context, AttributeSet attrs,
                           int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void init() {
        // Sizes below come from dp2px on system display metrics, while the text and marker offsets
        // use the context's scaled density.
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

        DisplayMetrics mDisplayMetrics = getResources()
                .getDisplayMetrics();

        //外部可以根据实际需要设置
        lineMargin = dp2px(LINE_MARGIN);
        viewHeight = (int) dp2px(65);

        //计算刻度之间的距离
        scaleWidth = (mDisplayMetrics.widthPixels - lineMargin * 2 - dp2px(100)) / 6f;

        textPositionY = sp2px(getContext(), TEXT_POSITION_Y);
        bubbleY = sp2px(getContext(), BUBBLE_POSITION_Y);

        lineW = dp2px(LINE_WIDTH);
        lineH = dp2px(LINE_HEIGHT);

        int textSize = (int) dp2px(TEXT_SIZE);
        int circleRadiu = (int) dp2px(CIRCLE_R);

        //气泡，小球，动画
        mBubbleBitmap = getBitmapFormDrawable(getResources().getDrawable(DrawableRes.ic2_marker_map1));
        mBubblePaint = new Paint();
        mBubblePaint.setAntiAlias(true);
        mBubblePaint.setColor(getResources().getColor(ColorRes.color_air_1));
        mBubblePaint.setTextAlign(Paint.Align.CENTER);

        mBubblePath = new Path();
        mBubbleRectF = new RectF();

        mainPaint = new Paint();
        mainPaint.setColor(Color.BLACK);
        mainPaint.setAntiAlias(true);
        mainPaint.setStrokeWidth(lineH);

        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(ColorRes.text_normal_color));
        textPaint.setAntiAlias(true);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // textPaint also fills the min/max tick rectangles, so those take the current label color.
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setStrokeWidth(circleRadiu);
        mAnimSch = 1;
        mAnimHi = 1;

        mPath = new Path();
    }

    /**
     * Needs a non-empty valueArr; its last element becomes maxValue, so a last boundary of 0 makes
     * unitWidth infinite or NaN. It leaves type unchanged, so after setUVData the view keeps
     * five-band drawing. Example [0,50,100,150,200,300,500]: maxValue 500, unitWidths
     * [50,50,50,50,100,200].
     */
    public void setData(int which, int value, int[] valueArr) {
        this.which = which;
        this.value = value;
        scaleIntArr = valueArr;
        scaleArr = new String[valueArr.length];
        for (int i = 0; i < valueArr.length; i++) {
            scaleArr[i] = valueArr[i] + "";
        }
        maxValue = valueArr[valueArr.length - 1];
        unitWidth = getDistance() / maxValue;
        unitWidths = new float[valueArr.length - 1];
        for (int i = 0; i < unitWidths.length; i++) {
            unitWidths[i] = valueArr[i + 1] - valueArr[i];
        }
        invalidate();
    }

    /**
     * Switches to five-band mode and recomputes scaleWidth from the screen width minus margins and
     * 100 dp, divided by 5, replacing any setScaleWidth result. At 1080 px and density 3 this
     * gives 648 / 5 = 129.6.
     */
    public void setUVData(int which, int value, int[] valueArr) {
        type = 7;
        scaleWidth = (getScreenWidth(this.getContext()) - lineMargin * 2 - dp2px(100)) / 5f;
        this.which = which;
        this.value = value;
        scaleIntArr = valueArr;
        scaleArr = new String[valueArr.length];
        for (int i = 0; i < valueArr.length; i++) {
            scaleArr[i] = valueArr[i] + "";
        }
        maxValue = valueArr[valueArr.length - 1];
        unitWidth = scaleWidth * 5 / maxValue;
        unitWidths = new float[valueArr.length - 1];
        for (int i = 0; i < unitWidths.length; i++) {
            unitWidths[i] = valueArr[i + 1] - valueArr[i];
        }
        invalidate();
    }

    private int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Reads the default display through WindowManager, unlike getScreenWidth, which uses resource
     * display metrics.
     */
    private DisplayMetrics getScreenMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics;
    }

    /**
     * Returns sp times scaledDensity plus 0.5 without truncating; 35 sp at scaledDensity 3 gives
     * 105.5.
     */
    private float sp2px(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (sp * scale + 0.5f);
    }

    /**
     * Uses the system's display metrics rather than the context's; 22 dp at density 3 is 66 px.
     */
    private float dp2px(int dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, Resources.getSystem().getDisplayMetrics());

    }

    /**
     * Gives the view its measured width and reserves both margins plus 30 dp. Width 1000 at
     * density 3 gives (1000 - 132 - 90) / 6 ≈ 129.7. It neither invalidates nor requests layout.
     */
    public void setScaleWidth(int width) {
        this.viewWidth = width;
        scaleWidth = (viewWidth - lineMargin * 2 - dp2px(30)) / 6f;
    }

    /**
     * Redraws at once; the next draw scales the marker's x and label by the new offset.
     */
    public void setOffset(float offset) {
        this.offset = offset;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always reports viewWidth by viewHeight.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (type == 7) {
            drawUvLine(canvas);
        } else {
            drawLine(canvas);
        }
    }

    /**
     * Same layout as drawLine but with five bands colored 1, 2, 3, 4 and 6 and no min/max ticks;
     * the marker's top comes from textPositionY instead of the bar's top.
     */
    private void drawUvLine(Canvas canvas) {
        float startLeft;
        // Both directions compute the same start: half the width left over after five bands, which
        // centers the bar.
        if (isRtl) {
            startLeft = (viewWidth - scaleWidth * 5) / 2;
        } else {
            startLeft = (viewWidth - scaleWidth * 5) / 2;
        }

        mainPaint.setColor(Color.TRANSPARENT);
        canvas.drawColor(Color.TRANSPARENT);

        //画颜色，左边
        float spaceSize = (int) dp2px(15);
        // The bar sits 15 dp above the bottom and is lineH tall; at density 3 with viewHeight 195
        // its top is 135 and its bottom 150.
        float lineCentre = viewHeight - lineH - spaceSize;
        float lineTop = lineCentre;
        float lineBottom = viewHeight - spaceSize;


        mainPaint.setColor(getResources().getColor(ColorRes.color_air_1));
        RectF rectF;
        // The first band extends startLeft past its right boundary; the next band, drawn
        // afterwards, covers that overhang and its rounded corners, so only the bar's left end
        // looks rounded. The radius 15 is in raw pixels.
        rectF = new RectF(startLeft, lineTop, startLeft * 2 + scaleWidth, lineBottom);
        canvas.drawRoundRect(rectF, 15, 15, mainPaint);

        mainPaint.setColor(getResources().getColor(ColorRes.color_air_2));
        rectF = new RectF(startLeft * 2 + scaleWidth - startLeft, lineTop, startLeft + scaleWidth * 2, lineBottom);
        canvas.drawRoundRect(rectF, 0, 0, mainPaint);

        mainPaint.setColor(getResources().getColor(ColorRes.color_air_3));
        rectF = new RectF(startLeft + scaleWidth * 2, lineTop, startLeft + scaleWidth * 3, lineBottom);
        canvas.drawRoundRect(rectF, 0, 0, mainPaint);

        // The rounded last band starts half of startLeft into the band before it; color_air_4,
        // drawn afterwards, covers that overlap and its left rounded corners.
        mainPaint.setColor(getResources().getColor(ColorRes.color_air_6));
        rectF =
                new RectF(scaleWidth * 4 + startLeft / 2, lineTop, startLeft + scaleWidth * 5, lineBottom);
        canvas.drawRoundRect(rectF, 15, 15, mainPaint);

        mainPaint.setColor(getResources().getColor(ColorRes.color_air_4));
        rectF = new RectF(startLeft + scaleWidth * 3, lineTop, startLeft + scaleWidth * 4, lineBottom);
        canvas.drawRoundRect(rectF, 0, 0, mainPaint);


        //绘制刻度数字
        textPaint.setColor(Color.BLACK);
        float tempCenter = 0;
        // Each label is centered on its boundary x, startLeft plus i band widths, with its
        // baseline one spaceSize below the bar.
        for (int i = 0; i < scaleArr.length; i++) {
            canvas.drawText(scaleArr[i], startLeft + scaleWidth * i + tempCenter, lineBottom + spaceSize, textPaint);
        }

        // Left edge that centers the marker on the first boundary.
        float startLeftText = startLeft - mBubbleBitmap.getWidth() / 2F;
        float locationY;

        float xLeft;
        // Zero pins the marker to the first boundary and does not scale its x by offset.
        if (value == 0) {
            xLeft = startLeftText;
            mBubbleBitmap = AqiUtils.getMarkerBitmap(getContext().getResources(), String.valueOf((int) (value * offset)),
                    false, which);
            locationY = textPositionY - mBubbleBitmap.getHeight() - dp2px(5);

            canvas.drawBitmap(mBubbleBitmap, xLeft, locationY, mBubblePaint);
        } else if (value >= scaleIntArr[scaleIntArr.length - 1]) {
            //最后一个的情况
            xLeft = (startLeftText + scaleWidth * 5) * offset;
            // For values at or above the last boundary, x is the end boundary with the whole sum
            // scaled by offset; the label is value times offset.
            mBubbleBitmap = AqiUtils.getMarkerBitmap(getContext().getResources(),
                    String.valueOf((int) (value * offset)), false, which);
            locationY = textPositionY - mBubbleBitmap.getHeight() - dp2px(5);
            canvas.drawBitmap(mBubbleBitmap, xLeft, locationY, mBubblePaint);
        } else {

            try {

                // A nonzero value at or below the first boundary stops at i = 0 and indexes i - 1;
                // the exception is caught and printed, and no marker is drawn that frame.
                for (int i = 0; i < scaleArr.length; i++) {

                    if (value <= scaleIntArr[i]) {

                        mBubbleBitmap = AqiUtils.getMarkerBitmap(getContext().getResources(),
                                String.valueOf((int) (value * offset)), false, which);

                        //使气泡位于中间位置
                        locationY = textPositionY - mBubbleBitmap.getHeight() - dp2px(4);
                        startLeftText = startLeft - mBubbleBitmap.getWidth() / 2F;

                        float positionAddX = 0;
                        if (isRtl) {
                            xLeft = startLeftText + scaleWidth * (i - 1) + positionAddX;
                        } else {
                            xLeft = startLeftText + scaleWidth * (i - 1) + positionAddX;
                        }

                        if (i < scaleIntArr.length) {
                            // Boundaries [0,50,100,...] with value 75 stop at i = 2: x starts one
                            // band past the first boundary, then adds (75 - 50) / (100 - 50) = 0.5
                            // band. Equal adjacent boundaries skip this and leave x on the lower
                            // boundary.
                            if (((scaleIntArr[i] - scaleIntArr[i - 1] * 1.0F) != 0)) {
                                //换算比重
                                float b = 1.0F * (value - scaleIntArr[i - 1]) / (scaleIntArr[i] -
                                        scaleIntArr[i - 1] * 1.0F);
                                //再乘单元格宽度
                                positionAddX = b * scaleWidth;
                            }
                            String message = "drawLine: " + i + "_________" + positionAddX + "______________" + scaleWidth;
                            xLeft = xLeft + positionAddX;
                        }
                        // Clamps the marker to the bar's right end before offset scaling.
                        if (xLeft > startLeftText + scaleWidth * 5) {
                            xLeft = startLeftText + scaleWidth * 5;
                        }
                        // x and label both scale with offset, so raising offset from 0 to 1 slides
                        // the marker in from the view's left edge and counts its label up to
                        // value.
                        canvas.drawBitmap(mBubbleBitmap, xLeft * offset, locationY, mBubblePaint);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cancels any View animation set on this view after every draw.
        clearAnimation();
    }

    /**
     * Six-band drawing: bands colored 1 to 6, boundary labels, optional min/max ticks, then the
     * marker 32 dp above the bar's top. It reads scaleArr, so setData must have run before the
     * first draw.
     */
    private void drawLine(Canvas canvas) {
        float startLeft;
        if (isRtl) {
            startLeft = (viewWidth - scaleWidth * 6) / 2;
        } else {
            startLeft = (viewWidth - scaleWidth * 6) / 2 ;
        }
        mainPaint.setColor(Color.TRANSPARENT);
        canvas.drawColor(Color.TRANSPARENT);
        //画颜色，左边
        float spaceSize = (int) dp2px(15);
        float lineCentre = viewHeight - lineH - spaceSize;
        float lineTop = lineCentre;
        float lineBottom = viewHeight - spaceSize;

        RectF rectF;

        mainPaint.setColor(getResources().getColor(ColorRes.color_air_1));
        rectF = new RectF(startLeft, lineTop, startLeft * 2 + scaleWidth, lineBottom);
        canvas.drawRoundRect(rectF, 15, 15, mainPaint);
        //画颜色，第二颜色
        mainPaint.setColor(getResources().getColor(ColorRes.color_air_2));
        rectF = new RectF(startLeft * 2 + scaleWidth - startLeft, lineTop, startLeft + scaleWidth * 2, lineBottom);
        canvas.drawRoundRect(rectF, 0, 0, mainPaint);

        mainPaint.setColor(getResources().getColor(ColorRes.color_air_3));
        rectF = new RectF(startLeft + scaleWidth * 2, lineTop, startLeft + scaleWidth * 3, lineBottom);
        canvas.drawRoundRect(rectF, 0, 0, mainPaint);

        mainPaint.setColor(getResources().getColor(ColorRes.color_air_4));
        rectF = new RectF(startLeft + scaleWidth * 3, lineTop, startLeft + scaleWidth * 4, lineBottom);
        canvas.drawRoundRect(rectF, 0, 0, mainPaint);

        // Drawn before color_air_5, which then covers this band's overlap and its left rounded
        // corners.
        mainPaint.setColor(getResources().getColor(ColorRes.color_air_6));
        rectF =
                new RectF(scaleWidth * 5 + startLeft / 2, lineTop, startLeft + scaleWidth * 6,
                        lineBottom);
        canvas.drawRoundRect(rectF, 15, 15, mainPaint);

        mainPaint.setColor(getResources().getColor(ColorRes.color_air_5));
        rectF = new RectF(startLeft + scaleWidth * 4, lineTop, startLeft + scaleWidth * 5, lineBottom);
        canvas.drawRoundRect(rectF, 0, 0, mainPaint);

        //绘制刻度
        textPaint.setColor(Color.BLACK);
        float tempCenter = 0;
        for (int i = 0; i < scaleArr.length; i++) {
            // Baseline sits 4 px higher than in the five-band layout.
            canvas.drawText(scaleArr[i], startLeft + scaleWidth * i + tempCenter, lineBottom + spaceSize - 4,
                    textPaint);
        }

        //最大值最小值标注
        if (drawItemMaxMin) {
            try {
                //最小
                for (int i = 1; i < scaleArr.length; i++) {
                    if (mItemMinValue > scaleIntArr[i]) {
                        continue;
                    }
                    float positionLeft = startLeft + scaleWidth * (i - 1);
                    float positionAddX;
                    positionAddX = 0F;
                    if (i < scaleIntArr.length) {
                        if (((scaleIntArr[i] - scaleIntArr[i - 1] * 1.0F) != 0)) {
                            //换算比重
                            float b = 1.0F * (mItemMinValue - scaleIntArr[i - 1]) / (scaleIntArr[i] -
                                    scaleIntArr[i - 1] * 1.0F);
                            //再乘单元格宽度
                            positionAddX = b * scaleWidth;
                        }
                        positionLeft = positionLeft + positionAddX;
                    }
                    if (positionLeft > startLeft + scaleWidth * 6) {
                        positionLeft = startLeft + scaleWidth * 6;
                    }
                    canvas.drawRect(positionLeft - 2, lineTop - 5, positionLeft + 2,
                            lineBottom + 5, textPaint);
                    break;
                }

                //最大
                for (int i = 1; i < scaleArr.length; i++) {
                    if (mItemMaxValue > scaleIntArr[i]) {
                        continue;
                    }
                    float positionLeft = startLeft + scaleWidth * (i - 1);
                    float positionAddX;
                    positionAddX = 0F;
                    if (i < scaleIntArr.length) {
                        if (((scaleIntArr[i] - scaleIntArr[i - 1] * 1.0F) != 0)) {
                            //换算比重
                            float b = 1.0F * (mItemMaxValue - scaleIntArr[i - 1]) / (scaleIntArr[i] -
                                    scaleIntArr[i - 1] * 1.0F);
                            //再乘单元格宽度
                            positionAddX = b * scaleWidth;
                        }
                        positionLeft = positionLeft + positionAddX;
                    }
                    if (positionLeft > startLeft + scaleWidth * 6) {
                        positionLeft = startLeft + scaleWidth * 6;
                    }
                    canvas.drawRect(positionLeft - 2, lineTop - 5, positionLeft + 2,
                            lineBottom + 5, textPaint);
                    break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        float startLeftText = startLeft;

        // The marker's top sits 32 dp above the bar's top; at density 3 with the numbers above,
        // that is 135 - 96 = 39.
        float locationY = lineTop - dp2px(32);
        float xLeft;
        if (value == 0) {
            // The centering width is read before the bitmap is replaced, so it comes from the
            // previous marker.
            xLeft = startLeftText - mBubbleBitmap.getWidth() / 2F;
            mBubbleBitmap = AqiUtils.getMarkerBitmap(getContext().getResources(), String.valueOf((int) (value * offset)),
                    false, which);

            canvas.drawBitmap(mBubbleBitmap, xLeft, locationY, mBubblePaint);
        } else if (value >= scaleIntArr[scaleIntArr.length - 1]) {
            //最后一个的情况
            xLeft = (startLeftText - mBubbleBitmap.getWidth() / 2F + scaleWidth * 6) * offset;
            // x uses the previous marker's width, sits on the sixth boundary and is scaled by
            // offset as a whole.
            mBubbleBitmap = AqiUtils.getMarkerBitmap(getContext().getResources(),
                    String.valueOf((int) (value * offset)), false, which);
            canvas.drawBitmap(mBubbleBitmap, xLeft, locationY, mBubblePaint);
        } else {
            try {
                // Same band search, interpolation and caught index case as in drawUvLine, clamped
                // to six bands.
                for (int i = 0; i < scaleArr.length; i++) {
                    if (value <= scaleIntArr[i]) {
                        mBubbleBitmap = AqiUtils.getMarkerBitmap(getContext().getResources(),
                                String.valueOf((int) (value * offset)), false, which);

                        //使气泡位于中间位置
                        startLeftText = startLeft - mBubbleBitmap.getWidth() / 2F;

                        float positionAddX = 0;
                        if (isRtl) {
                            xLeft = startLeftText + scaleWidth * (i - 1) + positionAddX;
                        } else {
                            xLeft = startLeftText + scaleWidth * (i - 1) + positionAddX;
                        }

                        if (i < scaleIntArr.length) {
                            if (((scaleIntArr[i] - scaleIntArr[i - 1] * 1.0F) != 0)) {
                                //换算比重
                                float b = 1.0F * (value - scaleIntArr[i - 1]) / (scaleIntArr[i] -
                                        scaleIntArr[i - 1] * 1.0F);
                                //再乘单元格宽度
                                positionAddX = b * scaleWidth;
                            }
                            String message = "drawLine: " + i + "_________" + positionAddX + "______________" + scaleWidth;
                            xLeft = xLeft + positionAddX;
                        }
                        if (xLeft > startLeftText + scaleWidth * 6) {
                            xLeft = startLeftText + scaleWidth * 6;
                        }
                        canvas.drawBitmap(mBubbleBitmap, xLeft * offset, locationY, mBubblePaint);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        clearAnimation();
    }

    /**
     * Renders the drawable at its intrinsic size, using RGB_565 only when the drawable reports
     * OPAQUE and ARGB_8888 otherwise to keep alpha. This sets the bounds of the drawable passed
     * in.
     */
    public Bitmap getBitmapFormDrawable(Drawable drawable) {
        Bitmap bitmap;
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * Color of the band that holds value, the band ending at the first boundary greater than
     * value; a value at or above every boundary gets the last color.
     */
    public int getLevelColor(int value) {
        // Parses each label back to int. The color index is clamped to 0..5, so bands past the
        // sixth also get the last color. With [0, 50, 100, ...], 75 first falls below a boundary
        // at i = 2 and gets colorValue[1].
        for (int i = 0; i < scaleArr.length; i++) {
            if (value < Integer.parseInt(scaleArr[i])) {
                return getResources().getColor(colorValue[Math.min(Math.max(i - 1, 0), colorValue.length - 1)]);
            }
        }
        return getResources().getColor(colorValue[colorValue.length - 1]);
    }

    public void setBubbleColor(int index) {
        // SRC_IN keeps the marker's alpha and replaces its colors with colorValue[index]; index
        // must be 0 to 5.
        mBubblePaint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(colorValue[index]),
                PorterDuff.Mode.SRC_IN));
    }

    /**
     * Does not invalidate, so the ticks appear on the next draw; nothing shown turns them off
     * again.
     */
    public void setMaxMinSign(int max, int min) {
        drawItemMaxMin = true;
        mItemMaxValue = max;
        mItemMinValue = min;
    }

    public float getUnitWidth() {
        return unitWidth;
    }

    /**
     * Linear position value times unitWidth, which differs from the marker's piecewise position
     * when bands differ in size. With scaleWidth 100 and [0,50,100,...,500], 75 gives 90 here but
     * 150 for the marker.
     */
    public float getMaxUnitWidth() {
        return value * unitWidth;
    }
}
