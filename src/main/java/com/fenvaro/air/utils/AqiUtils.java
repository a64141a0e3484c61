/*
 * Maps an AQI value to one of six levels with level(), and from that level to colour and name
 * resources. It draws value bubbles as bitmaps in those colours. The rest are small unit and
 * screen-size helpers and a dialog showing one day's average, maximum and minimum of a pollutant.
 * Resource lookups need a Resources or Context from the caller, except dpToPx, which uses the
 * system density.
 */
package com.fenvaro.air.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;

import com.fenvaro.air.R;
import com.fenvaro.air.db.entity.AirElement;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * AQI helpers: level colours and names for a value, the value bubble drawn on the map and the
 * charts, unit conversion and screen size.
 */
public class AqiUtils {
    /** Upper bounds of the six AQI levels (good .. hazardous), each inclusive. */
    private static final int[] AQI_LEVELS = {50, 100, 150, 200, 300};
    /**
     * Indexed by level(), so both arrays need one entry more than AQI_LEVELS.
     */
    private static final int[] LEVEL_COLORS = {R.color.color_air_1, R.color.color_air_2, R.color.color_air_3,
            R.color.color_air_4, R.color.color_air_5, R.color.color_air_6};
    private static final int[] LEVEL_NAMES = {R.string.co_air_level_1, R.string.co_air_level_2, R.string.co_air_level_3,
            R.string.co_air_level_4, R.string.co_air_level_5, R.string.co_air_level_6};

    /** Level 0..5 of an AQI value; for example 57 is level 1. */
    private static int level(int aqi) {
        int i = 0;
        // Counts how many bounds the value exceeds. 100 stays level 1 because the bounds are
        // inclusive, 301 passes all five and is level 5, and zero or negative values are level 0.
        while (i < AQI_LEVELS.length && aqi > AQI_LEVELS[i]) {
            i++;
        }
        return i;
    }

    /** Colour resource of the level of aqi. */
    public static int getAqiColorRes(int aqi) {
        return LEVEL_COLORS[level(aqi)];
    }

    /** String resource naming the level of aqi (which is the scale; 0 is the AQI scale). */
    public static int getAqiLevelRes(int aqi, int which) {
        return LEVEL_NAMES[level(aqi)];
    }

    /** The value as shown beside the AQI bar, e.g. "AQI 57". */
    public static String formatAqi(int aqi, int which) {
        return String.format(Locale.getDefault(), "AQI %d", aqi);
    }

    public static float dpToPx(float dp) {
        // Uses the system display density rather than a context's, so no context is needed.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A rounded bubble with the value in white, in the colour of its AQI level (grey for "-" or
     * any other non-number). As a map marker it has a pointer under it.
     */
    public static Bitmap getMarkerBitmap(Resources res, String value, boolean isMarker, int which) {
        float density = res.getDisplayMetrics().density;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setFakeBoldText(true);
        Rect bounds = new Rect();
        // Text bounds are measured from the baseline, so bounds.top is negative; the drawText call
        // below subtracts it to centre the glyphs.
        textPaint.getTextBounds(value, 0, value.length(), bounds);

        int color;
        try {
            // Integer.parseInt rejects "-" and decimals such as "57.5", so those get grey.
            color = res.getColor(getAqiColorRes(Integer.parseInt(value)));
        } catch (NumberFormatException e) {
            color = Color.GRAY;
        }
        float padding = 6 * density;
        float pointer = isMarker ? 6 * density : 0;
        // The width is never below the bubble height, so narrow values get a circle and longer
        // ones a pill. Example at density 2 with text bounds 30 by 17: padding 12, width 54,
        // bubble height 41, and bitmap height 53 with the 12-pixel pointer.
        int width = (int) (Math.max(bounds.width(), bounds.height()) + padding * 2);
        int bubbleHeight = (int) (bounds.height() + padding * 2);
        Bitmap bitmap = Bitmap.createBitmap(width, (int) (bubbleHeight + pointer), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(color);
        canvas.drawRoundRect(new RectF(0, 0, width, bubbleHeight), bubbleHeight / 2f, bubbleHeight / 2f, bgPaint);
        if (isMarker) {
            Path path = new Path();
            // The triangle starts one pixel inside the bubble so no gap shows between them; it is
            // twice pointer wide and pointer tall.
            path.moveTo(width / 2f - pointer, bubbleHeight - 1);
            path.lineTo(width / 2f + pointer, bubbleHeight - 1);
            path.lineTo(width / 2f, bubbleHeight + pointer);
            path.close();
            canvas.drawPath(path, bgPaint);
        }
        canvas.drawText(value, (width - bounds.width()) / 2f - bounds.left, (bubbleHeight - bounds.height()) / 2f - bounds.top, textPaint);
        return bitmap;
    }

    /**
     * Shows one day's reading of a pollutant: tipType 0 is PM2.5, 1 PM10, 4 O3, 7 UV; title names
     * the day.
     */
    public static void showElementTip(WeakReference<Context> weakContext, int tipType, double avg, double max, double min, String title) {
        Context context = weakContext.get();
        if (context == null) {
            return;
        }
        String name;
        // Any tipType other than 0, 1 and 4, not only 7, gets the UV name.
        switch (tipType) {
            case 0:
                name = AirElement.NAME_PM25;
                break;
            case 1:
                name = AirElement.NAME_PM10;
                break;
            case 4:
                name = AirElement.NAME_O3;
                break;
            default:
                name = AirElement.NAME_UVI;
                break;
        }
        // The (int) casts truncate, so an average of 35.8 shows as 35.
        String message = String.format(Locale.getDefault(), "%s\nAvg: %d\nMax: %d\nMin: %d", name, (int) avg, (int) max, (int) min);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
