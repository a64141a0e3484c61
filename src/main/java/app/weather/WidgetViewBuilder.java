/*
 * Fills an ordinary Android view tree with weather data and themed images, then copies parts of it
 * into RemoteViews for a home-screen widget. updateWeatherViews sets texts and bitmaps from a
 * WeatherSnapshot. layoutForecastGroups measures the tree and hides forecast items that do not
 * fit. applyAfterEffect, addClockViews and addFunctionButtons then add a captured bitmap, live
 * clock overlays and tap targets to the RemoteViews. Each overlay is placed by summing a view's
 * offsets up its parent chain and multiplying by a scale factor, so those calls need a laid-out
 * tree. Themed images come from WeatherUtils.loadBitmapFromZip, keyed by an asset path and a theme
 * string.
 */
package app.weather;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.remote_view.services.WeatherWidgetService;
import fenvaro.lib.weather.remote_view.ui.cos_view._RemoteClockAnchorView;

import app.work.db.WeatherSnapshot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import app.model.AlarmEvent;
import app.model.CityData;
import app.model.CityForecast;
import app.model.DailyForecast;
import app.model.WeatherAlert;

import app.settings.UnitSettings;

import org.json.JSONException;
import org.json.JSONObject;

import app.res.LayoutIds;
import app.res.WidgetRuntime;
import app.res.WidgetViewIds;

/**
 * Declares only static helpers and no instance state, so every member is called through the class
 * name. No subclass is needed to use any of them.
 */
public abstract class WidgetViewBuilder {

    // Advances the shared sequence counter, wrapping after 15 entries.
    static {
        // The read-then-increment of WeatherUtils.count runs under the WeatherUtils class monitor,
        // so it is atomic only against other code that locks that same monitor.
        synchronized (WeatherUtils.class) {
            // The reset happens before indexing, so the index used is always 0 to 14.
            // WeatherUtils.sequence must therefore hold at least 15 entries.
            if (WeatherUtils.count >= 15) {
                WeatherUtils.count = 0;
            }
            int value = WeatherUtils.sequence[WeatherUtils.count++];
        }
    }

    /**
     * Renders the after-effect layer of the laid-out tree into a bitmap and puts it into the
     * remote after-effect image slot. updateWeatherViews leaves that layer INVISIBLE at its end,
     * so call this after it.
     */
    public static void applyAfterEffect(RemoteViews remoteViews, View rootView) {
        View afterEffectView = rootView.findViewById(WidgetViewIds.wrv_main_div_after_effect);
        if (afterEffectView != null) {
            // The layer is switched to VISIBLE for the capture and is left VISIBLE afterward. The
            // next updateWeatherViews call hides it again.
            afterEffectView.setVisibility(View.VISIBLE);
            Bitmap afterEffectBitmap = captureViewBitmap(afterEffectView);
            remoteViews.setImageViewBitmap(WidgetViewIds.wrv_remote_iv_after_effect, afterEffectBitmap);
            afterEffectBitmap.getAllocationByteCount();
        } else {
            // Passing a null bitmap clears any image that an earlier update placed in the remote
            // slot, so a layout without this layer shows nothing there.
            remoteViews.setImageViewBitmap(WidgetViewIds.wrv_remote_iv_after_effect, null);
        }
    }

