/*
 * Draws a horizontal level bar in six colored segments (five after setUVData), with each scale
 * entry printed under a segment boundary and a marker bitmap floating above the bar at the value's
 * position. setScaleWidth sets the measured width and segment width. setData or setUVData then
 * stores the value and scale, which onDraw reads; setUVData also switches drawing to drawUvLine.
 * The marker's x position and its printed number are both multiplied by offset, so stepping
 * setOffset from 0 to 1 slides it in from the left while its number counts up. setMaxMinSign adds
 * thin ticks for a minimum and maximum on the six-segment bar.
 */
package com.fenvaro.air.widget;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.view.View;

import air.base.core.ColorRes;
import air.base.core.DrawableRes;
import com.fenvaro.air.utils.AqiUtils;

import java.util.Locale;

public class LevelLineView extends View {
    public static final String TAG = LevelLineView.class.getSimpleName();
    public static final int CIRCLE_R = 2;
    public static final int LINE_HEIGHT = 5;
    public static final int LINE_WIDTH = 25;
    public static final int LINE_MARGIN = 22;
    public static final int TEXT_SIZE = 11;
    public static final int TEXT_POSITION_Y = 35;
    public static final int BUBBLE_POSITION_Y = 33;
    /**
     * Stays -1 until setUVData sets it to 7, which onDraw uses to pick the five-segment layout;
     * setData never resets it.
     */
    private int type = -1;
    /**
     * Passed unchanged to AqiUtils.getMarkerBitmap for each marker.
     */
    private int which;
    private int value;
    /**
     * Starts at 0, so until setOffset is called the marker sits at x 0 and shows 0; the value-0
     * branch never multiplies x by it.
     */
    public float offset;

    /**
     * Starts as the drawable rendered in init and is replaced by each marker bitmap drawn; the
     * edge branches of both draw methods read its width before replacing it, so they center on the
     * previous bitmap's width.
     */
    private Bitmap mBubbleBitmap;
    private Paint mBubblePaint;
    private Path mBubblePath;
    private RectF mBubbleRectF;
    public float mAnimSch;
    public float mAnimHi;
    public Path mPath;
    /**
     * Set only by setMaxMinSign and never cleared here.
     */
    private boolean drawItemMaxMin = false;
    private int mItemMaxValue, mItemMinValue;

    /**
     * lineH is the bar thickness; textPositionY anchors the marker's bottom in the UV layout.
     */
    public float lineW, lineH, textPositionY, bubbleY;

    /**
     * Stays 0 until setScaleWidth; onMeasure reports it as the width, and both layouts center the
     * bar in it.
     */
    private int viewWidth;
    private int maxValue = 1000;
    public boolean isRtl;

    /**
     * Indexed by level in setBubbleColor and by segment in getLevelColor; an index outside 0 to 5
     * throws.
     */
    private int[] colorValue = {ColorRes.color_air_1, ColorRes.color_air_2,
            ColorRes.color_air_3, ColorRes.color_air_4, ColorRes.color_air_5, ColorRes.color_air_6};

    public Paint mainPaint;
    public Paint textPaint;
    public Paint thumbPaint;
    private int viewHeight;

    public LevelLineView(Context context) {
        super(context);
        init();
    }

    /**
     * Linear pixel distance for value over the whole bar, ignoring uneven scale gaps: at 1.2 px
     * per unit, value 250 gives 300 px.
     */
    public float getMaxUnitWidth() {
        return value * unitWidth;
    }

    public float getUnitWidth() {
        return unitWidth;
    }

    /**
     * Pixels per value unit across the full bar, set by setData and setUVData as the bar length
     * divided by the last scale entry.
     */
    private float unitWidth;

