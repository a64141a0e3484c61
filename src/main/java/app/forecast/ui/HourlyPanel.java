/*
 * Builds the horizontal hourly strip. Item size comes from the screen width minus 8 dp of padding
 * on each side. The RecyclerView height is fixed to one item. A DetailAdapter of type 1 is
 * attached; it reads hourFormat, itemLayout and the sizes, and registers holder as each item's
 * click callback.
 */
package app.forecast.ui;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import app.forecast.HourlyViewBinder;
import resources.LayoutIds;
import app.settings.UnitSettings;
import fenvaro.lib.weather.ui_helper.utils.ViewPool;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class HourlyPanel {
    /**
     * Field initializers run before the constructor, so holder and adapter receive this panel
     * before its sizes and pool are assigned.
     */
    public final HourlyViewBinder holder = new HourlyViewBinder(this, 2);
    public final RecyclerView recyclerView;
    public final DetailAdapter adapter = new DetailAdapter(this, 1);
    public final ProgressBar progressBar;
    public final View rootView;

    public final SimpleDateFormat hourFormat = new SimpleDateFormat(UnitSettings.getShortTimeFormat(), Locale.US);
    public final ViewPool itemLayout;
    public final int itemWidth;
    public final int itemHeight;

    public HourlyPanel(WeatherActivityBase activity, RecyclerView recyclerView, ProgressBar viewById, View hourlyPanel) {
        this.recyclerView = recyclerView;
        this.progressBar = viewById;
        this.rootView = hourlyPanel;
        DisplayMetrics metrics = activity.getDisplayMetrics();
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, activity.getDisplayMetrics());
        float availableWidth = (metrics.widthPixels - padding * 2.0f);
        // golden-ratio items; more columns until an item is below a fifth of the screen height
        int columns = 6;
        float columnWidth;
        while (true) {
            columnWidth = availableWidth / columns;
            if (1.618f * columnWidth < metrics.heightPixels * 0.2f) {
                break;
            }
            ++columns;
        }
        this.itemWidth = (int)columnWidth;
        // Example: 1080×1920 at density 3.0 gives 24 px padding and 1032 px of width. Six columns
        // give 172 px, and 1.618 × 172 ≈ 278 is below 384, so items are 172×278.
        this.itemHeight = (int)(columnWidth * 1.618f);
        // The list is exactly one item tall, so the strip always holds a single row.
        recyclerView.getLayoutParams().height = itemHeight;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        itemLayout = new ViewPool(LayoutIds.fragment_main_page_content_hourly_item, recyclerView, columns);
        // The adapter is attached last, so itemLayout and the item sizes exist before any holder
        // is created.
        recyclerView.setAdapter(adapter);
    }
}