    /**
     * Returns a drawing of the view at its current size. It returns a 1x1 ALPHA_8 placeholder when
     * the view has no area or when allocation runs out of memory, so callers always get a non-null
     * bitmap.
     */
    public static Bitmap captureViewBitmap(View view) {
        try {
            int width = view.getWidth();
            int height = view.getHeight();
            // Bitmap.createBitmap throws for a zero width or height, so an unmeasured or collapsed
            // view takes the placeholder path instead.
            if (width < 1 || height < 1) {
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            }
            // Re-measures and lays the view out at exactly its current size, so every child has
            // final bounds before draw is called.
            measureAndLayout(view, width, height);
            // On API 28 and lower, the view is drawn at 66% scale into a 16-bit bitmap. For
            // example, a 300x200 view becomes 198x132, which is 26,136 pixels at 2 bytes or 52,272
            // bytes, compared with 300x200x4 = 240,000 bytes on the ARGB_8888 path below.
            if (Build.VERSION.SDK_INT <= 28) {
                Bitmap scaledBitmap = Bitmap.createBitmap((int) (view.getWidth() * 0.66f), (int) (view.getHeight() * 0.66f), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(scaledBitmap);
                // Scaling the canvas by the same 0.66 factor used for the bitmap size fits the
                // whole view into the smaller bitmap. save and restoreToCount bracket that
                // transform.
                int save = canvas.save();
                canvas.scale(0.66f, 0.66f);
                view.draw(canvas);
                canvas.restoreToCount(save);
                return scaledBitmap;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        } catch (OutOfMemoryError e) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        }
    }

    /**
     * Builds three tapable images (location, refresh, configure) in the remote function container.
     * Each one copies the position, padding and size of a view in rootView, with f multiplying
     * every pixel value. str is passed to loadBitmapFromZip as the theme argument.
     */
    public static void addFunctionButtons(int appWidgetId, View rootView, RemoteViews remoteViews, float f, String str, boolean useActivityIntent) {
        boolean isRtl;
        // addView appends, so the container is emptied first. Without this, repeated updates would
        // stack duplicate buttons.
        remoteViews.removeAllViews(WidgetViewIds.wrv_remote_div_func);
        // The remote container copies the tree's layout direction. A direction value of 1 is
        // View.LAYOUT_DIRECTION_RTL, which decides below which side the horizontal offset is
        // applied to.
        remoteViews.setInt(WidgetViewIds.wrv_remote_div_func, "setLayoutDirection", rootView.getLayoutDirection());
        if (rootView.getLayoutDirection() == 1) {
            isRtl = true;
        } else {
            isRtl = false;
        }
        Intent locationServiceIntent = new Intent("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_CHANGE_LOCATION");
        locationServiceIntent.setClass(WidgetRuntime.appContext, WeatherWidgetService.class);
        locationServiceIntent.putExtra("appWidgetId", appWidgetId);
        // These activity intents come from the host and are used for the location button only when
        // useActivityIntent is true. Otherwise the location tap goes to WeatherWidgetService.
        Intent[] locationIntents = WidgetRuntime.host.buildManagementIntents();
        Intent refreshServiceIntent = new Intent("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA");
        refreshServiceIntent.setClass(WidgetRuntime.appContext, WeatherWidgetService.class);
        refreshServiceIntent.putExtra("appWidgetId", appWidgetId);
        AppWidgetProviderInfo appWidgetProviderInfo = AppWidgetManager.getInstance(WidgetRuntime.appContext).getAppWidgetInfo(appWidgetId);
        // When the system knows this widget, the configure button opens the provider's configure
        // component with the widget id. Otherwise it falls back to the host's widget intents.
        Intent[] defaultIntents = appWidgetProviderInfo == null ? WidgetRuntime.host.buildWidgetsIntents() : new Intent[]{new Intent().setComponent(appWidgetProviderInfo.configure).putExtra("appWidgetId", appWidgetId)};
        // Request codes are offset per button and widget, so each widget gets its own
        // PendingIntents and FLAG_UPDATE_CURRENT does not overwrite another widget's extras. For
        // example, widget 17 gets 400017 here, 300017 for refresh and 500017 for configure. From
        // Android O, services are started with getForegroundService, as background service starts
        // are restricted there.
        PendingIntent clickLocationToApp = useActivityIntent ? PendingIntent.getActivities(WidgetRuntime.appContext, 400000 + appWidgetId, locationIntents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? PendingIntent.getForegroundService(WidgetRuntime.appContext, 400000 + appWidgetId, locationServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getService(WidgetRuntime.appContext, 400000 + appWidgetId, locationServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent clickRefreshToApp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? PendingIntent.getForegroundService(WidgetRuntime.appContext, 300000 + appWidgetId, refreshServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getService(WidgetRuntime.appContext, 300000 + appWidgetId, refreshServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent clickConfigToApp = PendingIntent.getActivities(WidgetRuntime.appContext, appWidgetId + 500000, defaultIntents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // These may be null or hidden in a given layout. addImageButton skips such views and adds
        // no button for them.
        AppCompatImageView locationImageView = rootView.findViewById(WidgetViewIds.wrv_func_location);
        AppCompatImageView refreshImageView = rootView.findViewById(WidgetViewIds.wrv_func_refresh);
        AppCompatImageView configImageView = rootView.findViewById(WidgetViewIds.wrv_func_theme);
        addImageButton(remoteViews, locationImageView, "function/wrv_func_location", str, clickLocationToApp, f, isRtl);
        addImageButton(remoteViews, refreshImageView, "function/wrv_func_refresh", str, clickRefreshToApp, f, isRtl);
        addImageButton(remoteViews, configImageView, "function/wrv_func_theme", str, clickConfigToApp, f, isRtl);
    }

    /**
     * Adds one themed image button to the remote function container at the view's scaled position.
     * It returns the byte size of the loaded source bitmap, or 0 when the view is missing, GONE up
     * its chain, has no area, or the theme has no image.
     */
    public static int addImageButton(RemoteViews remoteViews, AppCompatImageView imageView, String str, String str2, PendingIntent pendingIntent, float f, boolean rtl) {
        int allocationByteCount = 0;
        // The size check multiplies as float, so any zero or negative dimension rejects the view
        // before any asset is loaded.
        if (imageView == null || isHidden(imageView) || ((float) imageView.getWidth()) * imageView.getHeight() <= 0.0f) {
            return 0;
        }
        // str is the asset path inside the theme archive and str2 is the theme. A null result adds
        // nothing.
        Bitmap buttonBitmap = WeatherUtils.loadBitmapFromZip(str, str2);
        if (buttonBitmap != null) {
            allocationByteCount = buttonBitmap.getAllocationByteCount();
            RemoteViews buttonRemoteViews = new RemoteViews(WidgetRuntime.appContext.getPackageName(), LayoutIds.widget_remote_image_button);
            // The image's padding is carried over scaled by f. For example, 8 px padding with f =
            // 1.5 becomes 12 px.
            buttonRemoteViews.setViewPadding(WidgetViewIds.wrv_remote_image_button, (int) (((float) imageView.getPaddingLeft()) * f), (int) (((float) imageView.getPaddingTop()) * f), (int) (((float) imageView.getPaddingRight()) * f), (int) (((float) imageView.getPaddingBottom()) * f));
            // The vertical offset stays in view pixels and is scaled on the next padding call. The
            // horizontal offset is scaled here, so both end up multiplied by f once.
            int computeVerticalOffset = computeVerticalOffset(imageView);
            int computeHorizontalOffset = (int) (((float) computeHorizontalOffset(imageView, rtl)) * f);
            // The wrapper's left and top padding place the button where the view sits. In RTL, the
            // horizontal offset goes on the right, matching computeHorizontalOffset, which
            // measures from the parent's right edge.
            buttonRemoteViews.setViewPadding(WidgetViewIds.wrv_remote_Padding, rtl ? 0 : computeHorizontalOffset, (int) (((float) computeVerticalOffset) * f), rtl ? computeHorizontalOffset : 0, 0);
            // Content size excludes padding, because padding is applied separately above. For
            // example, a 48 px wide view with 8 px side padding gives 32 px, which is 48 px at f =
            // 1.5.
            int measuredWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            int scaledHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            int targetWidth = (int) ((float) measuredWidth * f);
            int targetHeight = (int) ((float) scaledHeight * f);
            // createScaledBitmap rejects non-positive sizes. In that case the button is still
            // added with its click action but without an image.
            if (targetWidth > 0 && targetHeight > 0) {
                buttonRemoteViews.setImageViewBitmap(WidgetViewIds.wrv_remote_image_button, Bitmap.createScaledBitmap(buttonBitmap, targetWidth, targetHeight, true));
            }
            buttonRemoteViews.setOnClickPendingIntent(WidgetViewIds.wrv_remote_image_button, pendingIntent);
            remoteViews.addView(WidgetViewIds.wrv_remote_div_func, buttonRemoteViews);
        }
        // The count reflects the unscaled source bitmap, not the scaled copy sent to the
        // RemoteViews.
        return allocationByteCount;
    }

    /**
     * For each clock anchor that is not GONE, adds a remote clock at the anchor's scaled position
     * and text size, showing time in the given zone with a format chosen by the anchor's id group.
     * It then adds tap areas over the time containers. Every clock and tap area opens the system
     * alarms screen.
     */
    public static void addClockViews(View view, RemoteViews remoteViews, float f, TimeZone timeZone) {
        boolean rtl;
        // Holds 18 anchor ids: six formats (hour, minute, hour:minute, date, date plus full
        // weekday, date plus short weekday), each in three variants.
        int[] clockIds = new int[]{
                WidgetViewIds.wrv_main_text_clock_HH_0,
                WidgetViewIds.wrv_main_text_clock_HH_1,
                WidgetViewIds.wrv_main_text_clock_HH_2,
                WidgetViewIds.wrv_main_text_clock_MM_0,
                WidgetViewIds.wrv_main_text_clock_MM_1,
                WidgetViewIds.wrv_main_text_clock_MM_2,
                WidgetViewIds.wrv_main_text_clock_HHMM_0,
                WidgetViewIds.wrv_main_text_clock_HHMM_1,
                WidgetViewIds.wrv_main_text_clock_HHMM_2,
                WidgetViewIds.wrv_main_text_clock_MMDD_0,
                WidgetViewIds.wrv_main_text_clock_MMDD_1,
                WidgetViewIds.wrv_main_text_clock_MMDD_2,
                WidgetViewIds.wrv_main_text_clock_MMDD_EEEE_0,
                WidgetViewIds.wrv_main_text_clock_MMDD_EEEE_1,
                WidgetViewIds.wrv_main_text_clock_MMDD_EEEE_2,
                WidgetViewIds.wrv_main_text_clock_MMDD_EE_0,
                WidgetViewIds.wrv_main_text_clock_MMDD_EE_1,
                WidgetViewIds.wrv_main_text_clock_MMDD_EE_2
        };
        // The container is cleared first because both loops below only append views.
        remoteViews.removeAllViews(WidgetViewIds.wrv_remote_div_TextClock);
        remoteViews.setInt(WidgetViewIds.wrv_remote_div_TextClock, "setLayoutDirection", view.getLayoutDirection());
        if (view.getLayoutDirection() == 1) {
            rtl = true;
        } else {
            rtl = false;
        }
        // The 12/24-hour choice and date pattern are read once and shared by all anchors in this
        // pass.
        boolean format24 = use24HourClock();
        String pattern = WeatherUtils.getDatePattern();

        for (int i : clockIds) {
            _RemoteClockAnchorView remoteClockAnchorView = view.findViewById(i);
            if (remoteClockAnchorView == null || isHidden(remoteClockAnchorView)) {
                continue;
            }
            // INVISIBLE keeps the anchor's layout space but stops it drawing. isHidden only treats
            // GONE as hidden, so the anchor is still found on later passes.
            remoteClockAnchorView.setVisibility(View.INVISIBLE);

            RemoteViews clockRemoteViews = new RemoteViews(WidgetRuntime.appContext.getPackageName(), remoteClockAnchorView.clockLayout);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX and getTextSize returns pixels, so the remote
            // text is the anchor's pixel size times f. For example, 40 px at f = 0.5 gives 20 px.
            clockRemoteViews.setTextViewTextSize(WidgetViewIds.wrv_remote_TextClock, 0, f *  remoteClockAnchorView.getTextSize());
            clockRemoteViews.setTextColor(WidgetViewIds.wrv_remote_TextClock, remoteClockAnchorView.getCurrentTextColor());
            // Setting the zone makes the remote clock show the city's local time instead of the
            // device's time.
            clockRemoteViews.setString(WidgetViewIds.wrv_remote_TextClock, "setTimeZone", timeZone.getID());
            timeZone.getID();
            if (i == WidgetViewIds.wrv_main_text_clock_HH_0 || i == WidgetViewIds.wrv_main_text_clock_HH_1 || i == WidgetViewIds.wrv_main_text_clock_HH_2) {
                // The same pattern goes to both the 12-hour and 24-hour setters, so the shown
                // format follows use24HourClock and not the system setting. For example, at 15:00
                // in 12-hour mode, "hh" shows "03".
                clockRemoteViews.setCharSequence(WidgetViewIds.wrv_remote_TextClock, "setFormat12Hour", format24 ? "HH" : "hh");
                clockRemoteViews.setCharSequence(WidgetViewIds.wrv_remote_TextClock, "setFormat24Hour", format24 ? "HH" : "hh");
            } else if (i == WidgetViewIds.wrv_main_text_clock_MM_0 || i == WidgetViewIds.wrv_main_text_clock_MM_1 || i == WidgetViewIds.wrv_main_text_clock_MM_2) {
                clockRemoteViews.setCharSequence(WidgetViewIds.wrv_remote_TextClock, "setFormat12Hour", "mm");
                clockRemoteViews.setCharSequence(WidgetViewIds.wrv_remote_TextClock, "setFormat24Hour", "mm");
            } else if (i == WidgetViewIds.wrv_main_text_clock_HHMM_0 || i == WidgetViewIds.wrv_main_text_clock_HHMM_1 || i == WidgetViewIds.wrv_main_text_clock_HHMM_2) {
                clockRemoteViews.setCharSequence(WidgetViewIds.wrv_remote_TextClock, "setFormat12Hour", format24 ? "HH:mm" : "hh:mm");
                clockRemoteViews.setCharSequence(WidgetViewIds.wrv_remote_TextClock, "setFormat24Hour", format24 ? "HH:mm" : "hh:mm");
            } else if (i == WidgetViewIds.wrv_main_text_clock_MMDD_0 || i == WidgetViewIds.wrv_main_text_clock_MMDD_1 || i == WidgetViewIds.wrv_main_text_clock_MMDD_2) {
                // Date anchors use the pattern from WeatherUtils.getDatePattern. The weekday
                // variants append " EEEE" (full name) or " EE" (short name) to it.
                clockRemoteViews.setCharSequence(WidgetViewIds.wrv_remote_TextClock, "setFormat12Hour", pattern);
                clockRemoteViews.setCharSequence(WidgetViewIds.wrv_remote_TextClock, "setFormat24Hour", pattern);
            } else if (i == WidgetViewIds.wrv_main_text_clock_MMDD_EEEE_0 || i == WidgetViewIds.wrv_main_text_clock_MMDD_EEEE_1 || i == WidgetViewIds.wrv_main_text_clock_MMDD_EEEE_2) {
                clockRemoteViews.setCharSequence(WidgetViewIds.wrv_remote_TextClock, "setFormat12Hour", pattern + " EEEE");
                clockRemoteViews.setCharSequence(WidgetViewIds.wrv_remote_TextClock, "setFormat24Hour", pattern + " EEEE");
            } else if (i == WidgetViewIds.wrv_main_text_clock_MMDD_EE_0 || i == WidgetViewIds.wrv_main_text_clock_MMDD_EE_1 || i == WidgetViewIds.wrv_main_text_clock_MMDD_EE_2) {
                clockRemoteViews.setCharSequence(WidgetViewIds.wrv_remote_TextClock, "setFormat12Hour", pattern + " EE");
                clockRemoteViews.setCharSequence(WidgetViewIds.wrv_remote_TextClock, "setFormat24Hour", pattern + " EE");
            }



            int computeVerticalOffset = computeVerticalOffset(remoteClockAnchorView);
            int computeHorizontalOffset = (int) (((float) computeHorizontalOffset(remoteClockAnchorView, rtl)) * f);
            clockRemoteViews.setViewPadding(WidgetViewIds.wrv_remote_Padding,
                    rtl ? 0 : computeHorizontalOffset,
                    (int) (((float) computeVerticalOffset) * f),
                    rtl ? computeHorizontalOffset : 0, 0);

            // Every clock and time container uses request code 600000 with the same intent, so
            // they all resolve to one shared PendingIntent.
            Intent[] openAppIntent = {new Intent("android.intent.action.SHOW_ALARMS")};
            PendingIntent pendingIntentOpenApp = PendingIntent.getActivities(WidgetRuntime.appContext, 600000,
                    openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            clockRemoteViews.setOnClickPendingIntent(WidgetViewIds.wrv_remote_TextClock, pendingIntentOpenApp);

            remoteViews.addView(WidgetViewIds.wrv_remote_div_TextClock, clockRemoteViews);
        }

        // These containers get tap areas only. They are added even when GONE or sized zero,
        // because no isHidden or size check is applied.
        int[] timeDivIds = new int[]{
                WidgetViewIds.wrv_main_div_time_0,
                WidgetViewIds.wrv_main_div_time_1,
                WidgetViewIds.wrv_main_div_time_2
        };

        for (int divId : timeDivIds) {
            View timeDiv = view.findViewById(divId);
            if (timeDiv != null) {
                // The clickable layout is sized by padding alone. Its left and top padding equal
                // the container's width and height, in unscaled view pixels.
                RemoteViews timeDivRemoteViews = new RemoteViews(WidgetRuntime.appContext.getPackageName(), LayoutIds.widget_remote_clickable_div);
                int computeVerticalOffset = computeVerticalOffset(timeDiv);
                int computeHorizontalOffset = computeHorizontalOffset(timeDiv, rtl);
                timeDivRemoteViews.setViewPadding(WidgetViewIds.wrv_remote_Padding,
                        rtl ? 0 : (int) (((float) computeHorizontalOffset) * f),
                        (int) (((float) computeVerticalOffset) * f),
                        rtl ? (int) (((float) computeHorizontalOffset) * f) : 0,
                        0);
                timeDivRemoteViews.setViewPadding(WidgetViewIds.wrv_remote_clickable_div,
                        timeDiv.getWidth(),
                        timeDiv.getHeight(),
                        0,
                        0);

                Intent[] openAppIntent = {new Intent("android.intent.action.SHOW_ALARMS")};
                PendingIntent pendingIntentOpenApp = PendingIntent.getActivities(WidgetRuntime.appContext, 600000,
                        openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                timeDivRemoteViews.setOnClickPendingIntent(WidgetViewIds.wrv_remote_clickable_div, pendingIntentOpenApp);
                // Tap areas go into the same container as the clocks and are added after them.
                remoteViews.addView(WidgetViewIds.wrv_remote_div_TextClock, timeDivRemoteViews);
            }
        }
    }

    /**
     * Walks the tree depth-first and returns every AppCompatImageView in child order. An image
     * view is not descended into, so nested groups are searched only through non-image ViewGroups.
     */
    public static ArrayList collectImageViews(ViewGroup viewGroup) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof AppCompatImageView) {
                list.add((AppCompatImageView) childAt);
            } else if (childAt instanceof ViewGroup) {
                list.addAll(collectImageViews((ViewGroup) childAt));
            }
        }
        return list;
    }

    /**
     * digit is a 1-based position from the right of str. For example, with "23", position 1 gives
     * '3', position 2 gives '2', and position 3 returns null because the string is too short. A
     * '_' character maps to the negative-sign image.
     */
    public static Bitmap getDigitBitmap(int digit, String str, String str2) {
        if (str.length() >= digit) {
            char charAt = str.charAt(str.length() - digit);
            if (charAt == '_') {
                return loadDigitBitmap("negative", str2);
            }
            return loadDigitBitmap("" + charAt, str2);
        }
        return null;
    }

    /**
     * Digit images live at digit/digit_<name> in the theme, such as digit/digit_7 or
     * digit/digit_degree.
     */
    public static Bitmap loadDigitBitmap(String str, String str2) {
        return WeatherUtils.loadBitmapFromZip("digit/digit_" + str, str2);
    }

    /**
     * Sums each ancestor's offset up to the topmost ViewGroup, whose own position contributes 0
     * because its parent is not a ViewGroup. In LTR mode, a child at left 10 inside a parent at
     * left 20 gives 30. In RTL mode, each step uses the parent's width minus the child's right
     * edge, for example 100 - 90 = 10.
     */
    public static int computeHorizontalOffset(View view, boolean rtl) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            return computeHorizontalOffset((View) parent, rtl) + (rtl ? (((ViewGroup) parent).getWidth() - view.getRight()) : view.getLeft());
        }
        return 0;
    }

    /**
     * Works like the horizontal case using top edges only, so a view at top 5 inside a parent at
     * top 40 gives 45.
     */
    public static int computeVerticalOffset(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            return computeVerticalOffset((View) parent) + view.getTop();
        }
        return 0;
    }

    /**
     * Time format mode 1 forces 24-hour and mode 2 forces 12-hour. Any other value follows the
     * system setting for the app context.
     */
    public static boolean use24HourClock() {
        int timeFormatMode = UnitSettings.getTimeFormatMode();
        int tmode;
        if (timeFormatMode != 1) {
            if (timeFormatMode != 2) {
                tmode = 0;
            } else {
                tmode = 2;
            }
        } else {
            tmode = 1;
        }
        if (tmode != 1) {
            if (tmode != 2) {
                return DateFormat.is24HourFormat(WidgetRuntime.appContext);
            }
            return false;
        }
        return true;
    }

    /**
     * Only GONE (8) counts as hidden, checked on the view and then on each ancestor. INVISIBLE
     * views still report false, which is why INVISIBLE clock anchors keep getting remote clocks.
     */
    public static boolean isHidden(View view) {
        if (view.getVisibility() == 8) {
            return true;
        }
        if (view.getParent() instanceof View) {
            return isHidden((View) view.getParent());
        }
        return false;
    }

    public static void measureAndLayout(View view, int i, int i2) {
        // EXACTLY forces the view to exactly i by i2 pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(i2, View.MeasureSpec.EXACTLY));
        // Lays the view out at the origin, so its own left and top become 0. Offsets computed
        // later therefore start from this view.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }


    /**
     * Shows a temperature string as images in the container v: optional degree and minus images
     * plus up to three digit images. It returns the summed byte size of the loaded bitmaps. A null
     * container returns 0. When v is not null, all five image views are used without null checks,
     * so the container must hold each of them.
     */
    public static int updateTemperatureImages(View v, String theme, String temperature) {
        if (v == null) {
            return 0;
        }
        AppCompatImageView appCompatImageViewOne = v.findViewById(WidgetViewIds.wrv_main_iv_temp_num_1);
        AppCompatImageView appCompatImageViewTen = v.findViewById(WidgetViewIds.wrv_main_iv_temp_num_10);
        AppCompatImageView appCompatImageViewHundred = v.findViewById(WidgetViewIds.wrv_main_iv_temp_num_100);
        AppCompatImageView appCompatImageViewDegree = v.findViewById(WidgetViewIds.wrv_main_iv_temp_num_degree);
        AppCompatImageView appCompatImageViewNegative = v.findViewById(WidgetViewIds.wrv_main_iv_temp_num_negative);
        int byteCount = 0;

        Bitmap degree;
        // The degree image is shown only when the string has a "°" and the theme supplies the
        // image. Otherwise the degree view is GONE.
        if (temperature.contains("°")) {
            degree = loadDigitBitmap("degree", theme);
            if (degree != null) {
                byteCount += degree.getAllocationByteCount();
                appCompatImageViewDegree.setImageBitmap(degree);
                appCompatImageViewDegree.setVisibility(View.VISIBLE);
            } else {
                appCompatImageViewDegree.setVisibility(View.GONE);
            }
        } else {
            appCompatImageViewDegree.setVisibility(View.GONE);
        }

        Bitmap minus;
        // Any "-" in the string shows the separate minus image. The digits below are read after
        // the sign is removed.
        if (temperature.contains("-")) {
            minus = loadDigitBitmap("negative", theme);
            if (minus != null) {
                byteCount += minus.getAllocationByteCount();
                appCompatImageViewNegative.setImageBitmap(minus);
                appCompatImageViewNegative.setVisibility(View.VISIBLE);
            } else {
                appCompatImageViewNegative.setVisibility(View.GONE);
            }
        } else {
            appCompatImageViewNegative.setVisibility(View.GONE);
        }

        // Removes both symbols so only digits remain. For example, "-12°" becomes "12", so the
        // ones place shows 2, the tens place shows 1, and the hundreds view is GONE because
        // getDigitBitmap returns null for position 3.
        String removedSymbols = temperature.replace("°", "").replace("-", "");
        Bitmap one = getDigitBitmap(1, removedSymbols, theme);
        if (one != null) {
            byteCount += one.getAllocationByteCount();
            appCompatImageViewOne.setImageBitmap(one);
            appCompatImageViewOne.setVisibility(View.VISIBLE);
        } else {
            appCompatImageViewOne.setVisibility(View.GONE);
        }

        Bitmap ten = getDigitBitmap(2, removedSymbols, theme);
        if (ten != null) {
            byteCount += ten.getAllocationByteCount();
            appCompatImageViewTen.setImageBitmap(ten);
            appCompatImageViewTen.setVisibility(View.VISIBLE);
        } else {
            appCompatImageViewTen.setVisibility(View.GONE);
        }

        Bitmap hundred = getDigitBitmap(3, removedSymbols, theme);
        if (hundred != null) {
            byteCount += hundred.getAllocationByteCount();
            appCompatImageViewHundred.setImageBitmap(hundred);
            appCompatImageViewHundred.setVisibility(View.VISIBLE);
        } else {
            appCompatImageViewHundred.setVisibility(View.GONE);
        }

        return byteCount;
    }
    /**
     * Replaces images in up to 20 known views with themed assets at wrv_ui_iv/<name>. Views with
     * other ids are untouched, and a view keeps its current image when the theme lacks the asset.
     * view must be a ViewGroup because of the cast.
     */
    public static void updateUiImages(View view, String theme) {
        ArrayList<AppCompatImageView> imageViews = collectImageViews((ViewGroup) view);
        SparseArray sparseArray = new SparseArray();
        sparseArray.put(WidgetViewIds.wrv_ui_iv_00, "wrv_ui_iv_00");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_01, "wrv_ui_iv_01");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_02, "wrv_ui_iv_02");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_03, "wrv_ui_iv_03");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_04, "wrv_ui_iv_04");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_05, "wrv_ui_iv_05");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_06, "wrv_ui_iv_06");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_07, "wrv_ui_iv_07");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_08, "wrv_ui_iv_08");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_09, "wrv_ui_iv_09");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_10, "wrv_ui_iv_10");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_11, "wrv_ui_iv_11");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_12, "wrv_ui_iv_12");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_13, "wrv_ui_iv_13");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_14, "wrv_ui_iv_14");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_15, "wrv_ui_iv_15");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_16, "wrv_ui_iv_16");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_17, "wrv_ui_iv_17");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_18, "wrv_ui_iv_18");
        sparseArray.put(WidgetViewIds.wrv_ui_iv_19, "wrv_ui_iv_19");
        Iterator<AppCompatImageView> it = imageViews.iterator();
        while (it.hasNext()) {
            AppCompatImageView imageView = it.next();
            int id = imageView.getId();
            // indexOfKey returns a negative value for ids not in the map, so only the 20 listed
            // ids load an asset.
            if (sparseArray.indexOfKey(id) >= 0) {
                Bitmap loadBitmapFromZip = WeatherUtils.loadBitmapFromZip("wrv_ui_iv/" + ((String) sparseArray.get(id)), theme);
                if (loadBitmapFromZip != null) {
                    loadBitmapFromZip.getAllocationByteCount();
                    imageView.setImageBitmap(loadBitmapFromZip);
                }
            }
        }
    }


    /**
     * Fills every optional text and image view in the tree from the snapshot and theme, and skips
     * any id the layout lacks. With a null snapshot, placeholders such as "Weather", "0°", "0%"
     * and "H/D" are shown. Clock texts are set and left INVISIBLE, and the after-effect layer ends
     * INVISIBLE.
     */
    public static void updateWeatherViews(View root, String theme, WeatherSnapshot snapshot, boolean UseSystemTheme, boolean updateWidgetUI) {
        int weatherIconIndex;
        int finalBackgroundIconIndex;

        // All dates and times below use the city's zone, or the device default when there is no
        // snapshot.
        TimeZone timeZone = snapshot == null ? TimeZone.getDefault() : snapshot.cityData.timeZone;
        // The date pattern and hour labels use Locale.US. Weekday names use the device locale, so
        // they appear in the user's language.
        SimpleDateFormat standardDateFormat = new SimpleDateFormat(WeatherUtils.getDatePattern(), Locale.US);
        standardDateFormat.setTimeZone(timeZone);
        SimpleDateFormat dateFormatEE = new SimpleDateFormat("EE", Locale.getDefault());
        dateFormatEE.setTimeZone(timeZone);
        SimpleDateFormat dateFormatEEEE = new SimpleDateFormat("EEEE", Locale.getDefault());
        dateFormatEEEE.setTimeZone(timeZone);
        // With 24-hour time, an hour label reads like "15:00". Otherwise it reads like "03 PM".
        SimpleDateFormat hourDateFormat = new SimpleDateFormat(use24HourClock() ? "HH:mm" : "hh a", Locale.US);
        hourDateFormat.setTimeZone(timeZone);

        // Current conditions come from the first hourlyList entry, cast to DailyForecast. Today's
        // range comes from the first dailyList entry, cast to CityForecast. Either is null when
        // the snapshot is missing or its list is empty.
        DailyForecast dailyForecast = snapshot == null || snapshot.hourlyList.isEmpty() ? null : (DailyForecast) snapshot.hourlyList.get(0);
        CityForecast hourlyForecast = snapshot == null || snapshot.dailyList.isEmpty() ? null : (CityForecast) snapshot.dailyList.get(0);
        AppCompatTextView locationTextView = root.findViewById(WidgetViewIds.wrv_main_tv_location);
        AppCompatTextView desTextView = root.findViewById(WidgetViewIds.wrv_main_tv_des);
        AppCompatTextView tempTextView = root.findViewById(WidgetViewIds.wrv_main_tv_temp);
        AppCompatTextView tempDayTextView = root.findViewById(WidgetViewIds.wrv_main_tv_daily_temp);
        AppCompatTextView tempMaxTextView = root.findViewById(WidgetViewIds.wrv_main_tv_max_temp);
        AppCompatTextView tempMinTextView = root.findViewById(WidgetViewIds.wrv_main_tv_min_temp);
        AppCompatTextView tvRain = root.findViewById(WidgetViewIds.wrv_main_tv_rain);
        AppCompatTextView windTextView = root.findViewById(WidgetViewIds.wrv_main_tv_wind);
        AppCompatImageView weatherIcon = root.findViewById(WidgetViewIds.wrv_main_weather_ic);
        AppCompatImageView bgView = root.findViewById(WidgetViewIds.wrv_main_bg);
        AppCompatImageView fgView = root.findViewById(WidgetViewIds.wrv_main_fg);
        View divAlarm = root.findViewById(WidgetViewIds.wrv_div_alarm);
        AppCompatTextView alarmTitle = root.findViewById(WidgetViewIds.wrv_main_tv_alarm_title);
        AppCompatTextView alarmContent = root.findViewById(WidgetViewIds.wrv_main_tv_alarm_content);

        if (locationTextView != null) {
            locationTextView.setText(snapshot == null ? "Weather" : snapshot.cityData.localName);
        }

        if (desTextView != null) {
            desTextView.setText(dailyForecast == null ? "Weather" : dailyForecast.title);
        }
        if (tempTextView != null) {
            tempTextView.setText(dailyForecast == null ? "0°" : WeatherUtils.formatTemperature(dailyForecast.latitude));
        }
        if (tempDayTextView != null) {
            // The range passes longitude then latitude, the same fields shown in the max and min
            // views below.
            tempDayTextView.setText(hourlyForecast == null ? "0°/0°" : WeatherUtils.formatTemperatureRange(hourlyForecast.longitude, hourlyForecast.latitude));
        }
        if (tempMinTextView != null) {
            tempMinTextView.setText(hourlyForecast == null ? "0°" : WeatherUtils.formatTemperature(hourlyForecast.latitude));
        }
        if (tempMaxTextView != null) {
            tempMaxTextView.setText(hourlyForecast == null ? "0°" : WeatherUtils.formatTemperature(hourlyForecast.longitude));
        }
        if (tvRain != null) {
            // altitude is rounded and shown as a percentage. For example, 37.6 gives "38%".
            tvRain.setText(dailyForecast == null ? "0%" : "" + Math.round(dailyForecast.altitude) + "%");
        }
        if (windTextView != null) {
            String windLabel = "0km/h";
            if (dailyForecast != null) {
                // Key 13 holds the wind entry. With no entry, "0km/h" stays. An empty or null
                // label gives "--". A label that does not parse as a double also leaves "--" and
                // prints the stack trace.
                WeatherAlert windAlert = (WeatherAlert) dailyForecast.itemsById.get(13);
                if (windAlert != null) {
                    String wind = windAlert.label;
                    windLabel = "--";
                    if (wind != null && wind.length() != 0) {
                        try {
                            windLabel = WeatherUtils.formatWindSpeed(Double.parseDouble(wind));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            windTextView.setText(windLabel);
        }
        // The icon index defaults to 1 without data. The background index is 1 when there is no
        // data or isActive is true, and 0 only when isActive is false.
        weatherIconIndex = dailyForecast == null ? 1 : dailyForecast.endHour;
        finalBackgroundIconIndex = (dailyForecast == null || dailyForecast.isActive) ? 1 : 0;
        if (weatherIcon != null) {
            if (UseSystemTheme) {
                WidgetRuntime.host.getClass();
            }
            Bitmap icLogo = WeatherUtils.loadBitmapFromZip("weather_icon/" + WeatherUtils.getWeatherIconName(weatherIconIndex), theme);
            if (icLogo != null) {
                icLogo.getAllocationByteCount();
                weatherIcon.setImageBitmap(icLogo);
            }
        }


        if (bgView != null) {
            // background.json maps an icon name to a file and may hold a "night" object with
            // overrides. A night override is used only when the index is 0 and the name is listed
            // there. A missing top-level key throws JSONException, which leaves the view's current
            // image in place.
            JSONObject background = WeatherUtils.loadJsonFromZip("background/background.json", theme);
            Bitmap bitmap_bg = null;
            if (background != null) {
                String iconName = WeatherUtils.getWeatherIconName(weatherIconIndex);
                try {
                    JSONObject night;
                    if (finalBackgroundIconIndex == 0 && background.has("night") && (night = background.getJSONObject("night")).has(iconName)) {
                        bitmap_bg = WeatherUtils.loadBitmapFromZip("background/" + night.getString(iconName), theme);
                    } else {
                        bitmap_bg = WeatherUtils.loadBitmapFromZip("background/" + background.getString(iconName), theme);
                    }
                } catch (JSONException jSONException) {
                    bitmap_bg = null;
                }
            }
            if (bitmap_bg != null) {
                bitmap_bg.getAllocationByteCount();
                bgView.setImageBitmap(bitmap_bg);
            }

        }

        if (fgView != null) {
            // Uses the same day and night lookup as the background, with foreground.json and the
            // foreground folder.
            JSONObject foreground = WeatherUtils.loadJsonFromZip("foreground/foreground.json", theme);

            Bitmap bitmap_fg = null;

            if (foreground != null) {
                String iconName2 = WeatherUtils.getWeatherIconName(weatherIconIndex);

                try {
                    JSONObject night;
                    if (finalBackgroundIconIndex == 0 && foreground.has("night") && (night = foreground.getJSONObject("night")).has(iconName2)) {
                        bitmap_fg = WeatherUtils.loadBitmapFromZip("foreground/" + night.getString(iconName2), theme);
                    } else {
                        bitmap_fg = WeatherUtils.loadBitmapFromZip("foreground/" + foreground.getString(iconName2), theme);
                    }
                } catch (JSONException jSONException2) {
                    bitmap_fg = null;
                }
            }

            if (bitmap_fg != null) {
                bitmap_fg.getAllocationByteCount();
                fgView.setImageBitmap(bitmap_fg);
            }
        }

        if (divAlarm != null) {
            // Only the first alert is shown, and the whole alert block is GONE when there are
            // none.
            if (snapshot != null && !snapshot.alerts.isEmpty()) {
                divAlarm.setVisibility(View.VISIBLE);
                if (alarmTitle != null) {
                    alarmTitle.setText(((AlarmEvent) snapshot.alerts.get(0)).title);
                }
                if (alarmContent != null) {
                    alarmContent.setText(((AlarmEvent) snapshot.alerts.get(0)).text);
                }
            } else {
                divAlarm.setVisibility(View.GONE);
            }
        }

        // One formatter and one Date are reused through applyPattern, so every static time text in
        // this pass shows the same instant in the city's zone, with device-locale names.
        SimpleDateFormat hhmmFormat = new SimpleDateFormat("HH", Locale.getDefault());
        hhmmFormat.setTimeZone(timeZone);
        Date selectedDate = new Date();
        hhmmFormat.applyPattern("HH");
        String HH = hhmmFormat.format(selectedDate);
        for (int clockTextId : new int[]{WidgetViewIds.wrv_main_text_clock_HH_0, WidgetViewIds.wrv_main_text_clock_HH_1, WidgetViewIds.wrv_main_text_clock_HH_2}) {
            AppCompatTextView textView_HH = root.findViewById(clockTextId);
            // GONE anchors are skipped, so layouts that hide a variant keep it hidden. The rest
            // get current text but are made INVISIBLE, which keeps their layout space while
            // addClockViews supplies the shown time.
            if (textView_HH != null && textView_HH.getVisibility() != View.GONE) {
                textView_HH.setText(HH);
                textView_HH.setVisibility(View.INVISIBLE);
            }
        }
        hhmmFormat.applyPattern("mm");
        String mm = hhmmFormat.format(selectedDate);
        for (int minuteTextView : new int[]{WidgetViewIds.wrv_main_text_clock_MM_0, WidgetViewIds.wrv_main_text_clock_MM_1, WidgetViewIds.wrv_main_text_clock_MM_2}) {
            AppCompatTextView textView_MM = root.findViewById(minuteTextView);
            if (textView_MM != null && textView_MM.getVisibility() != View.GONE) {
                textView_MM.setText(mm);
                textView_MM.setVisibility(View.INVISIBLE);
            }
        }
        hhmmFormat.applyPattern("HH:mm");
        String HHmm = hhmmFormat.format(selectedDate);
        for (int hhmmTextViewId : new int[]{WidgetViewIds.wrv_main_text_clock_HHMM_0, WidgetViewIds.wrv_main_text_clock_HHMM_1, WidgetViewIds.wrv_main_text_clock_HHMM_2}) {
            AppCompatTextView textView_HHmm = root.findViewById(hhmmTextViewId);
            if (textView_HHmm != null && textView_HHmm.getVisibility() != View.GONE) {
                textView_HHmm.setText(HHmm);
                textView_HHmm.setVisibility(View.INVISIBLE);
            }
        }
        hhmmFormat.applyPattern(WeatherUtils.getDatePattern());
        String MMdd = hhmmFormat.format(selectedDate);
        for (int mmddTextViewId : new int[]{WidgetViewIds.wrv_main_text_clock_MMDD_0, WidgetViewIds.wrv_main_text_clock_MMDD_1, WidgetViewIds.wrv_main_text_clock_MMDD_2}) {
            AppCompatTextView textView_MMdd = root.findViewById(mmddTextViewId);
            if (textView_MMdd != null && textView_MMdd.getVisibility() != View.GONE) {
                textView_MMdd.setText(MMdd);
                textView_MMdd.setVisibility(View.INVISIBLE);
            }
        }

        hhmmFormat.applyPattern(WeatherUtils.getDatePattern() + " EEEE");
        String MMddEEEE = hhmmFormat.format(selectedDate);
        for (int mmddeeeTextViewId : new int[]{WidgetViewIds.wrv_main_text_clock_MMDD_EEEE_0, WidgetViewIds.wrv_main_text_clock_MMDD_EEEE_1, WidgetViewIds.wrv_main_text_clock_MMDD_EEEE_2}) {
            AppCompatTextView textView_MMddEEEE = root.findViewById(mmddeeeTextViewId);
            if (textView_MMddEEEE != null && textView_MMddEEEE.getVisibility() != View.GONE) {
                textView_MMddEEEE.setText(MMddEEEE);
                textView_MMddEEEE.setVisibility(View.INVISIBLE);
            }
        }
        hhmmFormat.applyPattern(WeatherUtils.getDatePattern() + " EE");
        String MMddEE = hhmmFormat.format(selectedDate);
        for (int mmddeeTextViewId : new int[]{WidgetViewIds.wrv_main_text_clock_MMDD_EE_0, WidgetViewIds.wrv_main_text_clock_MMDD_EE_1, WidgetViewIds.wrv_main_text_clock_MMDD_EE_2}) {
            AppCompatTextView textView_MMddEE = root.findViewById(mmddeeTextViewId);
            if (textView_MMddEE != null && textView_MMddEE.getVisibility() != View.GONE) {
                textView_MMddEE.setText(MMddEE);
                textView_MMddEE.setVisibility(View.INVISIBLE);
            }
        }

        // The weekday and date texts below stay visible, because addClockViews adds no remote
        // clock for these two ids.
        hhmmFormat.applyPattern("EEEE");
        String EEEE = hhmmFormat.format(selectedDate);
        AppCompatTextView textView_EEEE = root.findViewById(WidgetViewIds.wrv_main_text_time_EEEE);
        if (textView_EEEE != null && textView_EEEE.getVisibility() != View.GONE) {
            textView_EEEE.setText(EEEE);
        }
        hhmmFormat.applyPattern(WeatherUtils.getDatePattern());
        String MMdd2 = hhmmFormat.format(selectedDate);
        AppCompatTextView textView_MMdd2 = root.findViewById(WidgetViewIds.wrv_main_text_time_MMDD);
        if (textView_MMdd2 != null && textView_MMdd2.getVisibility() != View.GONE) {
            textView_MMdd2.setText(MMdd2);
        }
        // Each image temperature uses the same string as its text counterpart above, so
        // updateTemperatureImages shows the same value.
        String tempString = dailyForecast == null ? "0°" : WeatherUtils.formatTemperature(dailyForecast.latitude);
        updateTemperatureImages(root.findViewById(WidgetViewIds.wrv_main_div_image_temp), theme, tempString);

        String tempMaxString = hourlyForecast == null ? "0°" : WeatherUtils.formatTemperature(hourlyForecast.longitude);
        updateTemperatureImages(root.findViewById(WidgetViewIds.wrv_main_div_image_temp_max), theme, tempMaxString);

        String tempMinString = hourlyForecast == null ? "0°" : WeatherUtils.formatTemperature(hourlyForecast.latitude);
        updateTemperatureImages(root.findViewById(WidgetViewIds.wrv_main_div_image_temp_min), theme, tempMinString);
        ArrayList list = snapshot == null ? new ArrayList() : snapshot.dailyList;

        int[] dailyItemIds = {WidgetViewIds.wrv_daily_item_0, WidgetViewIds.wrv_daily_item_1, WidgetViewIds.wrv_daily_item_2,
                WidgetViewIds.wrv_daily_item_3, WidgetViewIds.wrv_daily_item_4, WidgetViewIds.wrv_daily_item_5,
                WidgetViewIds.wrv_daily_item_6, WidgetViewIds.wrv_daily_item_7, WidgetViewIds.wrv_daily_item_8,
                WidgetViewIds.wrv_daily_item_9};
        // Always walks ten slots. Slots beyond the list length show placeholders, and slots
        // missing from the layout are skipped.
        for (int i = 0; i < 10; i++) {
            View view = root.findViewById(dailyItemIds[i]);
            if (view != null) {
                CityForecast cityForecast2 = i < list.size() ? (CityForecast) list.get(i) : null;
                AppCompatTextView textView_MMdd3 = (AppCompatTextView) view.findViewById(WidgetViewIds.wrv_item_time);
                AppCompatTextView textView_week = (AppCompatTextView) view.findViewById(WidgetViewIds.wrv_item_week);
                AppCompatTextView textView_weekEEEE = (AppCompatTextView) view.findViewById(WidgetViewIds.wrv_item_week_eeee);
                AppCompatTextView textView_temp = (AppCompatTextView) view.findViewById(WidgetViewIds.wrv_item_temp);
                AppCompatTextView textView_des = (AppCompatTextView) view.findViewById(WidgetViewIds.wrv_item_des);
                AppCompatTextView textView_rain = (AppCompatTextView) view.findViewById(WidgetViewIds.wrv_item_rain);
                if (textView_MMdd3 != null) {
                    textView_MMdd3.setText(cityForecast2 == null ? "H/D" : standardDateFormat.format(new Date(cityForecast2.timestamp)));
                }
                if (textView_week != null) {
                    textView_week.setText(cityForecast2 == null ? "H/D" : dateFormatEE.format(new Date(cityForecast2.timestamp)));
                }
                if (textView_weekEEEE != null) {
                    textView_weekEEEE.setText(cityForecast2 == null ? "H/D" : dateFormatEEEE.format(new Date(cityForecast2.timestamp)));
                }
                if (textView_temp != null) {
                    textView_temp.setText(cityForecast2 == null ? "0°/0°" : WeatherUtils.formatTemperatureRange(cityForecast2.longitude, cityForecast2.latitude));
                }
                if (textView_des != null) {
                    textView_des.setText(cityForecast2 == null ? "Weather" : cityForecast2.title);
                }
                if (textView_rain != null) {
                    // minTemp is rounded and shown as a percentage only from 26 upward. For
                    // example, 25.4 rounds to 25 and is hidden, while 25.5 rounds to 26 and is
                    // shown. INVISIBLE keeps the row aligned when the text is hidden.
                    long rainOfYes = cityForecast2 == null ? 0 : Math.round(cityForecast2.minTemp);
                    if (rainOfYes >= 26) {
                        textView_rain.setVisibility(View.VISIBLE);
                        textView_rain.setText("" + rainOfYes + "%");
                    } else {
                        textView_rain.setVisibility(View.INVISIBLE);
                    }
                }
                AppCompatImageView itemIcon = view.findViewById(WidgetViewIds.wrv_item_weather_ic);
                if (itemIcon != null) {
                    // Daily items take their icon index from hour, hourly items from endHour, and
                    // both default to 1.
                    int weatherIconIndex4 = cityForecast2 == null ? 1 : cityForecast2.hour;
                    if (UseSystemTheme) {
                        WidgetRuntime.host.getClass();
                    }
                    Bitmap loadBitmapF4 = WeatherUtils.loadBitmapFromZip("weather_icon/" + WeatherUtils.getWeatherIconName(weatherIconIndex4), theme);
                    if (loadBitmapF4 != null) {
                        loadBitmapF4.getAllocationByteCount();
                        itemIcon.setImageBitmap(loadBitmapF4);
                    }
                }
            }
        }
        ArrayList arrayList3 = snapshot == null ? new ArrayList() : snapshot.hourlyList;

        int[] hourlyItemIds = {WidgetViewIds.wrv_hourly_item_0, WidgetViewIds.wrv_hourly_item_1, WidgetViewIds.wrv_hourly_item_2,
                WidgetViewIds.wrv_hourly_item_3, WidgetViewIds.wrv_hourly_item_4, WidgetViewIds.wrv_hourly_item_5,
                WidgetViewIds.wrv_hourly_item_6, WidgetViewIds.wrv_hourly_item_7, WidgetViewIds.wrv_hourly_item_8,
                WidgetViewIds.wrv_hourly_item_9};
        for (int i2 = 0; i2 < 10; i2++) {
            View view2 = root.findViewById(hourlyItemIds[i2]);
            if (view2 != null) {
                // Works like the daily loop but over hourlyList, using hour labels from
                // hourDateFormat and rain from altitude with the same 26% threshold.
                DailyForecast dailyForecast3 = i2 < arrayList3.size() ? (DailyForecast) arrayList3.get(i2) : null;
                AppCompatTextView textView_MMdd4 = (AppCompatTextView) view2.findViewById(WidgetViewIds.wrv_item_time);
                AppCompatTextView textView_temp2 = (AppCompatTextView) view2.findViewById(WidgetViewIds.wrv_item_temp);
                AppCompatTextView textView_des2 = (AppCompatTextView) view2.findViewById(WidgetViewIds.wrv_item_des);
                AppCompatTextView textView_rain2 = (AppCompatTextView) view2.findViewById(WidgetViewIds.wrv_item_rain);
                if (textView_MMdd4 != null) {
                    textView_MMdd4.setText(dailyForecast3 == null ? "H/D" : hourDateFormat.format(new Date(dailyForecast3.timestamp)));
                }
                if (textView_temp2 != null) {
                    textView_temp2.setText(dailyForecast3 == null ? "0°" : WeatherUtils.formatTemperature(dailyForecast3.latitude));
                }
                if (textView_des2 != null) {
                    textView_des2.setText(dailyForecast3 == null ? "Weather" : dailyForecast3.title);
                }
                if (textView_rain2 != null) {
                    long rainOfNo = dailyForecast3 == null ? 0 : Math.round(dailyForecast3.altitude);
                    if (rainOfNo >= 26) {
                        textView_rain2.setVisibility(View.VISIBLE);
                        textView_rain2.setText("" + rainOfNo + "%");
                    } else {
                        textView_rain2.setVisibility(View.INVISIBLE);
                    }
                }
                AppCompatImageView itemIcon2 = view2.findViewById(WidgetViewIds.wrv_item_weather_ic);
                if (itemIcon2 != null) {
                    int weatherIconIndex5 = dailyForecast3 == null ? 1 : dailyForecast3.endHour;
                    boolean currentlyActive = dailyForecast3 == null ? true : dailyForecast3.isActive;
                    if (UseSystemTheme) {
                        WidgetRuntime.host.getClass();
                    }

                    Bitmap itemIconWeatherBitmap = WeatherUtils.loadBitmapFromZip("weather_icon/" + WeatherUtils.getWeatherIconName(weatherIconIndex5), theme);
                    if (itemIconWeatherBitmap != null) {
                        itemIconWeatherBitmap.getAllocationByteCount();
                        itemIcon2.setImageBitmap(itemIconWeatherBitmap);
                    }
                }
            }
        }
        // The after-effect layer is hidden here. applyAfterEffect makes it visible again when it
        // captures the layer.
        View mAfterEffectMainView = root.findViewById(WidgetViewIds.wrv_main_div_after_effect);
        if (mAfterEffectMainView != null) {
            mAfterEffectMainView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Lays out the tree at the given size first, because trimForecastGroup divides by the measured
     * sizes of children.
     */
    public static void layoutForecastGroups(View view, int i, int i2) {
        measureAndLayout(view, i, i2);
        trimForecastGroup(view.findViewById(WidgetViewIds.wrv_div_daily));
        trimForecastGroup(view.findViewById(WidgetViewIds.wrv_div_hourly));
    }

    // Hides items that do not fit in the group and text too small to read.
    public static void trimForecastGroup(ViewGroup viewGroup) {
        // The tag decides the axis: a String tag containing "vertical" divides the group's height,
        // and anything else divides its width. For example, a 300 px wide group with a 70 px first
        // child fits 4 items, so items 4 and later become GONE. If the first child has no area,
        // the fit count stays 0 and every item becomes GONE.
        int i;
        if (viewGroup != null && viewGroup.getChildCount() > 0 && viewGroup.getVisibility() != View.GONE) {
            Object tag = viewGroup.getTag();
            boolean containsVertical = (tag instanceof String) && ((String) tag).contains("vertical");
            View childAt = viewGroup.getChildAt(0);
            int width = childAt.getWidth();
            int height = childAt.getHeight();
            int i2 = 0;
            if (width > 0 && height > 0) {
                if (containsVertical) {
                    i = viewGroup.getHeight() / height;
                } else {
                    i = viewGroup.getWidth() / width;
                }
                i2 = i;
            }
            for (int i3 = 0; i3 < viewGroup.getChildCount(); i3++) {
                View childAt2 = viewGroup.getChildAt(i3);
                if (childAt2 != null) {
                    // Among fitting items, those at index 5 or below that are not VISIBLE become
                    // INVISIBLE, so they take space again. Fitting items past index 5 keep their
                    // visibility.
                    if (i3 < i2) {
                        if (i3 <= 5 && childAt2.getVisibility() != View.VISIBLE) {
                            childAt2.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        childAt2.setVisibility(View.GONE);
                    }
                }
            }
            // Converts 8 dp to pixels for the current display. For example, at density 2.75 this
            // is 22 px. Temperature or rain text smaller than that is made GONE in every child,
            // including children already hidden above.
            float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, WidgetRuntime.appContext.getResources().getDisplayMetrics());
            for (int i4 = 0; i4 < viewGroup.getChildCount(); i4++) {
                View childAt3 = viewGroup.getChildAt(i4);
                AppCompatTextView textView = childAt3.findViewById(WidgetViewIds.wrv_item_temp);
                if (textView != null && textView.getTextSize() < applyDimension) {
                    textView.setVisibility(View.GONE);
                }
                AppCompatTextView textView2 = childAt3.findViewById(WidgetViewIds.wrv_item_rain);
                if (textView2 != null && textView2.getTextSize() < applyDimension) {
                    textView2.setVisibility(View.GONE);
                }
            }
        }
    }
}