    public float lineMargin;
    /**
     * Pixel width of one segment; init gives a default from the screen width, then setScaleWidth
     * and setUVData each overwrite it, so whichever runs last wins.
     */
    private float scaleWidth;
    /**
     * The caller's array as passed to setData or setUVData, not a copy; scaleArr holds the same
     * entries as decimal strings for the labels and getLevelColor.
     */
    private int[] scaleIntArr;
    private String[] scaleArr;
    private float[] unitWidths;

    public LevelLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LevelLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LevelLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void init() {
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lineMargin = AqiUtils.dpToPx(LINE_MARGIN);
        // Fixed height reported by onMeasure; the bar sits 15dp above its bottom.
        viewHeight = (int) AqiUtils.dpToPx(65);
        // Default segment width, screen width less both margins and 100dp, over six; setScaleWidth
        // replaces it.
        scaleWidth = (dm.widthPixels - lineMargin * 2 - AqiUtils.dpToPx(100)) / 6;
        textPositionY = AqiUtils.spToPx(getContext(), TEXT_POSITION_Y);
        bubbleY = AqiUtils.spToPx(getContext(), BUBBLE_POSITION_Y);
        lineW = AqiUtils.dpToPx(LINE_WIDTH);
        lineH = AqiUtils.dpToPx(LINE_HEIGHT);
        int textSize = (int) AqiUtils.spToPx(getContext(), TEXT_SIZE);
        int circleR = (int) AqiUtils.dpToPx(CIRCLE_R);

        // Rendered once so that the first draw's edge branches have a bitmap width to center on
        // before any marker bitmap exists.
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
        textPaint.setColor(getResources().getColor(ColorRes.text_sub_title_color));
        textPaint.setAntiAlias(true);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setStrokeWidth(circleR);

        mAnimSch = 1;
        mAnimHi = 1;
        mPath = new Path();
    }

