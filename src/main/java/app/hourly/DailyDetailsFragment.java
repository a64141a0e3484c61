/*
 * Shows a city's daily forecasts as curve items, each drawing its point on shared high and low
 * curves, above pages that hold a day and a night section. createContentView binds the layout and
 * registers the gradient indicator, attach listener and scroll listener, and loadForecasts fills
 * the item lists. bindForecasts must then run before any page is bound: it sets the title, the
 * city time zone on the formats, the curves' common range and the view pool that bindDetailItems
 * draws from. onTabReselected builds the curve item binding that onBindTabItem fills, and
 * onTabSelected builds the page binding that onBindTab fills. AppBarScrollListener writes
 * scrollOffset, which applyScrollOffset turns into translation and alpha.
 */
package app.hourly;

import androidx.viewbinding.ViewBindings;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MultiRoleLayoutBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import app.citymanager.CityWeatherState;
import fenvaro.lib.weather.ui_helper.utils.ViewPool;
import app.model.CityForecast;
import app.model.Expirable;
import app.model.WeatherAlert;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringRes;
import app.resources.ViewIds;
import app.settings.UnitSettings;
import recycler.ItemHolder;
import app.ui.WeatherFrameLayout;
import app.weather.cityui.RecyclerAttachListener;
import app.weather.convert.NetworkUtils;
import app.weather.ui2.TabbedWeatherFragment;
import app.work.db.ToolbarBinding;

import fenvaro.app.weather.weather_04.cos_view.FitsNavigationBarView;
import fenvaro.app.weather.weather_04.cos_view.FitsStatusBarView;
import fenvaro.app.weather.weather_04.cos_view.MainSunBridgeView;
import fenvaro.app.weather.weather_04.cos_view.WeatherIconImageView;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.base_view.ads.ExpandBannerAdsLayout;
import fenvaro.lib.weather.base.base_view.sunrise_bridge.SunMoonView;
import fenvaro.lib.weather.base.utils.WeatherUtils;
import fenvaro.lib.weather.ui_component.activity.DataNotAvailableException;
import fenvaro.lib.weather.ui_component.cos_view.curve.CurveBase;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.tab_view.TabRecyclerView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import ui.binding.DailyItemBinding;
import ui.binding.DailyWeatherBinding;
import ui.binding.ScrollContentBinding;

public class DailyDetailsFragment extends TabbedWeatherFragment<CityForecast> {
    /**
     * City state from the latest bindForecasts call; its city's time zone is copied into the date
     * formats there.
     */
    public CityWeatherState weatherData;
    public MultiRoleLayoutBinding binding;

