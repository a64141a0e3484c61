/*
 * Builds the hourly forecast screen: a tab list of hourly items and a ViewPager2 of detail pages
 * under an AppBarLayout. createContentView inflates and checks the layout, then passes the list
 * and pager to setupTabs. loadForecasts and bindForecasts fill the data and set up the shared
 * state that the bind callbacks read: date formatters, curve bounds, maxItems and the row pool. A
 * page holder gets its HourlyPageBinding in onTabSelected, which must happen before onBindTab
 * fills it. A tab item holder gets its curve helpers and cursor view in onTabReselected and its
 * data in onBindTabItem. applyCollapseOffset and updateCursorPosition then move the item's views
 * as collapseFraction changes.
 */
package app.hourly;

import androidx.viewbinding.ViewBindings;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.ListScrollListener;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import fenvaro.app.weather.weather_04.cos_view.FitsNavigationBarView;
import fenvaro.app.weather.weather_04.cos_view.FitsStatusBarView;
import fenvaro.app.weather.weather_04.cos_view.HourlyTabCurveItemView;
import fenvaro.app.weather.weather_04.cos_view.WeatherIconImageView;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.base_view.ads.ExpandBannerAdsLayout;
import fenvaro.lib.weather.base.utils.WeatherUtils;
import fenvaro.lib.weather.ui_component.activity.DataNotAvailableException;
import fenvaro.lib.weather.ui_component.cos_view.curve.CurveBase;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.tab_view.TabRecyclerView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import app.citymanager.CityWeatherState;
import app.model.DailyForecast;
import app.model.Expirable;
import app.model.WeatherAlert;
import app.resources.LayoutIds;
import app.resources.StringRes;
import app.resources.ViewIds;
import app.settings.UnitSettings;
import app.ui.WeatherFrameLayout;
import app.weather.convert.NetworkUtils;
import app.weather.cityui.RecyclerAttachListener;
import app.weather.ui2.TabbedWeatherFragment;
import app.work.db.ToolbarBinding;
import fenvaro.lib.weather.ui_helper.utils.ViewPool;
import recycler.ItemHolder;
import ui.binding.HourlyPageBinding;
import ui.binding.MainPagerBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

public class HourlyDetailsFragment extends TabbedWeatherFragment<DailyForecast> {

    /**
     * Set in createContentView and read by every later callback, so it stays null until that
     * method succeeds.
     */
    public MainPagerBinding binding;
    /**
     * Used as a blend weight: applyCollapseOffset scales the app bar's total scroll range by it,
     * and updateCursorPosition mixes it with the edge fade.
     */
    public float collapseFraction;
    /**
     * Both helpers get the same forecasts and bounds in bindForecasts, and onTabReselected hands
     * them to each curve item view.
     */
    public final CurveValueSelector primaryCurveHelper = new CurveValueSelector(2);
    public final CurveValueSelector secondaryCurveHelper = new CurveValueSelector(3);
    /**
     * Both Locale.US formatters have their pattern and time zone reset on each bindForecasts, so
     * the initial patterns only hold until the first bind.
     */
    public final SimpleDateFormat hourFormat = new SimpleDateFormat(UnitSettings.getShortTimeFormat(), Locale.US);
    public final SimpleDateFormat dayFormat = new SimpleDateFormat(UnitSettings.getShortDateFormat(), Locale.US);
    /**
     * City state from the last bindForecasts; onBindTab reads its time zone, so it must be bound
     * before any page is.
     */
    public CityWeatherState forecast;
    /**
     * dayFormat's text for the current moment, taken once per bindForecasts; onBindTabItem
     * compares item dates to it with the same formatter and zone.
     */
    public String todayDate;
    /**
     * Largest validItems count seen so far. It is compared with its own previous value and never
     * reset, so it can only grow across binds.
     */
    public int maxItems;
    public ViewPool pageAdapter;
    /**
     * Filled only in createContentView, with four header views from the binding.
     */
    public final HashSet<View> pinnedViews = new HashSet<>();
    public float spacingPx;
    /**
     * A date format setting of 1 puts the day before the month; any other value puts the month
     * first. The pattern is applied again in bindForecasts.
     */
    public final SimpleDateFormat monthDayFormat = new SimpleDateFormat(UnitSettings.getDateFormat() == 1 ? "dd MMMM" : "MMMM dd", com.bumptech.glide.DisplayFormat.locale());

