/*
 * Builds the horizontal daily forecast strip. The constructor sizes one column from the screen,
 * converts the label and point sizes from dp to pixels, and loads the high and low curve colors.
 * It then attaches a DetailAdapter of type 0 to a horizontal RecyclerView. That adapter reads
 * these public fields when it creates and binds rows, and registers holderBinder as each row's
 * click callback. All rows share the two CurveValueSelector instances, one for the high curve and
 * one for the low curve.
 */
package app.forecast.ui;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import app.hourly.CurveValueSelector;
import app.forecast.MultiRoleHolder;
import app.resources.ColorRes;
import resources.LayoutIds;
import app.settings.UnitSettings;
import fenvaro.lib.weather.ui_helper.utils.ViewPool;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DailyDetailsPanel {
    public final WeatherActivityBase activity;

    /**
     * Field initializers run before the constructor body, so holderBinder and adapter get this
     * panel before its other final fields are assigned.
     */
    public final MultiRoleHolder holderBinder = new MultiRoleHolder(this, 3);
    public final RecyclerView recyclerView;
    public final DetailAdapter adapter = new DetailAdapter(this, 0);
    public final ProgressBar progressBar;
    public final View rootView;

    public final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EE", com.bumptech.glide.DisplayFormat.locale());
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(UnitSettings.getShortDateFormat(), Locale.US);
    public final CurveValueSelector maxCurveHelper = new CurveValueSelector(4);
    public final CurveValueSelector minCurveHelper = new CurveValueSelector(5);

    public final float labelTextSize;
    public final float labelPadding;
    public final float pointSize;
    public final int highColor;
    public final int lowColor;
    public final int itemWidth;
    public final int itemHeight;
    public final ViewPool itemLayout;

    public DailyDetailsPanel(WeatherActivityBase activity, RecyclerView tabPanel, ProgressBar viewById, View dailyPanel) {
        this.activity = activity;
        this.recyclerView = tabPanel;
        this.progressBar = viewById;
        this.rootView = dailyPanel;
        DisplayMetrics metrics = this.activity.getDisplayMetrics();
        // widen the column count until four columns' height fits into half the screen
        int columns = 5;
        float columnWidth;
        while (true) {
            columnWidth = (float) metrics.widthPixels / columns;
            if (columnWidth * 4.0f < metrics.heightPixels * 0.5f) {
                break;
            }
            ++columns;
        }
        // Example: on a 1080×1920 screen, five columns give 216 px, and 4 × 216 = 864 is below
        // 960, so rows are 216×864. At 1080×1600, five columns fail (864 ≥ 800), and six columns
        // give 180×720.
        this.itemWidth = (int) columnWidth;
        this.itemHeight = (int) (columnWidth * 4.0f);
        // The dp values are scaled by screen density, so 13 dp at density 3.0 becomes 39 px.
        this.labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.0f, this.activity.getDisplayMetrics());
        this.labelPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, this.activity.getDisplayMetrics());
        this.pointSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, this.activity.getDisplayMetrics());
        this.highColor = this.activity.getResources().getColor(ColorRes.shape_color_curve_yellow);
        this.lowColor = this.activity.getResources().getColor(ColorRes.shape_color_curve_blue);
        // Orientation 0 is horizontal, and the list is not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(null);
        this.itemLayout = new ViewPool(LayoutIds.fragment_daily_details_tab, this.recyclerView, 1);
        // The adapter is attached last so that itemLayout and the row sizes exist before the
        // RecyclerView asks it for holders.
        this.recyclerView.setAdapter(this.adapter);
    }
}
