/*
 * Renders an app widget offscreen: it inflates a view tree, lays it out, fills it through
 * WidgetViewBuilder and captures it as a bitmap. It then sends that bitmap to AppWidgetManager
 * with clock overlays, function buttons and a click PendingIntent in a RemoteViews. The variant
 * picks both the default style in resolveTheme and the path in renderWidget: variant 0 letterboxes
 * a fixed 400x200 dp skin into the widget, and every other variant sorts the widget by dp size
 * into a 2x2, 1xN or full layout. The 1xN and full layouts render at the widget's own pixel size,
 * and the full one hides panels and columns until its content fits.
 */
package app.widget2;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.LayoutIds;
import app.res.WidgetRuntime;
import app.res.WidgetStyle;
import app.res.WidgetViewIds;
import app.weather.WidgetViewBuilder;
import app.work.db.WeatherSnapshot;

import fenvaro.lib.weather.base.WeatherAppBase;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Renders widgets either with a fixed 400x200 dp layout (variant 0) or with an auto-sized layout
 * that picks a 2x2, 1xN or full layout from the widget size (variants 2 to 5 are the four 2x2
 * kinds, each with its own default style).
 */
public final class WidgetRenderer extends WidgetBase {

    /**
     * Selects both the default style in resolveTheme and the render path: 0 takes the fixed
     * 400x200 dp path, and any other value takes the size-classified path.
     */
    public final int variant;

    public WidgetRenderer(Class<?> clazz, int variant) {
        super(clazz);
        this.variant = variant;
    }

    @Override
    public final WidgetStyle resolveTheme() {
        switch (variant) {
            case 0:
                return WidgetStyle.colorfulCalendar1;
            case 2:
                return WidgetStyle.widget2x2ABackground;
            case 3:
                return WidgetStyle.widget2x2ATransparent;
            case 4:
                return WidgetStyle.widget2x2BBackground;
            case 5:
                return WidgetStyle.widget2x2BTransparent;
            default:
                return WidgetStyle.autoBackground;
        }
    }