    /**
     * The weekday and timestamp formats keep the pattern given here, and bindForecasts changes
     * only their time zone.
     */
    public final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EE", com.bumptech.glide.DisplayFormat.locale());
    /**
     * The short date, time and month-day patterns are re-read from UnitSettings in every
     * bindForecasts, so a changed setting shows at the next bind.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(UnitSettings.getShortDateFormat(), Locale.US);
    /**
     * Type 0 reads longitude and type 1 latitude; bindForecasts gives both selectors the same max
     * and min, so the two curves share one vertical scale.
     */
    public final CurveValueSelector highValueSelector = new CurveValueSelector(0);
    public final CurveValueSelector lowValueSelector = new CurveValueSelector(1);
    public final SimpleDateFormat timeFormat = new SimpleDateFormat(UnitSettings.getTimeFormat(), Locale.US);
    public final SimpleDateFormat monthDayFormat = new SimpleDateFormat(UnitSettings.getDateFormat() == 1 ? "dd MMMM" : "MMMM dd", com.bumptech.glide.DisplayFormat.locale());
    public final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.US);

    /**
     * Copied from the first forecast in bindForecasts to size the view pool; nightItems is empty
     * when that forecast's isDay is false.
     */
    public ArrayList<WeatherAlert> dayItems, nightItems;

    /**
     * Supplies row views to bindDetailItems and is rebuilt on each bindForecasts, so it is null
     * before the first bind.
     */
    public ViewPool viewPool;
    /**
     * Pixel sizes converted from dp in createContentView for the curve labels, label padding and
     * lines.
     */
    public float textSize, textPadding, lineWidth;
    public int lowColor, highColor;
    /**
     * Curve item size chosen in createContentView and written to each item's layout params in
     * onTabReselected.
     */
    public int itemWidth, itemHeight;
    /**
     * Set by AppBarScrollListener to minus the app bar offset divided by its range, and read by
     * applyScrollOffset.
     */
    public float scrollOffset;

    public DailyDetailsFragment() {}

    /**
     * Inflates the layout, binds its views and sets up the tabs, pages and toolbar.
     */
    @Override
    public final View createContentView(LayoutInflater inflater, WeatherFrameLayout parent) {
        View root = inflater.inflate(LayoutIds.fragment_daily_details, parent, false);
        // Each lookup stores its id before testing, so when a view is missing, the throw after the
        // nest names the one that failed.
        int id = ViewIds.BannerAdsLayout;
        if ((ExpandBannerAdsLayout) ViewBindings.findChildViewById(root, id) != null) {
            id = ViewIds.FitsNavigationBarView;
            if ((FitsNavigationBarView) ViewBindings.findChildViewById(root, id) != null) {
                id = ViewIds.FitsStatusBarView;
                if ((FitsStatusBarView) ViewBindings.findChildViewById(root, id) != null) {
                    id = ViewIds.fg_daily_div_tab;
                    ConstraintLayout tabContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                    if (tabContainer != null) {
                        id = ViewIds.fg_daily_tab_AppBarLayout;
                        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(root, id);
                        if (appBarLayout != null) {
                            id = ViewIds.fg_daily_tab_RecyclerView;
                            TabRecyclerView tabRecyclerView = (TabRecyclerView) ViewBindings.findChildViewById(root, id);
                            if (tabRecyclerView != null) {
                                id = ViewIds.fg_daily_ViewPager;
                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, id);
                                if (viewPager != null) {
                                    id = ViewIds.toolbar;
                                    View toolbar = ViewBindings.findChildViewById(root, id);
                                    if (toolbar != null) {
                                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
                                        binding = new MultiRoleLayoutBinding((ConstraintLayout) root, tabContainer, appBarLayout, tabRecyclerView, viewPager, toolbarBinding);

                                        // Setup tabs and page pool
                                        try {
                                            // If setupTabs throws DataNotAvailableException, null
                                            // is returned and none of the later setup runs.
                                            setupTabs(
                                                appBarLayout,
                                                tabRecyclerView,
                                                LayoutIds.fragment_daily_details_tab,
                                                viewPager,
                                                LayoutIds.fragment_daily_details_page
                                            );
                                        } catch (DataNotAvailableException e) { return null; }
                                        // ViewPager2's first child is its internal RecyclerView,
                                        // which is passed here as the parent for page layouts.
                                        headerHelper = new DailyDetailsPool(this, LayoutIds.fragment_daily_details_page, (ViewGroup) ((ViewPager2) binding.e_3).getChildAt(0));

                                        // Setup Toolbar
                                        bindRetryButton((CachedImageView) ((ToolbarBinding) binding.f).navigationIcon);
                                        ((MarqueeTextView) ((ToolbarBinding) binding.f).titleText).setText(StringRes.w_Daily_DailyForecast);

                                        // 13 dp text, 2 dp padding and 2 dp line width use the
                                        // activity's display metrics; at density 3.0 they become
                                        // 39, 6 and 6 px.
                                        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, activity.getDisplayMetrics());
                                        textPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, activity.getDisplayMetrics());
                                        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, activity.getDisplayMetrics());
                                        highColor = activity.getResources().getColor(ColorRes.shape_color_curve_yellow);
                                        lowColor = activity.getResources().getColor(ColorRes.shape_color_curve_blue);

                                        // Pick the tab item width so that its height stays below half the screen
                                        DisplayMetrics displayMetrics = activity.getDisplayMetrics();
                                        // Starts at five items per screen width and adds one until
                                        // four times the width is below half the height: on 1080 x
                                        // 2400, 216 x 4 = 864 < 1200 gives 216 by 864, while on
                                        // 1080 x 1600, 864 fails against 800, and 1080 / 6 = 180
                                        // gives 180 by 720. For any positive height the loop ends,
                                        // since the width keeps shrinking.
                                        for (int i = 5; ; i++) {
                                            float v = displayMetrics.widthPixels / (float) i;
                                            if (v * 4 < displayMetrics.heightPixels * 0.5f) {
                                                itemWidth = (int) v;
                                                itemHeight = (int) (v * 4);
                                                break;
                                            }
                                        }

                                        // Measure tab height and adjust layout min height
                                        View view = NetworkUtils.inflate(
                                                (TabRecyclerView) binding.d,
                                                activity.getLayoutInflater(),
                                                LayoutIds.fragment_daily_details_tab_mini
                                        );
                                        // Exact item width with unspecified height makes the mini
                                        // item report its natural height for that width.
                                        view.measure(
                                                View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                        );
                                        int heightAndTab = view.getMeasuredHeight();
                                        ((ConstraintLayout) binding.b).setMinimumHeight(heightAndTab);

                                        // Add gradient indicator
                                        ((TabRecyclerView) binding.d).addIndicatorHelper(new GradientIndicator(0));
                                        ((TabRecyclerView) binding.d).addOnChildAttachStateChangeListener(new RecyclerAttachListener(this, 1));
                                        // Update pinned views offset on scrolling
                                        ((TabRecyclerView) binding.d).addAppBarScrollHelper(
                                                new AppBarScrollListener(this, 0)
                                        );

                                        // The root is returned only once every required view has
                                        // been found.
                                        return (ConstraintLayout) binding.a;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that returned null, and getResourceName turns it into a
        // readable name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Fills the tab and page item lists from the city data
    @Override @SuppressWarnings("unchecked")
    public final void loadForecasts(
            CityWeatherState weatherData,
            ArrayList tabs,
            ArrayList pageItems
    ) {
        // Favorites are appended to the tab list and the refresher's cities to the page list;
        // neither list is cleared first.
        tabs.addAll(weatherData.getFavorites());
        // With no size given, every daily forecast that has not expired is added.
        int[] ids = new int[0];
        pageItems.addAll(weatherData.cityDbRefresher.getCities(ids));
    }

    // Updates the title, date formats, curve range and detail item pool for the city
    @Override @SuppressWarnings("unchecked")
    public final void bindForecasts(
            CityWeatherState weatherData,
            ArrayList tabs
    ) {
        ((MarqueeTextView) ((ToolbarBinding) binding.f).titleText).setText(
                activity.getResources().getString(StringRes.w_Daily_DailyForecast) +
                        "\u00b7" + weatherData.cityInfo.cityName
        );
        // Stored before the formats below, which take the time zone from this field's city info.
        this.weatherData = weatherData;

        // Setting the city's time zone makes every date show that city's local time instead of the
        // device's.
        dateFormat.applyPattern(UnitSettings.getShortDateFormat());
        dateFormat.setTimeZone(this.weatherData.cityInfo.timeZone);
        weekdayFormat.setTimeZone(this.weatherData.cityInfo.timeZone);
        timeFormat.applyPattern(UnitSettings.getTimeFormat());
        timeFormat.setTimeZone(this.weatherData.cityInfo.timeZone);
        // A date setting of 1 puts the day before the month, and any other value puts the month
        // first.
        monthDayFormat.applyPattern(UnitSettings.getDateFormat() == 1 ? "dd MMMM" : "MMMM dd");
        monthDayFormat.setTimeZone(this.weatherData.cityInfo.timeZone);
        timestampFormat.setTimeZone(this.weatherData.cityInfo.timeZone);

        // Shared value range of both curves over all items
        double high = ((CityForecast) tabs.get(0)).longitude;
        // Reads tabs.get(0), so the list must hold at least one item; the range is widened from
        // that item's two values through each later item's pair.
        double low = ((CityForecast) tabs.get(0)).latitude;
        double max = CurveBase.maxOf(high, low);
        double min = CurveBase.minOf(high, low);
        for (int i = 1; i < tabs.size(); i++) {
            double itemHigh = ((CityForecast) tabs.get(i)).longitude;
            double itemLow = ((CityForecast) tabs.get(i)).latitude;
            max = CurveBase.maxOf(max, itemHigh, itemLow);
            min = CurveBase.minOf(min, itemHigh, itemLow);
        }
        // Sharing max and min keeps a high value and a low value of the same size at the same
        // height on both curves.
        highValueSelector.setData(tabs, max, min);
        lowValueSelector.setData(tabs, max, min);

        // Only the first forecast's detail lists size the pool; its night list counts only when
        // isDay is true, matching onBindTab, which shows the night section only then.
        CityForecast pageData = (CityForecast) tabs.get(0);
        dayItems = new ArrayList<>(pageData.primaryValid);
        nightItems = pageData.isDay ? new ArrayList<>(pageData.secondaryValid) : new ArrayList<>(0);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A new vertical LinearLayout goes to the pool, with a count of five times the detail
        // items, so 6 day and 4 night items give 50.
        viewPool = new ViewPool(
                LayoutIds.fragment_daily_details_page_item,
                layout,
                5 * (dayItems.size() + nightItems.size())
        );
    }

    /**
     * Fills a page's day and night sections from one forecast, reading the formats and view pool
     * that bindForecasts prepared.
     */
    @Override
    public final void onBindTab(ItemHolder holder, Expirable item_) {
        CityForecast item = (CityForecast) item_;
        // Binding the same object again would redo every view and reset the scroll, so it returns
        // early.
        if (holder.data == item) return;

        holder.data = item;
        ScrollContentBinding binding = (ScrollContentBinding) holder.binding;

        // Reset the scroll position on reuse
        binding.scrollView.scrollTo(0, 0);

        // Day section
        if (item.isDay) ((FontScaleTextView) binding.topSection.dayText).setText(StringRes.w_Daily_Day);
        else ((FontScaleTextView) binding.topSection.dayText).setText(monthDayFormat.format(item.date));
        ((WeatherIconImageView) binding.topSection.weatherIcon).setImageResource(item.minuteOffset, true);
        // After setData with timeFormat, getText entries 0 and 1 fill the day section and entries
        // 2 and 3 fill the night section below.
        SunMoonView sunBridge = (MainSunBridgeView) binding.topSection.sunBridge;
        sunBridge.setData(item, timeFormat);
        String[] timeText = sunBridge.getText();
        ((FontScaleTextView) binding.topSection.sunriseText).setText(timeText[0]);
        ((FontScaleTextView) binding.topSection.sunsetText).setText(timeText[1]);
        // The day section shows longitude formatted as a temperature and the night section shows
        // latitude, the same fields the high and low curves plot.
        binding.topSection.tempText.setText(com.bumptech.glide.DisplayFormat.temperature(item.longitude, false));
        ((FontScaleTextView) binding.topSection.descText).setText(item.title);
        ((FontScaleTextView) binding.topSection.longDescText).setText(item.summary);
        // The long text shows only when it has more characters than the short one, so an equal or
        // shorter summary stays hidden.
        if (((FontScaleTextView) binding.topSection.longDescText).length() > ((FontScaleTextView) binding.topSection.descText).length()) ((FontScaleTextView) binding.topSection.longDescText).setVisibility(View.VISIBLE);
        else ((FontScaleTextView) binding.topSection.longDescText).setVisibility(View.GONE);
        // Row views come from the pool, and rows beyond this list's size are hidden.
        bindDetailItems((LinearLayout) binding.topSection.divider, new ArrayList<>(item.primaryValid));

        // Night section
        if (item.isDay) {
            ((FontScaleTextView) binding.topSection.dayText).setVisibility(View.VISIBLE);
            // Only isDay forecasts show the day label and the night section; the else branch hides
            // both so a reused page drops a night section left from an earlier forecast.
            binding.bottomSection.root.setVisibility(View.VISIBLE);
            ((FontScaleTextView) binding.bottomSection.dayText).setText(StringRes.w_Daily_Night);
            ((WeatherIconImageView) binding.bottomSection.weatherIcon).setImageResource(item.index, true);
            ((MainSunBridgeView) binding.bottomSection.sunBridge).setData(item, timeFormat);
            ((FontScaleTextView) binding.bottomSection.sunriseText).setText(timeText[2]);
            ((FontScaleTextView) binding.bottomSection.sunsetText).setText(timeText[3]);
            binding.bottomSection.tempText.setText(com.bumptech.glide.DisplayFormat.temperature(item.latitude, false));
            ((FontScaleTextView) binding.bottomSection.descText).setText(item.description);
            ((FontScaleTextView) binding.bottomSection.longDescText).setText(item.iconUrl);
            if (((FontScaleTextView) binding.bottomSection.longDescText).length() > ((FontScaleTextView) binding.bottomSection.descText).length()) ((FontScaleTextView) binding.bottomSection.longDescText).setVisibility(View.VISIBLE);
            else ((FontScaleTextView) binding.bottomSection.longDescText).setVisibility(View.GONE);
            bindDetailItems((LinearLayout) binding.bottomSection.divider, new ArrayList<>(item.secondaryValid));
        } else {
            ((FontScaleTextView) binding.topSection.dayText).setVisibility(View.GONE);
            binding.bottomSection.root.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one curve item; the index is handed to both curves' setPosition, and the holder.data
     * check skips rebinding the same forecast.
     */
    @Override
    public final void onBindTabItem(ItemHolder holder, int index, Expirable item_) {
        CityForecast item = (CityForecast) item_;
        if (holder.data == item) return;

        holder.data = item;
        DailyItemBinding binding = (DailyItemBinding) holder.binding;
        binding.dayIcon.setImageResource(item.minuteOffset);
        binding.nightIcon.setImageResource(item.index);
        binding.highCurve.setPosition(index);
        // The boolean after the text is true for the high curve and false for the low curve, the
        // only setting that differs between them.
        binding.highCurve.setText(com.bumptech.glide.DisplayFormat.temperature(item.longitude, false), true, true);
        binding.lowCurve.setPosition(index);
        binding.lowCurve.setText(com.bumptech.glide.DisplayFormat.temperature(item.latitude, false), false, true);
        binding.dateText.setText(dateFormat.format(item.date));
        binding.weekText.setText(weekdayFormat.format(item.date));
        // minTemp and maxTemp show as percentages only from 40 up, so 39 hides and 40 shows. Below
        // that the group is INVISIBLE rather than GONE, which keeps its space in the layout, and
        // the stale text is cleared.
        if (item.minTemp >= 40) {
            binding.precDayGroup.setVisibility(View.VISIBLE);
            binding.dayPrecText.setText(com.bumptech.glide.DisplayFormat.percent(item.minTemp));
        } else {
            binding.precDayGroup.setVisibility(View.INVISIBLE);
            binding.dayPrecText.setText(null);
        }
        if (item.maxTemp >= 40) {
            binding.precNightGroup.setVisibility(View.VISIBLE);
            binding.nightPrecText.setText(com.bumptech.glide.DisplayFormat.percent(item.maxTemp));
        } else {
            binding.precNightGroup.setVisibility(View.INVISIBLE);
            binding.nightPrecText.setText(null);
        }
    }

    /**
     * Binds the views of a page and sets the types of its sun bridges.
     */
    @Override
    public final void onTabSelected(ItemHolder holder) {
        // Same lookup pattern as createContentView: id is updated before each find, so the throw
        // names the view that was missing.
        View itemView = holder.itemView;
        int id = ViewIds.fg_daily_tv_debug;
        FontScaleTextView debugText = (FontScaleTextView) ViewBindings.findChildViewById(itemView, id);
        if (debugText != null) {
            id = ViewIds.fragment_daily_details_page_day;
            View dayView = ViewBindings.findChildViewById(itemView, id);
            if (dayView != null) {
                DailyWeatherBinding topSection = DailyWeatherBinding.bind(dayView);
                id = ViewIds.fragment_daily_details_page_night;
                View nightView = ViewBindings.findChildViewById(itemView, id);
                if (nightView != null) {
                    DailyWeatherBinding bottomSection = DailyWeatherBinding.bind(nightView);
                    ScrollContentBinding binding = new ScrollContentBinding((NestedScrollView) itemView, debugText, topSection, bottomSection);
                    ((MainSunBridgeView) topSection.sunBridge).setType(1);
                    ((MainSunBridgeView) bottomSection.sunBridge).setType(2);
                    // Stored on the holder, where onBindTab later casts it back to
                    // ScrollContentBinding.
                    holder.binding = binding;
                    return;
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds the views of a tab item, configures its curves and sets its size.
     */
    @Override
    public final void onTabReselected(ItemHolder holder) {
        // Both curves get the shared selectors whose range bindForecasts set; each point is drawn
        // at three times the line width.
        DailyItemBinding binding = DailyItemBinding.bind(holder.itemView);
        binding.highCurve.setCurveHelper(highValueSelector);
        binding.highCurve.setText(true, highColor, textSize, textPadding, false);
        binding.highCurve.setCurve(highColor, lineWidth);
        binding.highCurve.setPoint(true, highColor, lineWidth * 3);
        binding.lowCurve.setCurveHelper(lowValueSelector);
        binding.lowCurve.setText(true, lowColor, textSize, textPadding, false);
        binding.lowCurve.setCurve(lowColor, lineWidth);
        binding.lowCurve.setPoint(true, lowColor, lineWidth * 3);
        // Gives every item the same fixed size, itemWidth wide and four times that tall.
        binding.root.getLayoutParams().width = itemWidth;
        binding.root.getLayoutParams().height = itemHeight;
        holder.binding = binding;
    }

    /**
     * Reuses the container's rows and takes views from the pool only when there are more items
     * than children. With 3 children and 5 items, two views are acquired; with 5 children and 3
     * items, the last two rows become GONE instead of being removed, so later binds can reuse
     * them.
     */
    public final void bindDetailItems(LinearLayout container, ArrayList<WeatherAlert> items) {
        for (int i = 0; i < items.size(); i++) {
            while (i >= container.getChildCount()) container.addView((View) viewPool.acquire());

            WeatherAlert item = items.get(i);
            View view = container.getChildAt(i);
            // A previous bind with fewer items may have hidden this row, so it is shown again
            // here.
            view.setVisibility(View.VISIBLE);

            ((AppCompatImageView) view.findViewById(ViewIds.fragment_daily_details_item_iv_icon)).setImageResource(item.minValue);
            ((AppCompatTextView) view.findViewById(ViewIds.fragment_daily_details_item_tv_title)).setText(item.maxValue);
            ((AppCompatTextView) view.findViewById(ViewIds.fragment_daily_details_item_tv_value)).setText(WeatherUtils.formatWeatherValue(item));
        }

        for (int i = items.size(); i < container.getChildCount(); i++) container.getChildAt(i).setVisibility(View.GONE);
    }

    /**
     * Moves the date, week, day icon and day percentage views by the negated app bar offset, and
     * fades the curves, night icon and night percentage views.
     */
    public static void applyScrollOffset(DailyDetailsFragment fg, ItemHolder tab) {
        DailyItemBinding binding = (DailyItemBinding) tab.binding;
        int offset = -((TabRecyclerView) fg.binding.d).getAppBarLayoutOffset();

        binding.dateText.setTranslationY(offset);
        binding.weekText.setTranslationY(offset);
        binding.dayPrecText.setTranslationY(offset);
        binding.dayPrecIcon.setTranslationY(offset);
        binding.dayIcon.setTranslationY(offset);

        // Squaring makes the fade steeper: scrollOffset 0 gives alpha 1, 0.5 gives 0.25, and 1
        // gives 0.
        float alpha = 1 - fg.scrollOffset;
        alpha *= alpha;
        binding.lowCurve.setAlpha(alpha);
        binding.highCurve.setAlpha(alpha);
        binding.nightPrecText.setAlpha(alpha);
        binding.nightPrecIcon.setAlpha(alpha);
        binding.nightIcon.setAlpha(alpha);
    }
}