    @Override
    public final View createContentView(LayoutInflater inflater, WeatherFrameLayout container) {
        // Inflated without attaching; the root is returned only after every required child is
        // found.
        View view = inflater.inflate(LayoutIds.fragment_hourly_details, container, false);
        // Each lookup first stores its id in id, so when a lookup fails, id names the missing view
        // in the exception at the end.
        int id = ViewIds.BannerAdsLayout;
        // The banner, navigation bar and status bar views are only checked for presence; the
        // binding does not keep them.
        if ((ExpandBannerAdsLayout) ViewBindings.findChildViewById(view, id) != null) {
            id = ViewIds.FitsNavigationBarView;
            if ((FitsNavigationBarView) ViewBindings.findChildViewById(view, id) != null) {
                id = ViewIds.FitsStatusBarView;
                if ((FitsStatusBarView) ViewBindings.findChildViewById(view, id) != null) {
                    id = ViewIds.fg_hourly_div_tab;
                    ConstraintLayout divTab = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (divTab != null) {
                        id = ViewIds.fg_hourly_tab_AppBarLayout;
                        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
                        if (appBar != null) {
                            id = ViewIds.fg_hourly_tab_iv_feel_like;
                            CachedImageView feelLikeIcon = (CachedImageView) ViewBindings.findChildViewById(view, id);
                            if (feelLikeIcon != null) {
                                id = ViewIds.fg_hourly_tab_iv_temp;
                                CachedImageView tempIcon = (CachedImageView) ViewBindings.findChildViewById(view, id);
                                if (tempIcon != null) {
                                    id = ViewIds.fg_hourly_tab_RecyclerView;
                                    TabRecyclerView tabList = (TabRecyclerView) ViewBindings.findChildViewById(view, id);
                                    if (tabList != null) {
                                        id = ViewIds.fg_hourly_tab_tv_feel_like;
                                        FontScaleTextView feelLikeText = (FontScaleTextView) ViewBindings.findChildViewById(view, id);
                                        if (feelLikeText != null) {
                                            id = ViewIds.fg_hourly_tab_tv_temp;
                                            FontScaleTextView tempText = (FontScaleTextView) ViewBindings.findChildViewById(view, id);
                                            if (tempText != null) {
                                                id = ViewIds.fg_hourly_ViewPager;
                                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
                                                if (viewPager != null) {
                                                    id = ViewIds.toolbar;
                                                    View toolbarView = ViewBindings.findChildViewById(view, id);
                                                    if (toolbarView != null) {
                                                        // The toolbar is a separate included layout, so it
                                                        // gets its own binding object.
                                                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                                                        binding = new MainPagerBinding((ConstraintLayout) view, divTab, appBar, feelLikeIcon,
                                                                tempIcon, tabList, feelLikeText, tempText, viewPager, toolbarBinding);
                                                        // The toolbar's navigation icon is handed to
                                                        // bindRetryButton.
                                                        bindRetryButton((CachedImageView) toolbarBinding.navigationIcon);

                                                        try {
                                                            // The tab items and pages inflate from the two
                                                            // layout ids given here.
                                                            setupTabs(
                                                                    binding.appBar,
                                                                    binding.tabList,
                                                                    LayoutIds.fragment_hourly_details_tab,
                                                                    binding.viewPager,
                                                                    LayoutIds.fragment_hourly_details_page
                                                            );
                                                        } catch (DataNotAvailableException e) {
                                                            // Without data the method returns null before any
                                                            // header pinning, sizing or listener setup happens.
                                                            return null;
                                                        }

                                                        // These four header views are collected before the
                                                        // tab listeners below are attached.
                                                        pinnedViews.add(binding.subtitleText);
                                                        pinnedViews.add(binding.bgImageAlt);
                                                        pinnedViews.add(binding.titleText);
                                                        pinnedViews.add(binding.bgImage);

                                                        // 16 dp in pixels for the current density (48 px at
                                                        // density 3). updateCursorPosition uses it as the
                                                        // width of its fade band.
                                                        spacingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getDisplayMetrics());

                                                        // tab_list 最小高度
                                                        {
                                                            LayoutInflater layoutInflater = activity.getLayoutInflater();
                                                            // A throwaway tab is inflated only so it can be
                                                            // measured; it is never added to the list.
                                                            View tabView = NetworkUtils.inflate(binding.tabList, layoutInflater, LayoutIds.fragment_hourly_details_tab);
                                                            // The curve view is hidden first, so the measured
                                                            // height excludes it.
                                                            tabView.findViewById(ViewIds.fg_hourly_tab_item_HourlyTabCurveItemView).setVisibility(View.GONE);
                                                            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                                            // The width is fixed to the tab layout's declared
                                                            // width and the height is unconstrained, so the
                                                            // result is the tab's natural height.
                                                            tabView.measure(View.MeasureSpec.makeMeasureSpec(tabView.getLayoutParams().width, View.MeasureSpec.EXACTLY), heightMeasureSpec);
                                                            int measuredHeight = tabView.getMeasuredHeight();
                                                            binding.contentRoot.setMinimumHeight(measuredHeight);
                                                        }

                                                        // These are attached last, after binding and
                                                        // spacingPx exist, and each listener is given this
                                                        // fragment.
                                                        binding.tabList.addIndicatorHelper(new GradientIndicator(1));
                                                        binding.tabList.addOnChildAttachStateChangeListener(new RecyclerAttachListener(this, 2));
                                                        binding.tabList.addOnScrollListener(new ListScrollListener(this, 1));
                                                        binding.tabList.addAppBarScrollHelper(new AppBarScrollListener(this, 1));
                                                        return binding.root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup above returned null; id then holds that view's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadForecasts(CityWeatherState manager, ArrayList dailyForecasts, ArrayList tokenTasks) {
        // Everything from getCities goes into dailyForecasts. bindForecasts later reads its first
        // element, so the list must not be empty.
        dailyForecasts.addAll(manager.getCities());
        // With no size given, every hourly forecast that has not expired is added.
        tokenTasks.addAll(manager.cityDbRefresher.getEntities(new int[0]));
    }

    @Override
    public final void bindForecasts(CityWeatherState forecasts, ArrayList dailyForecasts) {
        ((MarqueeTextView) binding.extraBinding.titleText).setText(activity.getResources().getString(StringRes.w_Hourly_HourlyForecast) + "·" + forecasts.cityInfo.cityName);

        // Stored first, because the formatter setup below reads the city's time zone from it.
        forecast = forecasts;
        // Patterns are applied again on every bind, so a unit setting changed since the fragment
        // was built takes effect. Each formatter uses the city's time zone, not the device's.
        hourFormat.applyPattern(UnitSettings.getShortTimeFormat());
        hourFormat.setTimeZone(forecast.cityInfo.timeZone);
        dayFormat.applyPattern(UnitSettings.getShortDateFormat());
        dayFormat.setTimeZone(forecast.cityInfo.timeZone);
        todayDate = dayFormat.format(new Date());
        monthDayFormat.applyPattern(UnitSettings.getDateFormat() == 1 ? "dd MMMM" : "MMMM dd");
        monthDayFormat.setTimeZone(forecast.cityInfo.timeZone);
        // Seeds the range from the first forecast's latitude and longitude, so an empty list
        // throws here.
        double latitude = ((DailyForecast) dailyForecasts.get(0)).latitude;
        double altitude = ((DailyForecast) dailyForecasts.get(0)).longitude;
        double d = CurveBase.maxOf(latitude, altitude);
        double d2 = CurveBase.minOf(latitude, altitude);
        // Folds each later forecast's two values into d with maxOf and into d2 with minOf. Both
        // curve helpers then share one range.
        for (int k = 1; k < dailyForecasts.size(); k++) {
            double d3 = ((DailyForecast) dailyForecasts.get(k)).latitude;
            double d4 = ((DailyForecast) dailyForecasts.get(k)).longitude;
            double d5 = CurveBase.maxOf(d, d3, d4);
            d = d5;
            double d6 = CurveBase.minOf(d2, d3, d4);
            d2 = d6;
        }
        primaryCurveHelper.setData(dailyForecasts, d, d2);
        secondaryCurveHelper.setData(dailyForecasts, d, d2);
        // Copies validItems only to count it. The largest count decides how many rows
        // onTabSelected puts in each page.
        for (DailyForecast dailyForecastX : (ArrayList<DailyForecast>) dailyForecasts) {
            maxItems = Math.max(new ArrayList<>(dailyForecastX.validItems).size(), maxItems);
        }

        // LinearLayout orientation 1 is VERTICAL. This parent and maxItems minus ten are passed to
        // the ViewPool for the page row layout.
        LinearLayout parent = new LinearLayout(activity);
        parent.setOrientation(1);
        pageAdapter = new ViewPool(LayoutIds.fragment_hourly_details_page_item, parent, (maxItems - 10));
    }

    @Override
    public final void onBindTab(ItemHolder holder, Expirable dailyForecast) {
        DailyForecast dailyForecastX = (DailyForecast) dailyForecast;
        // Stores the forecast on the holder; the HourlyPageBinding in payload must already have
        // been set by onTabSelected.
        holder.data = dailyForecastX;
        HourlyPageBinding hourlyPageBinding = (HourlyPageBinding) holder.payload;
        hourlyPageBinding.icon.setImageResource(dailyForecastX.level, true);
        // The latitude field is what gets formatted as the temperature shown on the page.
        String p = com.bumptech.glide.DisplayFormat.temperature(dailyForecastX.latitude, true);
        hourlyPageBinding.tempText.setText(p);
        hourlyPageBinding.descText.setText(dailyForecastX.title);
        Date date = dailyForecastX.date;
        String format = monthDayFormat.format(date);
        hourlyPageBinding.timeText.setText(format);
        long currentTimeMillis = System.currentTimeMillis();
        TimeZone timeZone = forecast.cityInfo.timeZone;
        // Formatting to "yyyyMMddHH" and parsing back cuts each time down to the start of its hour
        // in the city's zone. The difference therefore counts hour boundaries crossed, not elapsed
        // time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHH", Locale.US);
        simpleDateFormat.setTimeZone(timeZone);
        String format2 = simpleDateFormat.format(new Date(currentTimeMillis));
        long longValue = dailyForecastX.timestamp;
        String format3 = simpleDateFormat.format(new Date(longValue));
        long j = 0;
        try {
            long time = simpleDateFormat.parse(format2).getTime();
            // Example: now 14:50 and item 16:10 gives 16:00 − 14:00 = 2 hours, while the raw 80
            // minutes would give 1.
            j = (simpleDateFormat.parse(format3).getTime() - time) / 3600000;
        } catch (ParseException unused) {
            // If parsing fails, the raw millisecond difference is used. Integer division then
            // truncates toward zero, so up to 59 minutes in either direction counts as 0.
            j = (longValue - currentTimeMillis) / 3600000;
        }
        FontScaleTextView fontScaleTextView = hourlyPageBinding.afterText;
        // 0 shows the upper-cased "now" string. Any other count is put into the after-hours string
        // by replacing "100" with the number.
        if (j == 0) {
            fontScaleTextView.setText(getString(StringRes.w_common_now).toUpperCase());
        } else {
            fontScaleTextView.setText(getString(StringRes.co_after_hours).replace("100", j + ""));
        }
        // 8 is GONE and 0 is VISIBLE, so a page for an hour already past hides this label, even
        // though its text was set above.
        fontScaleTextView.setVisibility(j < 0 ? 8 : 0);
        // The container holds at least maxItems rows, so a list no longer than it was at
        // bindForecasts always fits.
        ArrayList<WeatherAlert> arrayList = new ArrayList<>(dailyForecastX.validItems);
        for (int i2 = 0; i2 < hourlyPageBinding.itemsContainer.getChildCount(); i2++) {
            View view2 = hourlyPageBinding.itemsContainer.getChildAt(i2);
            if (i2 < arrayList.size()) {
                view2.setVisibility(View.VISIBLE);
                WeatherAlert weatherAlert2 = arrayList.get(i2);
                ((AppCompatImageView) view2.findViewById(ViewIds.fg_hourly_page_item_iv_icon)).setImageResource(weatherAlert2.minValue);
                ((AppCompatTextView) view2.findViewById(ViewIds.fg_hourly_page_item_tv_key)).setText(weatherAlert2.maxValue);
                AppCompatTextView appCompatTextView = view2.findViewById(ViewIds.fg_hourly_page_item_tv_value);
                appCompatTextView.setText(WeatherUtils.formatWeatherValue(weatherAlert2));
            } else {
                // Unused rows become INVISIBLE rather than GONE, so they keep their space and page
                // heights stay the same.
                view2.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onBindTabItem(ItemHolder holder, int i, Expirable dailyForecastX) {
        DailyForecast dailyForecast = (DailyForecast) dailyForecastX;
        // This is an identity check: a holder already bound to this exact object skips all the
        // view updates below.
        if (holder.data == dailyForecast) {
            return;
        }
        holder.data = dailyForecast;
        ((AppCompatTextView) holder.findCachedView(ViewIds.fg_hourly_tab_item_tv_time)).setText(hourFormat.format(dailyForecast.date));
        ((WeatherIconImageView) holder.findCachedView(ViewIds.fg_hourly_tab_item_iv_weather)).setImageResource(dailyForecast.level);
        ((HourlyTabCurveItemView) holder.findCachedView(ViewIds.fg_hourly_tab_item_HourlyTabCurveItemView)).setPosition(i, dailyForecast);
        // An item on the same city-zone day as todayDate shows the "today" string; other items
        // show their formatted date.
        TextView dateText = (AppCompatTextView) holder.findCachedView(ViewIds.fg_hourly_tab_item_tv_date);
        String format = dayFormat.format(dailyForecast.date);
        if (todayDate.equals(format)) {
            dateText.setText(StringRes.w_Daily_today);
        } else {
            dateText.setText(format);
        }
        TextView precView = (AppCompatTextView) holder.findCachedView(ViewIds.fg_hourly_tab_item_tv_prec);
        Group precGroup = (Group) holder.findCachedView(ViewIds.fg_hourly_tab_item_group_prec);
        final double altitude = dailyForecast.altitude;
        // The altitude field is shown as a percentage only from 40 up: 40 shows it, 35 hides it.
        if (altitude >= 40) {
            precGroup.setVisibility(View.VISIBLE);
            precView.setText(com.bumptech.glide.DisplayFormat.percent(altitude));
        } else {
            // INVISIBLE keeps the group's space in the layout. Clearing the text stops a recycled
            // holder from showing an old value.
            precGroup.setVisibility(View.INVISIBLE);
            precView.setText(null);
        }
    }

    @Override
    public final void onTabSelected(ItemHolder holder) {
        View view = holder.itemView;
        // Page children are found the same way as in createContentView: i follows each lookup so
        // the exception can name the missing id.
        int i = ViewIds.fg_hourly_page_div_items;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = ViewIds.fg_hourly_page_iv_weather;
            WeatherIconImageView weatherIconImageView = (WeatherIconImageView) ViewBindings.findChildViewById(view, i);
            if (weatherIconImageView != null) {
                i = ViewIds.fg_hourly_page_tv_after;
                FontScaleTextView fontScaleTextView = (FontScaleTextView) ViewBindings.findChildViewById(view, i);
                if (fontScaleTextView != null) {
                    i = ViewIds.fg_hourly_page_tv_des;
                    FontScaleTextView fontScaleTextView2 = (FontScaleTextView) ViewBindings.findChildViewById(view, i);
                    if (fontScaleTextView2 != null) {
                        i = ViewIds.fg_hourly_page_tv_temp;
                        FontScaleTextView fontScaleTextView3 = (FontScaleTextView) ViewBindings.findChildViewById(view, i);
                        if (fontScaleTextView3 != null) {
                            i = ViewIds.fg_hourly_page_tv_time;
                            FontScaleTextView fontScaleTextView4 = (FontScaleTextView) ViewBindings.findChildViewById(view, i);
                            if (fontScaleTextView4 != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                HourlyPageBinding hourlyPageBinding = new HourlyPageBinding(linearLayout, weatherIconImageView, fontScaleTextView, fontScaleTextView2, fontScaleTextView3, fontScaleTextView4);
                                // Rows are only ever added, from the pool, until the count reaches
                                // maxItems. Extra rows are kept, and onBindTab hides them.
                                while (hourlyPageBinding.itemsContainer.getChildCount() < maxItems) {
                                    hourlyPageBinding.itemsContainer.addView((View) pageAdapter.acquire());
                                }
                                // onBindTab reads this binding back from payload, so this must run
                                // first for each page holder.
                                holder.payload = hourlyPageBinding;
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onTabReselected(ItemHolder holder) {
        ((HourlyTabCurveItemView) holder.findCachedView(ViewIds.fg_hourly_tab_item_HourlyTabCurveItemView)).setCurveHelper(primaryCurveHelper, secondaryCurveHelper);
        // The cursor view goes into payload for updateCursorPosition. That method does nothing
        // while payload is null.
        holder.payload = holder.findCachedView(ViewIds.fg_hourly_tab_item_div_cursor);
    }

    // Keeps the cursor within the visible tab list and fades it out where it meets the header views.
    public final void updateCursorPosition(ItemHolder holder) {
        DailyForecast item = (DailyForecast) holder.data;
        View cursor = (View) holder.payload;
        // A cursor with zero width has not been laid out yet, so no offset can be worked out.
        if (item != null && cursor != null && cursor.getWidth() != 0) {
            // Layout direction 1 is RTL. In that direction the sign of the slot range is mirrored
            // and the target is measured from the list's right edge.
            boolean rtl = cursor.getLayoutDirection() == 1;
            int hour = item.startHour;
            int maxOffset;
            int minOffset;
            int target;
            if (rtl) {
                // The range lets the cursor move across the item's 24 hour slots, one cursor width
                // per hour, from startHour. Example LTR, width 50, startHour 5: range −250 to 900.
                maxOffset = cursor.getWidth() * hour;
                minOffset = cursor.getWidth() * -(23 - hour);
                target = binding.tabList.getWidth() - holder.itemView.getRight();
            } else {
                minOffset = cursor.getWidth() * -hour;
                maxOffset = cursor.getWidth() * (23 - hour);
                // This target pulls the cursor back to the list's start edge. In the example, an
                // item with left 300 gives −300, which is clamped to −250.
                target = -holder.itemView.getLeft();
            }
            int offsetX = MathUtils.clamp(target, minOffset, maxOffset);
            cursor.setTranslationX(offsetX);
            int width = holder.itemView.getWidth();
            // left and right are the cursor's span in the list's coordinates after the horizontal
            // shift.
            float left = holder.itemView.getLeft() + offsetX;
            float right = width + left;
            // The header edges swap with layout direction, so edgeStart is always the left-hand
            // bound and edgeEnd the right-hand one.
            float edgeStart = (rtl ? binding.titleText : binding.bgImageAlt).getLeft();
            float edgeEnd = (rtl ? binding.bgImageAlt : binding.titleText).getRight();
            float fade;
            // Where the cursor overlaps the header, fade drops from 1 to 0 over the first and last
            // spacingPx inside it. Deeper inside it is 0, and with no overlap it is 1.
            if (right > edgeStart && left < edgeEnd) {
                float edgeStartLimit = edgeStart + spacingPx;
                if (right < edgeStartLimit) {
                    // Example: spacingPx 48, edgeStart 100, right 124: (148 − 124) / 48 = 0.5.
                    fade = (edgeStartLimit - right) / spacingPx;
                } else {
                    float edgeEndLimit = edgeEnd - spacingPx;
                    fade = left > edgeEndLimit ? (left - edgeEndLimit) / spacingPx : 0.0F;
                }
            } else {
                fade = 1.0F;
            }
            float fraction = collapseFraction;
            // This works out to −(1 − fraction)(1 − fade) × title height. Example: title 60,
            // fraction 0.5, fade 0.5 gives −15, so the cursor moves up 15 px. At fade 1 or
            // fraction 1 it does not move.
            cursor.setTranslationY((1.0F - ((1.0F - fraction) * fade + fraction)) * -binding.titleText.getHeight());
        }
    }

    /**
     * Reads collapseFraction as it stands, so the fraction must be set before this is called for
     * each visible tab item.
     */
    public static void applyCollapseOffset(HourlyDetailsFragment fragment, ItemHolder holder) {
        View timeView = holder.findCachedView(ViewIds.fg_hourly_tab_item_tv_time);
        View precView = holder.findCachedView(ViewIds.fg_hourly_tab_item_tv_prec);
        View precIconView = holder.findCachedView(ViewIds.fg_hourly_tab_item_iv_prec);
        View iconView = holder.findCachedView(ViewIds.fg_hourly_tab_item_iv_weather);
        View curveView = holder.findCachedView(ViewIds.fg_hourly_tab_item_HourlyTabCurveItemView);

        // Example: a fraction of 0.5 with a 200 px scroll range gives a 100 px offset.
        float offset = fragment.collapseFraction * fragment.binding.appBar.getTotalScrollRange();
        // The time, precipitation and icon views move down by the offset, while the curve moves up
        // by the same amount.
        timeView.setTranslationY(offset);
        precView.setTranslationY(offset);
        precIconView.setTranslationY(offset);
        iconView.setTranslationY(offset);

        curveView.setTranslationY(-offset);
        float curveAlpha = 1.0F - fragment.collapseFraction;
        // Squaring makes the curve fade faster than it moves: a fraction of 0.5 gives alpha 0.25.
        curveView.setAlpha(curveAlpha * curveAlpha);
        // The cursor's vertical shift also depends on collapseFraction, so it is recomputed here.
        fragment.updateCursorPosition(holder);
    }
}