    private void drawLine(Canvas canvas) {
        // Centers six segments in viewWidth: with viewWidth 1080 and scaleWidth 143, leftPointX is
        // (1080 - 858) / 2 = 111.
        float leftPointX = (viewWidth - scaleWidth * 6) / 2;
        mainPaint.setColor(Color.TRANSPARENT);
        canvas.drawColor(Color.TRANSPARENT);
        // 15dp margin below the bar, reused as the gap from the bar's bottom to the label
        // baseline.
        int left = (int) AqiUtils.dpToPx(15);
        float lineTop = viewHeight - lineH - left;
        float lineBottom = viewHeight - left;
        mainPaint.setColor(getResources().getColor(ColorRes.color_air_1));
        // The rounded first segment reaches past its boundary; the square second segment, starting
        // at leftPointX + scaleWidth, is drawn over its right corners, so only the bar's left end
        // stays round.
        canvas.drawRoundRect(new RectF(leftPointX, lineTop, leftPointX * 2 + scaleWidth, lineBottom), 15, 15, mainPaint);
        mainPaint.setColor(getResources().getColor(ColorRes.color_air_2));
        canvas.drawRoundRect(new RectF(leftPointX * 2 + scaleWidth - leftPointX, lineTop, leftPointX + scaleWidth * 2, lineBottom), 0, 0, mainPaint);
        mainPaint.setColor(getResources().getColor(ColorRes.color_air_3));
        canvas.drawRoundRect(new RectF(leftPointX + scaleWidth * 2, lineTop, leftPointX + scaleWidth * 3, lineBottom), 0, 0, mainPaint);
        mainPaint.setColor(getResources().getColor(ColorRes.color_air_4));
        canvas.drawRoundRect(new RectF(leftPointX + scaleWidth * 3, lineTop, leftPointX + scaleWidth * 4, lineBottom), 0, 0, mainPaint);
        mainPaint.setColor(getResources().getColor(ColorRes.color_air_6));
        // The rounded last segment starts half a leftPointX before its boundary and is drawn
        // before the fifth, which then covers its left corners; swapping these two calls would
        // expose them.
        canvas.drawRoundRect(new RectF(leftPointX / 2 + scaleWidth * 5, lineTop, leftPointX + scaleWidth * 6, lineBottom), 15, 15, mainPaint);
        mainPaint.setColor(getResources().getColor(ColorRes.color_air_5));
        canvas.drawRoundRect(new RectF(leftPointX + scaleWidth * 4, lineTop, leftPointX + scaleWidth * 5, lineBottom), 0, 0, mainPaint);
        // textPaint stays black from here on, for the labels and the min/max ticks.
        textPaint.setColor(Color.BLACK);
        for (int i = 0; i < scaleArr.length; i++) {
            // Labels are centered on boundaries, so entry i sits at leftPointX + i * scaleWidth;
            // with seven entries the last one lands on the bar's right end.
            canvas.drawText(scaleArr[i], leftPointX + (i * scaleWidth), lineBottom + left, textPaint);
        }


        // Marks the item's minimum and maximum values on the bar
        if (drawItemMaxMin) {
            try {
                // Finds the first scale entry at or above the minimum. The mark is then
                // interpolated within the segment that ends at that entry. The scan starts at 1, so
                // a minimum at or below the first entry is placed against the first segment.
                for (int i = 1; i < scaleArr.length; i++) {
                    if (mItemMinValue > scaleIntArr[i]) {
                        continue;
                    } else {
                        // Fraction of the way through the segment, times its width: for entries 50
                        // and 100 and a minimum of 75, (75 - 50) / (100 - 50) gives half a
                        // segment. Equal neighbouring entries give 0 instead of dividing by zero.
                        float unitOffset = scaleWidth * (scaleIntArr[i] - scaleIntArr[i - 1] * 1.0F != 0 ? (mItemMinValue - scaleIntArr[i - 1]) * 1.0F / (scaleIntArr[i] - scaleIntArr[i - 1] * 1.0F) : 0);
                        float itemMarkX = scaleWidth * (i - 1) + leftPointX + unitOffset;
                        // Keeps the tick at or left of the bar's right end.
                        if (itemMarkX > leftPointX + scaleWidth * 6) {
                            itemMarkX = leftPointX + scaleWidth * 6;
                        }
                        // A 4px-wide tick reaching 5px above and below the bar.
                        canvas.drawRect(itemMarkX - 2, lineTop - 5, itemMarkX + 2, lineBottom + 5, textPaint);
                        break;
                    }
                }
                // Same placement for the maximum; a minimum or maximum above every entry draws no
                // tick.
                for (int i = 1; i < scaleArr.length; i++) {
                    if (mItemMaxValue <= scaleIntArr[i]) {
                        float unitOffset = scaleWidth * (scaleIntArr[i] - scaleIntArr[i - 1] * 1.0F != 0 ? (mItemMaxValue - scaleIntArr[i - 1]) * 1.0F / (scaleIntArr[i] - scaleIntArr[i - 1] * 1.0F) : 0);
                        float itemMarkX = scaleWidth * (i - 1) + leftPointX + unitOffset;
                        if (itemMarkX > leftPointX + scaleWidth * 6) {
                            itemMarkX = leftPointX + scaleWidth * 6;
                        }
                        canvas.drawRect(itemMarkX - 2, lineTop - 5, itemMarkX + 2, lineBottom + 5, textPaint);
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Marker top sits 32dp above the bar.
        float bitmapTop = lineTop - AqiUtils.dpToPx(32);
        // Zero pins the marker to the bar's start without applying offset.
        if (value == 0) {
            // Centers with the width of the bitmap held from the previous draw, before the line
            // below replaces it.
            float bitmapleft = leftPointX - (mBubbleBitmap.getWidth() / 2f);
            Bitmap mWeatherBitmap = AqiUtils.getMarkerBitmap(getContext().getResources(), String.valueOf((int) (value * offset)), false, which);
            mBubbleBitmap = mWeatherBitmap;
            canvas.drawBitmap(mWeatherBitmap, bitmapleft, bitmapTop, mBubblePaint);
        } else if (value >= scaleIntArr[scaleIntArr.length - 1]) {
            float bitmapleft = leftPointX - (mBubbleBitmap.getWidth() / 2f) + scaleWidth * 6;
            Bitmap mWeatherBitmap = AqiUtils.getMarkerBitmap(getContext().getResources(), String.valueOf((int) (value * offset)), false, which);
            mBubbleBitmap = mWeatherBitmap;
            canvas.drawBitmap(mWeatherBitmap, bitmapleft * offset, bitmapTop, mBubblePaint);
        } else {
            try {
                for (int i = 0; i < scaleArr.length; i++) {
                    // The first entry the value does not exceed ends the segment the marker falls
                    // in.
                    if (value <= scaleIntArr[i]) {
                        Bitmap mWeatherBitmap = AqiUtils.getMarkerBitmap(getContext().getResources(), String.valueOf((int) (value * offset)), false, which);
                        mBubbleBitmap = mWeatherBitmap;
                        float bitmapLeft = leftPointX - (mBubbleBitmap.getWidth() / 2f);
                        // Same interpolation as the ticks: entries 50 and 100 with value 75 give
                        // bitmapMarkX = bitmapLeft + 1.5 * scaleWidth, centering the marker
                        // halfway through the second segment.
                        float unitOffset = scaleWidth * (scaleIntArr[i] - scaleIntArr[i - 1] * 1.0F != 0 ? (value - scaleIntArr[i - 1]) * 1.0F / (scaleIntArr[i] - scaleIntArr[i - 1] * 1.0F) : 0);
                        float bitmapMarkX = scaleWidth * (i - 1) + bitmapLeft + unitOffset;
                        if (i < scaleIntArr.length) {
                            String message = "drawLine: " + i + "_________" + unitOffset + "______________" + scaleWidth;
                            if (bitmapMarkX > bitmapLeft + scaleWidth * 6) {
                                bitmapMarkX = bitmapLeft + scaleWidth * 6;
                            }
                            // Scaling x by offset slides the marker from the canvas's left edge
                            // toward its final spot as offset goes from 0 to 1, while its text
                            // shows value * offset.
                            canvas.drawBitmap(mWeatherBitmap, bitmapMarkX * offset, bitmapTop, mBubblePaint);
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Cancels any View animation set on this view after each frame.
        clearAnimation();
    }

    /**
     * Five-segment version of drawLine, used after setUVData; it draws no min/max ticks and sets
     * the marker's bottom from textPositionY instead of from the bar.
     */
    private void drawUvLine(Canvas canvas) {
        float leftPointX = (viewWidth - scaleWidth * 5) / 2;
        mainPaint.setColor(Color.TRANSPARENT);
        canvas.drawColor(Color.TRANSPARENT);
        int left = (int) AqiUtils.dpToPx(15);
        float lineTop = viewHeight - lineH - left;
        float lineBottom = viewHeight - left;
        mainPaint.setColor(getResources().getColor(ColorRes.color_air_1));
        // As in drawLine, the second segment is drawn over this one's right corners.
        canvas.drawRoundRect(new RectF(leftPointX, lineTop, leftPointX * 2 + scaleWidth, lineBottom), 15, 15, mainPaint);
        mainPaint.setColor(getResources().getColor(ColorRes.color_air_2));
        canvas.drawRoundRect(new RectF(leftPointX * 2 + scaleWidth - leftPointX, lineTop, leftPointX + scaleWidth * 2, lineBottom), 0, 0, mainPaint);
        mainPaint.setColor(getResources().getColor(ColorRes.color_air_3));
        canvas.drawRoundRect(new RectF(leftPointX + scaleWidth * 2, lineTop, leftPointX + scaleWidth * 3, lineBottom), 0, 0, mainPaint);
        mainPaint.setColor(getResources().getColor(ColorRes.color_air_6));
        // Drawn before the fourth segment so that one covers this rounded segment's left corners.
        canvas.drawRoundRect(new RectF(leftPointX / 2 + scaleWidth * 4, lineTop, leftPointX + scaleWidth * 5, lineBottom), 15, 15, mainPaint);
        mainPaint.setColor(getResources().getColor(ColorRes.color_air_4));
        canvas.drawRoundRect(new RectF(leftPointX + scaleWidth * 3, lineTop, leftPointX + scaleWidth * 4, lineBottom), 0, 0, mainPaint);
        textPaint.setColor(Color.BLACK);
        for (int i = 0; i < scaleArr.length; i++) {
            canvas.drawText(scaleArr[i], leftPointX + (i * scaleWidth), lineBottom + left, textPaint);
        }
        if (value == 0) {
            float bitmapleft = leftPointX - (mBubbleBitmap.getWidth() / 2f);
            Bitmap mWeatherBitmap = AqiUtils.getMarkerBitmap(getContext().getResources(), String.valueOf((int) (value * offset)), false, which);
            mBubbleBitmap = mWeatherBitmap;
            // Marker bottom sits 5dp above textPositionY.
            float bitmapTop = textPositionY - mBubbleBitmap.getHeight() - AqiUtils.dpToPx(5);
            canvas.drawBitmap(mWeatherBitmap, bitmapleft, bitmapTop, mBubblePaint);
        } else if (value >= scaleIntArr[scaleIntArr.length - 1]) {
            float bitmapleft = leftPointX - (mBubbleBitmap.getWidth() / 2f) + scaleWidth * 5;
            Bitmap mWeatherBitmap = AqiUtils.getMarkerBitmap(getContext().getResources(), String.valueOf((int) (value * offset)), false, which);
            mBubbleBitmap = mWeatherBitmap;
            float bitmapTop = textPositionY - mBubbleBitmap.getHeight() - AqiUtils.dpToPx(5);
            canvas.drawBitmap(mWeatherBitmap, bitmapleft * offset, bitmapTop, mBubblePaint);
        } else {
            try {
                for (int i = 0; i < scaleArr.length; i++) {
                    if (value <= scaleIntArr[i]) {
                        Bitmap mWeatherBitmap = AqiUtils.getMarkerBitmap(getContext().getResources(), String.valueOf((int) (value * offset)), false, which);
                        mBubbleBitmap = mWeatherBitmap;
                        float bitmapTop = textPositionY - mBubbleBitmap.getHeight() - AqiUtils.dpToPx(4);
                        float bitmapLeft = leftPointX - (mBubbleBitmap.getWidth() / 2f);
                        float unitOffset = scaleWidth * (scaleIntArr[i] - scaleIntArr[i - 1] * 1.0F != 0 ? (value - scaleIntArr[i - 1]) * 1.0F / (scaleIntArr[i] - scaleIntArr[i - 1] * 1.0F) : 0);
                        float bitmapMarkX = scaleWidth * (i - 1) + bitmapLeft + unitOffset;
                        if (i < scaleIntArr.length) {
                            String message = "drawLine: " + i + "_________" + unitOffset + "______________" + scaleWidth;
                            if (bitmapMarkX > bitmapLeft + scaleWidth * 5) {
                                bitmapMarkX = bitmapLeft + scaleWidth * 5;
                            }
                            canvas.drawBitmap(mWeatherBitmap, bitmapMarkX * offset, bitmapTop, mBubblePaint);
                        }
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
     * SRC_IN gives every non-transparent pixel drawn with mBubblePaint the level color and keeps
     * its alpha; level must be 0 to 5. It does not invalidate, so the color shows on the next
     * redraw.
     */
    public void setBubbleColor(int level) {
        mBubblePaint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(colorValue[level]), PorterDuff.Mode.SRC_IN));

    }

    /**
     * Renders the drawable at its intrinsic size, using ARGB_8888 when it is translucent and the
     * alpha-free RGB_565 when opaque. A drawable with no intrinsic size reports -1, which
     * Bitmap.createBitmap rejects.
     */
    public Bitmap getBitmapFormDrawable(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;

        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Pixel length of the six-segment bar.
     */
    public float getDistance() {
        return scaleWidth * 6;
    }

    /**
     * Returns the color of the segment that ends at the first scale entry the value is still
     * below. A value past every entry gets the last color. colorValue has six entries,
     * so a scale with more than seven entries can index past it.
     */
    public int getLevelColor(int value) {
        // Parses the labels back to ints: with scale 0, 50, 100 and value 75, the first larger
        // entry is 100 at index 2, giving colorValue[1]; a value below the first entry clamps to
        // colorValue[0].
        for (int i = 0; i < scaleArr.length; i++) {
            if (value < Integer.parseInt(scaleArr[i])) {
                return getResources().getColor(colorValue[Math.max(i - 1, 0)]);
            }
        }
        return getResources().getColor(colorValue[colorValue.length - 1]);
    }

    /**
     * Stores the value and the scale, then redraws. The scale needs at least one entry because its
     * last entry becomes maxValue; a last entry of 0 makes unitWidth infinite through float
     * division.
     */
    public void setData(int which, int value, int[] scaleArr) {
        this.which = which;
        this.value = value;
        this.scaleIntArr = scaleArr;
        this.scaleArr = new String[scaleArr.length];
        for (int i = 0; i < scaleArr.length; i++) {
            this.scaleArr[i] = scaleArr[i] + "";
        }
        maxValue = scaleArr[scaleArr.length - 1];
        unitWidth = getDistance() / maxValue;
        // Gaps between neighbouring entries in value units: 0, 50, 100 gives 50, 50.
        unitWidths = new float[scaleArr.length - 1];
        for (int i = 0; i < unitWidths.length; i++) {
            unitWidths[i] = scaleArr[i + 1] - scaleArr[i];
        }
        invalidate();
    }

    /**
     * Turns the ticks on for good without invalidating, so they appear on the next redraw.
     */
    public void setMaxMinSign(int max, int min) {
        this.drawItemMaxMin = true;
        this.mItemMaxValue = max;
        this.mItemMinValue = min;
    }

    public void setOffset(float offset) {
        this.offset = offset;
        invalidate();
    }

    /**
     * Must run before layout, because onMeasure reports viewWidth and this method does not request
     * a layout. At a density where 22dp is 66 px and 30dp is 90 px, a 1080 px view gives (1080 -
     * 132 - 90) / 6 = 143 px per segment. Running it after setUVData replaces the five-segment
     * width.
     */
    public void setScaleWidth(int viewWidth) {
        this.viewWidth = viewWidth;
        scaleWidth = (viewWidth - lineMargin * 2 - AqiUtils.dpToPx(30)) / 6;
    }

    /**
     * Its segment width comes from the screen width less both margins and 100dp, over five, not
     * from viewWidth; unitWidth spans those five segments.
     */
    public void setUVData(int which, int value, int[] scaleArr) {
        type = 7;
        scaleWidth = (AqiUtils.getScreenWidth(getContext()) - lineMargin * 2 - AqiUtils.dpToPx(100)) / 5;
        this.which = which;
        this.value = value;
        this.scaleIntArr = scaleArr;
        this.scaleArr = new String[scaleArr.length];
        for (int i = 0; i < scaleArr.length; i++) {
            this.scaleArr[i] = scaleArr[i] + "";
        }
        maxValue = scaleArr[scaleArr.length - 1];
        unitWidth = scaleWidth * 5 / maxValue;
        unitWidths = new float[scaleArr.length - 1];
        for (int i = 0; i < unitWidths.length; i++) {
            unitWidths[i] = scaleArr[i + 1] - scaleArr[i];
        }
        invalidate();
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

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always reports viewWidth by the fixed 65dp
        // height.
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