    @Override
    public final void renderWidget(int widgetId, WidgetStyle style, WeatherSnapshot snapshot, float widthPx, float heightPx) {
        switch (variant) {
            case 0: {

                long t_000 = System.nanoTime();

                WeatherAppBase appBase = WidgetRuntime.appContext;
                AppWidgetManager awm3 = AppWidgetManager.getInstance(appBase);
                // The style's zipName feeds the image and weather binders, and its titleResId is
                // the layout resource inflated here.
                String zipPath17 = style.zipName;
                int skinId = style.titleResId;
                LayoutInflater inflater = LayoutInflater.from(appBase);
                View widgetView = inflater.inflate(skinId, null);

                // The skin is always laid out from a base of 400x200 dp converted to pixels, for
                // example 800x400 px at density 2, before it is fitted to the widget.
                float desiredWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400.0f, appBase.getResources().getDisplayMetrics());
                float desiredHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.0f, appBase.getResources().getDisplayMetrics());

                // Rendering happens only when the display metrics make the base size larger than
                // one pixel; otherwise the method returns without updating the widget.
                if (desiredWidth > 1.0f && desiredHeight > 1.0f) {
                    // The inflated root's tag may be a String containing FloatRenderWidthOff,
                    // which pins the lower height bound to the base height, or
                    // FloatRenderHeightOff, which pins the upper bound.
                    Object rt = widgetView.getTag();
                    boolean bef = false;
                    boolean bfh = false;
                    if (rt instanceof String) {
                        bef = ((String) rt).contains("FloatRenderWidthOff");
                        bfh = ((String) rt).contains("FloatRenderHeightOff");
                    }
                    float floatScaleK = 1.15f;
                    // the render height is kept between 0.85x and 1.15x of the base height unless the tag turns that off
                    float maxRenderHeight = bfh ? desiredHeight : desiredHeight * floatScaleK;
                    float minRenderHeight = bef ? desiredHeight : desiredHeight * 0.85f;
                    // targetHeight is the height that gives the base width the widget's aspect
                    // ratio, and once clamped it becomes the render height. Example: a base of
                    // 800x400 px and a widget of 1000x300 px give 240, which is raised to the 340
                    // minimum.
                    float targetHeight = desiredWidth / widthPx * heightPx;
                    desiredHeight = Math.min(targetHeight, maxRenderHeight);
                    desiredHeight = Math.max(desiredHeight, minRenderHeight);
                    // The render is fitted inside the widget: if the render is relatively wider,
                    // the bitmap spans the full widget width, otherwise the full height. In the
                    // example 800/340≈2.35 is below 1000/300≈3.33, so the bitmap is 300 px high
                    // and 300*800/340≈706 px wide.
                    float widthRatio = desiredWidth / desiredHeight;
                    float unliftRatio = widthPx / heightPx;
                    float writeToBitmapWidth, writeToBitmapHeight;
                    if (widthRatio > unliftRatio) {
                        writeToBitmapWidth = widthPx;
                        writeToBitmapHeight = widthPx * desiredHeight / desiredWidth;
                    } else {
                        writeToBitmapHeight = heightPx;
                        writeToBitmapWidth = heightPx * desiredWidth / desiredHeight;
                    }
                    // The leftover space is split evenly on both sides to centre the bitmap:
                    // (1000-706)/2 gives 147 px left and right and 0 top and bottom.
                    int padImgWidth = (int) ((widthPx - writeToBitmapWidth) / 2.0f);
                    int padImgHeight = (int) ((heightPx - writeToBitmapHeight) / 2.0f);

                    RemoteViews rv = new RemoteViews(appBase.getPackageName(), LayoutIds.widget_remote_root);
                    // The Size view's left and top padding carry the widget's full pixel width and
                    // height, while the Padding view holds the centring margins computed above.
                    rv.setViewPadding(WidgetViewIds.wrv_remote_Size, (int) widthPx, (int) heightPx, 0, 0);
                    rv.setViewPadding(WidgetViewIds.wrv_remote_Padding, padImgWidth, padImgHeight, padImgWidth, padImgHeight);

                    // The order matters. The tree is laid out at render size first so images and
                    // weather text bind to sized views. Forecast groups are then arranged from the
                    // resulting width and height, and only then is the tree captured as a bitmap.
                    WidgetViewBuilder.measureAndLayout(widgetView, (int) desiredWidth, (int) desiredHeight);
                    WidgetViewBuilder.updateUiImages(widgetView, zipPath17);
                    // Only widget ids divisible by five pass true for skinReload, for example 5
                    // and 10 but not 7.
                    boolean skinReload = widgetId % 5 == 0;
                    WidgetViewBuilder.updateWeatherViews(widgetView, zipPath17, snapshot, false, skinReload);
                    WidgetViewBuilder.layoutForecastGroups(widgetView, widgetView.getWidth(), widgetView.getHeight());
                    Bitmap final_000 = WidgetViewBuilder.captureViewBitmap(widgetView);
                    // byteCount：是内存大小
                    int byteCount = final_000.getAllocationByteCount();
                    rv.setImageViewBitmap(WidgetViewIds.wrv_remote_ImageView, final_000);
                    // scaleK is the bitmap's width over the render width and is passed to the
                    // clock and button overlays; it is 706/800≈0.88 in the example, with 1 as the
                    // fallback when the fitted width is not positive.
                    float scaleK = writeToBitmapWidth / desiredWidth;
                    if (scaleK <= 0.0f) {
                        scaleK = 1.0f;
                    }
                    // Without a snapshot the clocks use the device's default time zone.
                    TimeZone widgetTimeZone = snapshot != null ? snapshot.cityData.timeZone : TimeZone.getDefault();
                    WidgetViewBuilder.addClockViews(widgetView, rv, scaleK, widgetTimeZone);
                    boolean isCurrentCity = false;
                    if (snapshot != null) {
                        // isCurrentCity is true when there is no snapshot, when getNextCityId
                        // reports -1, or when it returns the snapshot's own city id.
                        int nextCityId = WidgetRuntime.host.getNextCityId(snapshot.cityData.cityId);
                        isCurrentCity = nextCityId == -1 || snapshot.cityData.cityId == nextCityId;
                    } else {
                        isCurrentCity = true;
                    }
                    WidgetViewBuilder.addFunctionButtons(widgetId, widgetView, rv, scaleK, zipPath17, isCurrentCity);
                    WidgetViewBuilder.applyAfterEffect(rv, widgetView);
                    // Tapping the image opens the city's intents when a snapshot exists, otherwise
                    // the management intents.
                    Intent[] clickIntents2 = snapshot != null ? WidgetRuntime.host.buildCityIntents(snapshot.cityData.cityId) : WidgetRuntime.host.buildManagementIntents();
                    // Offsetting by widgetId gives each widget its own request code, so
                    // FLAG_UPDATE_CURRENT replaces only that widget's PendingIntent rather than
                    // one shared by all widgets.
                    int widgetId4 = widgetId + 200000;
                    PendingIntent pendingIntent3 = PendingIntent.getActivities(WidgetRuntime.appContext, widgetId4, clickIntents2,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    rv.setOnClickPendingIntent(WidgetViewIds.wrv_remote_ImageView, pendingIntent3);
                    try {
                        awm3.updateAppWidget(widgetId, rv);
                    } catch (Throwable e) {
                        // update failures are ignored
                    }
                    long t_000_ = System.nanoTime();

                }
                break;
            }
            default:
                // Every variant other than 0 classifies the widget by its size in dp and builds a
                // 2x2, 1xN or full layout from it.
                Resources res7 = WidgetRuntime.appContext.getResources();
                DisplayMetrics metrics7 = res7.getDisplayMetrics();
                float widthDp;
                // From Android 14 the conversion goes through TypedValue.deriveDimension. Older versions
                // divide by density, so 420 px at density 2.625 becomes 160 dp.
                int currentApiVersion = android.os.Build.VERSION.SDK_INT;
                if (currentApiVersion >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    widthDp = TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_DIP, widthPx, metrics7);
                } else {
                    widthDp = widthPx / metrics7.density;
                }
                res7 = WidgetRuntime.appContext.getResources();
                metrics7 = res7.getDisplayMetrics();
                float heightDp;
                if (currentApiVersion >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    heightDp = TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_DIP, heightPx, metrics7);
                } else {
                    heightDp = heightPx / metrics7.density;
                }

                // widgetMode is the style's titleResId, compared below against layout ids to pick
                // the layout for each size class.
                int widgetMode = style.titleResId;
                String zipPath = style.zipName;
                // A 2x2 needs a width strictly between 130 and 227 dp and a height strictly
                // between 148 and 255 dp, for example 160x180 dp. Otherwise a width of at most 130
                // dp gives 1xN, for example 100x300. Anything else, such as 160x100 or 300x200,
                // gets the full layout.
                if (130.0f < widthDp && widthDp < 227.0f && 148.0f < heightDp && heightDp < 255.0f) {

                    long t00 = System.nanoTime();

                    // The 2x2 layout is always rendered 200 dp wide, with its height chosen to
                    // match the widget's aspect ratio, and the bitmap is then scaled to the
                    // widget.
                    int widgetWidthDp = 200;
                    Context ctxR4 = WidgetRuntime.appContext;
                    AppWidgetManager awm3 = AppWidgetManager.getInstance(ctxR4);
                    int layoutRes = widgetMode;
                    // Only the two nxn modes map to their 2x2 counterparts. The 2x2 styles keep
                    // their own layout; any other mode falls back to the 2x2 layout with a background.
                    if (widgetMode == LayoutIds.widget_auto_nxn_with_bg) {
                        layoutRes = LayoutIds.widget_auto_2x2_with_bg;
                    } else if (widgetMode == LayoutIds.widget_auto_nxn_transparent) {
                        layoutRes = LayoutIds.widget_auto_2x2_transparent;
                    } else {
                        layoutRes = style.groupId == 3 ? widgetMode : LayoutIds.widget_auto_2x2_with_bg;
                    }
                    LayoutInflater inflater = LayoutInflater.from(ctxR4);
                    View wv = inflater.inflate(layoutRes, null);
                    float w = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widgetWidthDp, ctxR4.getResources().getDisplayMetrics());
                    // Example at density 2 for a 420x460 px widget: w is 400 px and h is
                    // 400/420*460≈438 px.
                    float h = w / widthPx * heightPx;
                    WidgetViewBuilder.measureAndLayout(wv, (int) w, (int) h);
                    WidgetViewBuilder.updateUiImages(wv, zipPath);
                    boolean skinReload = widgetId % 5 == 0;
                    WidgetViewBuilder.updateWeatherViews(wv, zipPath, snapshot, false, skinReload);
                    WidgetViewBuilder.layoutForecastGroups(wv, wv.getWidth(), wv.getHeight());
                    float writeToBitmapWidth, writeToBitmapHeight;
                    // Because h was derived from the widget's own ratio, fRatio and oRatio agree
                    // up to rounding, so the bitmap fills the widget (420x460 in the example) and
                    // the padding is near zero.
                    float fRatio = w / h;
                    float oRatio = widthPx / heightPx;
                    if (fRatio > oRatio) {
                        writeToBitmapWidth = widthPx;
                        writeToBitmapHeight = h * widthPx / w;
                    } else {
                        writeToBitmapHeight = heightPx;
                        writeToBitmapWidth = w * heightPx / h;
                    }
                    int padImgWidth = (int) ((widthPx - writeToBitmapWidth) / 2.0f);
                    int padImgHeight = (int) ((heightPx - writeToBitmapHeight) / 2.0f);
                    RemoteViews rv = new RemoteViews(ctxR4.getPackageName(), LayoutIds.widget_remote_root);
                    rv.setViewPadding(WidgetViewIds.wrv_remote_Size, (int) widthPx, (int) heightPx, 0, 0);
                    rv.setViewPadding(WidgetViewIds.wrv_remote_Padding, padImgWidth, padImgHeight, padImgWidth, padImgHeight);
                    Bitmap final_000 = WidgetViewBuilder.captureViewBitmap(wv);
                    // byteCount：是内存大小
                    int byteCount = final_000.getAllocationByteCount();
                    rv.setImageViewBitmap(WidgetViewIds.wrv_remote_ImageView, final_000);
                    // Here scaleK is the widget width over the render width, 420/400=1.05 in the
                    // example.
                    float scaleK = writeToBitmapWidth / w;
                    if (scaleK <= 0.0f) {
                        scaleK = 1.0f;
                    }
                    TimeZone widgetTimeZone = snapshot != null ? snapshot.cityData.timeZone : TimeZone.getDefault();
                    WidgetViewBuilder.addClockViews(wv, rv, scaleK, widgetTimeZone);
                    boolean isCurrentCity = false;
                    if (snapshot != null) {
                        int nextCityId = WidgetRuntime.host.getNextCityId(snapshot.cityData.cityId);
                        isCurrentCity = nextCityId == -1 || snapshot.cityData.cityId == nextCityId;
                    } else {
                        isCurrentCity = true;
                    }
                    WidgetViewBuilder.addFunctionButtons(widgetId, wv, rv, scaleK, zipPath, isCurrentCity);
                    WidgetViewBuilder.applyAfterEffect(rv, wv);
                    Intent[] clickIntents2 = snapshot != null ? WidgetRuntime.host.buildCityIntents(snapshot.cityData.cityId) : WidgetRuntime.host.buildManagementIntents();
                    int widgetId4 = widgetId + 200000;
                    PendingIntent pendingIntent3 = PendingIntent.getActivities(WidgetRuntime.appContext, widgetId4, clickIntents2,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    rv.setOnClickPendingIntent(WidgetViewIds.wrv_remote_ImageView, pendingIntent3);
                    try {
                        awm3.updateAppWidget(widgetId, rv);
                    } catch (Throwable e) {
                        // update failures are ignored
                    }
                    long t01 = System.nanoTime();

                } else if (widthDp <= 130.0f) {
                    long t1 = System.nanoTime();
                    Context context = WidgetRuntime.appContext;
                    AppWidgetManager appManager = AppWidgetManager.getInstance(context);
                    String zipPath9 = zipPath;

                    // Only the with-background and transparent nxn modes choose their matching 1xN
                    // layout; every other mode renders the 1xN layout with a background.
                    int layoutRes = widgetMode;
                    if (widgetMode == LayoutIds.widget_auto_nxn_with_bg) {
                        layoutRes = LayoutIds.widget_auto_1xn_with_bg;
                    } else if (widgetMode == LayoutIds.widget_auto_nxn_transparent) {
                        layoutRes = LayoutIds.widget_auto_1xn_transparent;
                    } else {
                        layoutRes = LayoutIds.widget_auto_1xn_with_bg;
                    }
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View oneByNLayout = inflater.inflate(layoutRes, null);
                    // The 1xN layout is rendered at the widget's own pixel size, so the padding is
                    // zero and the overlays use a scale of 1.
                    int w = (int) widthPx;
                    int h = (int) heightPx;
                    WidgetViewBuilder.measureAndLayout(oneByNLayout, w, h);
                    WidgetViewBuilder.updateUiImages(oneByNLayout, zipPath9);
                    boolean skinReload = widgetId % 5 == 0;
                    WidgetViewBuilder.updateWeatherViews(oneByNLayout, zipPath9, snapshot, false, skinReload);
                    // The daily container must have at least one child. It is hidden unless it is
                    // at least twice as tall as its first row: rows of 60 px need 120 px, so a 100
                    // px container is dropped.
                    ViewGroup forecastContainer = (ViewGroup) oneByNLayout.findViewById(WidgetViewIds.wrv_div_daily);
                    View firstForecastItem = forecastContainer.getChildAt(0);
                    int containerHeight = forecastContainer.getHeight();
                    int forecastItemHeight = firstForecastItem.getHeight();
                    if (containerHeight < forecastItemHeight * 2) {
                        forecastContainer.setVisibility(View.GONE);
                    }
                    // Forecast groups are arranged after that visibility decision and before the
                    // capture.
                    WidgetViewBuilder.layoutForecastGroups(oneByNLayout, w, h);
                    RemoteViews rv = new RemoteViews(context.getPackageName(), LayoutIds.widget_remote_root);
                    rv.setViewPadding(WidgetViewIds.wrv_remote_Size, w, h, 0, 0);
                    rv.setViewPadding(WidgetViewIds.wrv_remote_Padding, 0, 0, 0, 0);
                    Bitmap finalBitmap = WidgetViewBuilder.captureViewBitmap(oneByNLayout);

                    // byteCount：是内存大小
                    int byteCount = finalBitmap.getAllocationByteCount();

                    // 将 Bitmap 设置给 ImageView
                    rv.setImageViewBitmap(WidgetViewIds.wrv_remote_ImageView, finalBitmap);
                    float kk = 1;
                    TimeZone widgetTimeZone = snapshot != null ? snapshot.cityData.timeZone : TimeZone.getDefault();
                    WidgetViewBuilder.addClockViews(oneByNLayout, rv, kk, widgetTimeZone);
                    boolean isCurrentCity = false;
                    if (snapshot != null) {
                        int nextCityId = WidgetRuntime.host.getNextCityId(snapshot.cityData.cityId);
                        isCurrentCity = nextCityId == -1 || snapshot.cityData.cityId == nextCityId;
                    } else {
                        isCurrentCity = true;
                    }
                    WidgetViewBuilder.addFunctionButtons(widgetId, oneByNLayout, rv, kk, zipPath9, isCurrentCity);
                    int widgetId4 = widgetId + 200000;
                    Intent[] clickIntents2 = snapshot != null ? WidgetRuntime.host.buildCityIntents(snapshot.cityData.cityId) : WidgetRuntime.host.buildManagementIntents();
                    PendingIntent pendingIntent3 = PendingIntent.getActivities(context, widgetId4, clickIntents2,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    rv.setOnClickPendingIntent(WidgetViewIds.wrv_remote_ImageView, pendingIntent3);
                    try {
                        appManager.updateAppWidget(widgetId, rv);
                    } catch (Throwable e) {
                        // update failures are ignored
                    }
                    long t2 = System.nanoTime();

                } else {
                    long t2 = System.nanoTime();
                    Context context = WidgetRuntime.appContext;
                    AppWidgetManager appManager = AppWidgetManager.getInstance(context);
                    String zipPath9 = zipPath;
                    // The full path inflates the style's layout resource unchanged, at the
                    // widget's own pixel size.
                    int layoutRes = widgetMode;
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View largeLayout = inflater.inflate(layoutRes, null);
                    int w = (int) widthPx;
                    int h = (int) heightPx;
                    WidgetViewBuilder.measureAndLayout(largeLayout, w, h);
                    WidgetViewBuilder.updateUiImages(largeLayout, zipPath9);
                    boolean skinReload = widgetId % 5 == 0;
                    WidgetViewBuilder.updateWeatherViews(largeLayout, zipPath9, snapshot, false, skinReload);
                    // Laying out again after binding makes the heights read below match the
                    // filled-in text and images.
                    WidgetViewBuilder.measureAndLayout(largeLayout, w, h);

                    ViewGroup topGroup = (ViewGroup) largeLayout.findViewById(WidgetViewIds.wrv_div_top);
                    ViewGroup mainGroup = (ViewGroup) largeLayout.findViewById(WidgetViewIds.wrv_div_main);
                    ViewGroup hourlyContainer = (ViewGroup) largeLayout.findViewById(WidgetViewIds.wrv_div_hourly);
                    ViewGroup forecastContainer = (ViewGroup) largeLayout.findViewById(WidgetViewIds.wrv_div_daily);

                    int topHeight = topGroup.getHeight();
                    int mainHeight = mainGroup.getHeight();
                    int hourlyHeight = hourlyContainer.getHeight();
                    int forecastContainerHeight = forecastContainer.getHeight();
                    // The four section groups and the daily container's first row must exist in
                    // the layout, since their sizes are read directly.
                    View firstForecastItem = forecastContainer.getChildAt(0);
                    int firstForecastHeight = firstForecastItem.getHeight();

                    // Space is freed in a fixed cascade that starts only when the daily panel
                    // cannot fit more than one row. The daily panel goes first. If top, main and
                    // hourly still reach the root's height, the hourly temperatures go and the
                    // tree is re-measured, then the hourly panel goes, then the top bar. Example:
                    // a root of 300 with top 60, main 150 and hourly 100 gives 310, so the
                    // temperatures go; if hourly then shrinks to 80, the total of 290 fits and the
                    // cascade stops.
                    if (forecastContainerHeight <= firstForecastHeight) {
                        // 无法完整显示预报面板时将其隐藏
                        forecastContainer.setVisibility(View.GONE);
                        int totalPanelHeight = topGroup.getHeight();
                        totalPanelHeight += mainGroup.getHeight();

                        if (totalPanelHeight + hourlyContainer.getHeight() >= largeLayout.getHeight()) {
                            // 隐藏逐时预报温度
                            int childCount = hourlyContainer.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                View item = hourlyContainer.getChildAt(i);
                                View tv = item.findViewById(WidgetViewIds.wrv_item_temp);
                                tv.setVisibility(View.GONE);
                            }
                            // Re-measuring makes the hourly panel's height reflect the hidden
                            // temperature texts before the next comparison.
                            WidgetViewBuilder.measureAndLayout(largeLayout, w, h);
                            totalPanelHeight = topGroup.getHeight();
                            totalPanelHeight += mainGroup.getHeight();
                            if (totalPanelHeight + hourlyContainer.getHeight() >= largeLayout.getHeight()) {
                                // 无法完整显示逐时预报面板时将其隐藏
                                hourlyContainer.setVisibility(View.GONE);
                                totalPanelHeight = topGroup.getHeight();
                                totalPanelHeight += mainGroup.getHeight();
                                if (totalPanelHeight >= largeLayout.getHeight()) {
                                    // 仍然放不下时隐藏顶部栏
                                    topGroup.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    // This relayout makes the daily rows' widths reflect everything hidden above
                    // before the columns are fitted.
                    WidgetViewBuilder.measureAndLayout(largeLayout, w, h);
                    ViewGroup forecastLayoutp = (ViewGroup) largeLayout.findViewById(WidgetViewIds.wrv_div_daily);
                    View forecastLayout = forecastLayoutp.getChildAt(0);
                    // Column fitting runs only when the daily panel and its first row are still
                    // visible, and every width comes from that first row.
                    if (forecastLayoutp.getVisibility() == View.VISIBLE && forecastLayout.getVisibility() == View.VISIBLE) {
                        int forecastWidth2 = forecastLayout.getWidth();
                        AppCompatTextView des = forecastLayout.findViewById(WidgetViewIds.wrv_item_des);
                        int desWidth = des.getWidth();

                        // A description taking at least 35% of the row keeps every column; a 500
                        // px row with a 200 px description reaches the 175 px threshold. Then, if
                        // any visible row's description wraps onto more than one line, the weekday
                        // column is hidden in every row, visible or not.
                        if (desWidth >= forecastWidth2 * 0.35f) {
                            boolean isNeedHideWeek = false;
                            for (int i = 0; i < forecastLayoutp.getChildCount(); i++) {
                                View item = forecastLayoutp.getChildAt(i);
                                if (item != null && item.getVisibility() == View.VISIBLE) {
                                    AppCompatTextView des2 = item.findViewById(WidgetViewIds.wrv_item_des);
                                    if (des2.getLineCount() > 1) {
                                        isNeedHideWeek = true;
                                        break;
                                    }
                                }

                            }
                            if (isNeedHideWeek) {
                                for (int i = 0; i < forecastLayoutp.getChildCount(); i++) {
                                    View item = forecastLayoutp.getChildAt(i);
                                    View week = item.findViewById(WidgetViewIds.wrv_item_week);
                                    week.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // 依次移除放不下的列
                            ArrayList<Integer> removes = new ArrayList<>();
                            // With a narrow description, the description column is always dropped.
                            // Three independent tests each drop one more column when the remaining
                            // columns, with one 8 dp gap each, exceed the row width less a margin
                            // of 4, 3 or 2 gaps.
                            removes.add(WidgetViewIds.wrv_item_des);
                            float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, WidgetRuntime.appContext.getResources().getDisplayMetrics());
                            float gap4 = 4 * gap;
                            float gap3 = 3 * gap;
                            float gap2 = 2 * gap;
                            float gap1 = 1 * gap;
                            View time = forecastLayout.findViewById(WidgetViewIds.wrv_item_time);
                            View week = forecastLayout.findViewById(WidgetViewIds.wrv_item_week);
                            View weather_ic = forecastLayout.findViewById(WidgetViewIds.wrv_item_weather_ic);
                            View rain = forecastLayout.findViewById(WidgetViewIds.wrv_item_rain);
                            View temp = forecastLayout.findViewById(WidgetViewIds.wrv_item_temp);
                            float dw = 1.0f * time.getWidth() + gap1;
                            dw += week.getWidth() + gap1;
                            dw += weather_ic.getWidth() + gap1;
                            dw += rain.getWidth() + gap1;
                            dw += temp.getWidth() + gap1;
                            // Example with a 16 px gap and a 400 px row holding time 60, week 80,
                            // icon 50, rain 60 and temp 90: 420 > 336 drops the weekday, 324 ≤ 352
                            // keeps the temperature, and 218 ≤ 368 keeps the time.
                            if (dw > forecastLayout.getWidth() - gap4) {
                                removes.add(WidgetViewIds.wrv_item_week);
                            }
                            dw = 1.0f * time.getWidth() + gap1;
                            dw += weather_ic.getWidth() + gap1;
                            dw += rain.getWidth() + gap1;
                            dw += temp.getWidth() + gap1;
                            if (dw > forecastLayout.getWidth() - gap3) {
                                removes.add(WidgetViewIds.wrv_item_temp);
                            }
                            dw = 1.0f * time.getWidth() + gap1;
                            dw += weather_ic.getWidth() + gap1;
                            dw += rain.getWidth() + gap1;
                            if (dw > forecastLayout.getWidth() - gap2) {
                                removes.add(WidgetViewIds.wrv_item_time);
                            }

                            // Removals apply only to visible rows; hidden rows keep their columns.
                            for (int i = 0; i < forecastLayoutp.getChildCount(); i++) {
                                View item = forecastLayoutp.getChildAt(i);
                                if (item != null && item.getVisibility() == View.VISIBLE) {
                                    for (int id : removes) {
                                        View view = item.findViewById(id);
                                        view.setVisibility(View.GONE);
                                    }
                                }

                            }
                        }
                    }
                    View topLeftDiv = largeLayout.findViewById(WidgetViewIds.wrv_div_main);
                    View temp = largeLayout.findViewById(WidgetViewIds.wrv_main_weather_ic);
                    View tvTemp = largeLayout.findViewById(WidgetViewIds.wrv_main_tv_temp);
                    View tvTq = largeLayout.findViewById(WidgetViewIds.wrv_main_tv_des);
                    View divSplit = largeLayout.findViewById(WidgetViewIds.wrv_div_today);
                    if (tvTemp.getRight() > topLeftDiv.getWidth() || tvTemp.getLeft() < 0) {
                        // 如果温度信息超出preview，则移除温度和天气情况的view
                        tvTemp.setVisibility(View.GONE);
                        tvTq.setVisibility(View.GONE);
                        divSplit.setVisibility(View.GONE);
                    } else if (tvTq.getWidth() < divSplit.getWidth()) {
                        // 如果天气情况的宽 小于 分割线长度，则不显示分割线和文字
                        tvTq.setVisibility(View.GONE);
                        divSplit.setVisibility(View.GONE);
                    }
                    // From here on tvTemp holds the location text view.
                    tvTemp = largeLayout.findViewById(WidgetViewIds.wrv_main_tv_location);
                    View date = largeLayout.findViewById(WidgetViewIds.wrv_main_text_clock_MMDD_EE_0);
                    // The location label must be at least 32 dp wide, which is 64 px at density 2.
                    // When it is narrower, the date is hidden to give it room, the tree is
                    // re-measured, the label is hidden too if it is still narrow, and the function
                    // buttons are checked.
                    int maxLen = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, largeLayout.getResources().getDisplayMetrics());
                    if (tvTemp.getWidth() < maxLen) {
                        date.setVisibility(View.GONE);
                        // 重新布局一次
                        WidgetViewBuilder.measureAndLayout(largeLayout, w, h);
                        tvTemp = largeLayout.findViewById(WidgetViewIds.wrv_main_tv_location);
                        if (tvTemp.getWidth() < maxLen) {
                            tvTemp.setVisibility(View.GONE);
                        }
                        View locationBtn = largeLayout.findViewById(WidgetViewIds.wrv_func_location);
                        View refreshBtn = largeLayout.findViewById(WidgetViewIds.wrv_func_refresh);
                        View settingBtn = largeLayout.findViewById(WidgetViewIds.wrv_func_theme);
                        // The three buttons plus four 8 dp gaps must fit the root width, otherwise
                        // the theme and location buttons are hidden and only refresh stays. Each
                        // gap is truncated to whole pixels before multiplying, so at density 1.33
                        // a gap is 10 px and the gaps total 40 px.
                        float l = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, largeLayout.getResources().getDisplayMetrics());
                        int lenAll = 4 * (int) l;
                        lenAll += locationBtn.getWidth();
                        lenAll += refreshBtn.getWidth();
                        lenAll += settingBtn.getWidth();
                        if (lenAll > largeLayout.getWidth()) {
                            settingBtn.setVisibility(View.GONE);
                            locationBtn.setVisibility(View.GONE);
                        }
                    }

                    // Forecast groups are arranged once all visibility changes are done, directly
                    // before the capture.
                    WidgetViewBuilder.layoutForecastGroups(largeLayout, w, h);

                    RemoteViews rv = new RemoteViews(context.getPackageName(), LayoutIds.widget_remote_root);
                    // As in the 1xN path, the bitmap is drawn at widget size, so the padding is
                    // zero and the overlays use a scale of 1.
                    rv.setViewPadding(WidgetViewIds.wrv_remote_Size, w, h, 0, 0);
                    rv.setViewPadding(WidgetViewIds.wrv_remote_Padding, 0, 0, 0, 0);
                    Bitmap finalBitmap = WidgetViewBuilder.captureViewBitmap(largeLayout);

                    // byteCount：是内存大小
                    int byteCount = finalBitmap.getAllocationByteCount();

                    // 将 Bitmap 设置给 ImageView
                    rv.setImageViewBitmap(WidgetViewIds.wrv_remote_ImageView, finalBitmap);
                    float kk = 1;
                    TimeZone widgetTimeZone = snapshot != null ? snapshot.cityData.timeZone : TimeZone.getDefault();
                    WidgetViewBuilder.addClockViews(largeLayout, rv, kk, widgetTimeZone);
                    boolean isCurrentCity = false;
                    if (snapshot != null) {
                        int nextCityId = WidgetRuntime.host.getNextCityId(snapshot.cityData.cityId);
                        isCurrentCity = nextCityId == -1 || snapshot.cityData.cityId == nextCityId;
                    } else {
                        isCurrentCity = true;
                    }
                    WidgetViewBuilder.addFunctionButtons(widgetId, largeLayout, rv, kk, zipPath9, isCurrentCity);
                    int widgetId4 = widgetId + 200000;
                    Intent[] clickIntents2 = snapshot != null ? WidgetRuntime.host.buildCityIntents(snapshot.cityData.cityId) : WidgetRuntime.host.buildManagementIntents();
                    PendingIntent pendingIntent3 = PendingIntent.getActivities(context, widgetId4, clickIntents2,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    rv.setOnClickPendingIntent(WidgetViewIds.wrv_remote_ImageView, pendingIntent3);
                    try {
                        appManager.updateAppWidget(widgetId, rv);
                    } catch (Throwable e) {
                        // update failures are ignored
                    }
                    long t3 = System.nanoTime();

                }
                break;
        }
    }
}
