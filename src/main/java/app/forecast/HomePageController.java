/*
 * Drives the content of one city page. The constructor sizes and wires a horizontal list, a
 * vertical list and five clickable areas. Three update methods then read from cityData and write
 * into the views. Each update compares what it reads with the value kept in a last* field and
 * rewrites views only when they differ or forceUpdate is set. cityData is never assigned here, so
 * it must be set before any update method runs. hourlyAdapter shows the list built in
 * updateCurrentWeather, and dailyAdapter shows the list built in updateTimeLabels.
 */
package app.forecast;

import androidx.viewbinding.ViewBindings;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.citymanager.CityWeatherState;
import app.citymanager.CityRepository;
import app.citymanager.LocationKey;
import fenvaro.lib.weather.ui_helper.utils.ViewPool;
import app.model.CityForecast;
import app.model.CurrentAirQuality;
import app.model.DailyForecast;
import app.model.Expirable;
import app.model.WeatherAlert;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringRes;
import app.resources.ViewIds;
import app.settings.UnitSettings;
import app.util2.StringHelpers;
import recycler.ItemHolder;
import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.utils.WeatherUtils;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;
import databinding.FragmentMainPageContentBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

public final class HomePageController extends ItemHolder {
    public static final int INITIAL_STATE = 0;

    /**
     * Widest weekday or date string measured by updateTimeLabels; it is stored together with
     * maxLabelWidth whenever that width grows or a refresh is forced.
     */
    public String maxLabelText;
    public CityWeatherState cityData;
    /**
     * When true, every update method rewrites its views and lists even if the tracked entries are
     * unchanged; nothing in this class clears it.
     */
    public boolean forceUpdate;
    /**
     * Copied from UnitSettings once, when the instance is created.
     */
    public long lastRefreshTime = UnitSettings.lastRefreshTime;
    public final SimpleDateFormat timeFormat;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat weekdayFormat;
    /**
     * The last* fields hold what each update last rendered and are compared with Objects.equals,
     * so a null reading matches a stored null and the update is skipped; for example, two calls in
     * a row with no air-quality value hide the view only once.
     */
    public Object lastAlertState;
    public Object lastCurrentWeather;
    public final DailyForecastAdapter hourlyAdapter;
    public final MultiRoleHolder hourlyRefresher;
    public Object lastDailyEntry;
    public Object lastFirstEntry;
    public Object lastSecondEntry;
    /**
     * Only grows when updateTimeLabels measures a wider label, except on a forced refresh, where
     * it is overwritten with the current width even if that width is smaller.
     */
    public float maxLabelWidth;
    public final DailyForecastAdapter dailyAdapter;
    public final HourlyViewBinder dailyRefresher;
    public final FragmentMainPageContentBinding binding;
    public final MainActivity activity;
    /**
     * Column size in pixels, computed once in the constructor; itemHeight also becomes
     * hourlyRecycler's fixed height.
     */
    public final int itemWidth;
    public final int itemHeight;
    public final ViewPool hourlyDecoration;
    public final ViewPool dailyDecoration;

    public HomePageController(FragmentMainPageContentBinding binding, MainActivity activity) {
        super(binding.root, new int[0]);
        timeFormat = new SimpleDateFormat(UnitSettings.getShortTimeFormat(), Locale.US);
        dateFormat = new SimpleDateFormat(UnitSettings.getShortDateFormat(), Locale.US);
        weekdayFormat = new SimpleDateFormat("EE", com.bumptech.glide.DisplayFormat.locale());
        // Sentinels so that the first refresh never matches a previous state
        lastAlertState = new Object();
        lastCurrentWeather = new Object();
        // Both adapters are the same class and differ only in the index passed in: 0 is attached
        // to hourlyRecycler and 1 to dailyRecycler.
        hourlyAdapter = new DailyForecastAdapter(this, 0);
        hourlyRefresher = new MultiRoleHolder(this, 0);
        lastDailyEntry = new Object();
        lastFirstEntry = new Object();
        lastSecondEntry = new Object();
        maxLabelWidth = 0.0F;
        dailyAdapter = new DailyForecastAdapter(this, 1);
        dailyRefresher = new HourlyViewBinder(this, 0);
        this.binding = binding;
        this.activity = activity;

        DisplayMetrics displayMetrics = activity.getDisplayMetrics();
        // An 8dp side padding converted to pixels for this display; it is subtracted once for each
        // side from the usable width.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, activity.getDisplayMetrics());

        int screenHeight = displayMetrics.heightPixels;
        // Each column's height must end up below 20% of the screen height.
        float maxHeight = 0.2f * screenHeight;

        float screenWidth = (displayMetrics.widthPixels - 2 * padding);

        // Fewest columns whose golden-ratio height stays below a fifth of the screen
        int n = 6;
        // Example: 1080x2340 pixels at density 2.625 gives padding 21, width 1038 and limit 468;
        // n=6 gives 1.618*173 ≈ 280, so six columns stay. In landscape, 2340x1080 gives width 2298
        // and limit 216; n=17 gives ≈ 218.7, still too tall, and n=18 gives ≈ 206.6, so there are
        // eighteen columns.
        while (1.618F * (screenWidth / n) >= maxHeight) {
            n++;
        }

        // Both sizes truncate to whole pixels, and itemHeight is taken from the unrounded width:
        // 1038/6 = 173 gives a height of 279.9, stored as 279.
        itemWidth = (int) (screenWidth / n);
        itemHeight = (int) (1.618F * (screenWidth / n));

        // Fixes the horizontal list at one item's height; with setHasFixedSize, adapter changes
        // don't make the list measure itself again.
        this.binding.hourlyRecycler.getLayoutParams().height = itemHeight;

        this.binding.hourlyRecycler.setLayoutManager(
                new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        );
        this.binding.hourlyRecycler.setHasFixedSize(true);
        // With no item animator, items are changed in place without the default change animations.
        this.binding.hourlyRecycler.setItemAnimator(null);

        // Built for the hourly item layout with the same column count n that sized the items.
        hourlyDecoration = new ViewPool(
                LayoutIds.fragment_main_page_content_hourly_item,
                this.binding.hourlyRecycler,
                n
        );

        this.binding.hourlyRecycler.setAdapter(hourlyAdapter);

        // Each clickable area gets an ActionClickListener with its own index, 0 to 4; the index
        // alone tells the handlers apart.
        this.binding.hourlyHeader.setOnClickListener(new ActionClickListener(this, 0));

        this.binding.dailyRecycler.setLayoutManager(
                new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        );
        this.binding.dailyRecycler.setHasFixedSize(true);
        this.binding.dailyRecycler.setItemAnimator(null);

        // Reuses the n computed from the horizontal column sizing, even though this list scrolls
        // vertically.
        dailyDecoration = new ViewPool(
                LayoutIds.fragment_main_page_content_daily_item,
                this.binding.dailyRecycler,
                n
        );

        this.binding.dailyRecycler.setAdapter(dailyAdapter);

        this.binding.dailyHeader.setOnClickListener(new ActionClickListener(this, 1));
        this.binding.summaryText.setOnClickListener(new ActionClickListener(this, 2));
        this.binding.conditionText.setOnClickListener(new ActionClickListener(this, 3));
        this.binding.airQualityView.setOnClickListener(new ActionClickListener(this, 4));

    }

    /**
     * A null value hides the air-quality block, and the early return leaves the label and icon
     * with their old contents.
     */
    public final void updateAlert() {
        CurrentAirQuality airQuality = (CurrentAirQuality) cityData.cityQueue.get();
        if (!Objects.equals(lastAlertState, airQuality)) {
            lastAlertState = airQuality;

            if (airQuality == null) {
                binding.airQualityView.setVisibility(View.GONE);
                return;
            }

            binding.airQualityView.setVisibility(View.VISIBLE);
            binding.airQualityLabel.setText(airQuality.label);
            // levelIndex is passed directly as the int argument of setColorFilter.
            binding.airQualityIcon.setColorFilter(airQuality.levelIndex);
        }
    }

    /**
     * Has two independent parts, each with its own change check: the header text from the first
     * favorite entry, and the list given to dailyAdapter.
     */
    public final void updateTimeLabels() {
        // Only the first element of the padded list is used; an empty result leaves daily null,
        // which clears the time text and hides the condition line.
        ArrayList cities = CityRepository.padWithPrevious(((CityWeatherState) cityData.cityDbRefresher.database).getFavorites(), 1);
        CityForecast daily = cities.isEmpty() ? null : (CityForecast) cities.get(0);
        if (!Objects.equals(lastDailyEntry, daily) || forceUpdate) {
            lastDailyEntry = daily;

            if (daily == null) {
                binding.timeText.setText("");
                binding.conditionText.setVisibility(View.GONE);
            } else {
                // The header string comes from DisplayFormat.temperatureRange applied to the
                // entry's latitude and longitude fields; this local timeFormat shadows the field
                // of the same name.
                String timeFormat = com.bumptech.glide.DisplayFormat.temperatureRange(
                        daily.latitude,
                        daily.longitude,
                        false
                );

                binding.timeText.setText(timeFormat);

                String condition = daily.condition;
                // TextUtils.isEmpty is true for both null and "", so either one hides the
                // condition line.
                if (TextUtils.isEmpty(condition)) {
                    binding.conditionText.setVisibility(View.GONE);
                } else {
                    binding.conditionText.setVisibility(View.VISIBLE);
                    binding.conditionText.setText(condition);
                }
            }
        }

        // The repository's own list is preferred; the padded favorites, with count argument 16,
        // are used only when that list is empty.
        cities = cityData.cityDbRefresher.getCities();
        if (cities.isEmpty()) {
            cities = CityRepository.padWithPrevious(
                    ((CityWeatherState) cityData.cityDbRefresher.database).getFavorites(),
                    16
            );
        }

        CityForecast fallback2 = cities.isEmpty()
                ? null
                : (CityForecast)cities.get(0);
        // Both the first element and the last element are tracked. The list
        // is rebuilt when either one changes.
        CityForecast first = cities.isEmpty()
                ? null
                : (CityForecast)StringHelpers.elementFromEnd(1, cities);

        // Example: if the first and last entries stay the same but a middle entry changes, this
        // check still skips the rebuild unless forceUpdate is set.
        if (!Objects.equals(fallback2, lastFirstEntry) || !Objects.equals(first, lastSecondEntry) || forceUpdate) {
            lastFirstEntry = fallback2;
            lastSecondEntry = first;

            // Temporary Paint object for measurement.
            Paint paint = new Paint();

            String longestText = null;
            float maxWidth = 0f;

            float currentWidth;
            String cityItem;

            Iterator iterator = cities.iterator();

            while (iterator.hasNext()) {
                CityForecast entity = (CityForecast) iterator.next();
                // Both the short weekday (pattern EE) and the date of each entry are measured, and
                // the single widest string across all entries wins.
                cityItem = weekdayFormat.format(entity.date);

                // A new Paint uses its default text size, so these widths only rank strings
                // against each other and are not the sizes shown on screen.
                currentWidth = paint.measureText(cityItem);
                if (currentWidth > maxWidth) {
                    maxWidth = currentWidth;
                    longestText = cityItem;
                }

                cityItem = dateFormat.format(entity.date);

                currentWidth = paint.measureText(cityItem);
                if (currentWidth > maxWidth) {
                    maxWidth = currentWidth;
                    longestText = cityItem;
                }
            }
            // Example: a stored width of 40 and a new maximum of 52 replace all items and store
            // 52; a later maximum of 45 only submits the list and keeps 52. An empty list gives
            // maxWidth 0, which never exceeds the stored width, so it is submitted unless
            // forceUpdate is set.
            if (maxLabelWidth < maxWidth || forceUpdate) {
                maxLabelText = longestText;
                maxLabelWidth = maxWidth;
                dailyAdapter.replaceItems(cities);
            } else {
                dailyAdapter.submitItems(cities, false);
            }
        }
    }

    /**
     * Renders the current-conditions block and then rebuilds the hourlyAdapter list; only the
     * first part is guarded by a change check.
     */
    public final void updateCurrentWeather() {
        ArrayList cities = CityRepository.padWithPrevious(
                ((CityWeatherState) cityData.cityDbRefresher.database).getCities(),
                1
        );

        DailyForecast current = cities.isEmpty()
                ? null
                : (DailyForecast)cities.get(0);

        if (!Objects.equals(current, lastCurrentWeather) || forceUpdate) {
            lastCurrentWeather = current;
            // With no current entry, the weather icon and the detail rows keep their previous
            // contents; only the temperature, summary and card backgrounds are reset.
            if (current == null) {
                binding.temperatureText.setText("--");
                binding.summaryText.setText(StringRes.w_common_updating_weather);
                binding.upperCard.setBackgroundResource(DrawableIds.shape_bg_main_rv);
                binding.lowerCard.setBackgroundResource(DrawableIds.shape_bg_main_rv);
            } else {
                String mainValue = com.bumptech.glide.DisplayFormat.temperature(
                        current.latitude,
                        false
                );

                binding.temperatureText.setText(mainValue);
                binding.summaryText.setText(current.title);
                binding.weatherIcon.setImageResource(
                        current.level,
                        true
                );

                ArrayList alerts = new ArrayList<>(current.validItems);

                // halfSize is the upper column's child count; totalSize caps how many items are
                // shown, so extra items are dropped and unused rows keep their previous text.
                int halfSize =  binding.upperDetails.getChildCount();
                int totalSize = halfSize + binding.lowerDetails.getChildCount();
                int i = 0;

                // Detail items alternate between the upper and the lower column
                while(i < alerts.size() && i < totalSize) {
                    // Example: i=0 fills upper row 0, i=1 lower row 0, i=2 upper row 1 and i=3
                    // lower row 1. Row i/2 must exist in the chosen column, which holds when the
                    // upper column has as many children as the lower one, or one more.
                    ViewGroup container = i % 2 == 0
                            ? binding.upperDetails
                            : binding.lowerDetails;
                    View child = container.getChildAt(i / 2);

                    // viewId is set before each lookup, so the exception below names whichever of
                    // the two views was missing.
                    int viewId = ViewIds.fragment_ac_main_content_item_tv_key;
                    TextView key = (MarqueeTextView) ViewBindings.findChildViewById(child, viewId);
                    if (key != null) {
                        viewId = ViewIds.fragment_ac_main_content_item_tv_value;
                        TextView value = (FontScaleTextView) ViewBindings.findChildViewById(child, viewId);
                        if (value != null) {

                            ConstraintLayout rootHolder = (ConstraintLayout) child;
                            WeatherAlert alert = (WeatherAlert) alerts.get(i);

                            key.setText(alert.maxValue);
                            // The key shows the alert's maxValue field, and the value text is
                            // formatted from the whole alert by WeatherUtils.
                            value.setText(WeatherUtils.formatWeatherValue(alert));

                            ++i;
                            continue;
                        }
                    }

                    String missingId = child.getResources().getResourceName(viewId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }

                // isActive selects the regular card shape and otherwise the night shape; both
                // cards always get the same drawable.
                binding.upperCard.setBackgroundResource(
                        current.isActive
                                ? DrawableIds.shape_bg_main_rv
                                : DrawableIds.shape_bg_main_rv_night
                );

                binding.lowerCard.setBackgroundResource(
                        current.isActive
                                ? DrawableIds.shape_bg_main_rv
                                : DrawableIds.shape_bg_main_rv_night
                );
            }
        }

        // This list is rebuilt on every call with no change check; the padded database list, with
        // count argument 24, is used only when getEntities returns nothing.
        ArrayList hourly = cityData.cityDbRefresher.getEntities(24);
        if (hourly.isEmpty()) {
            hourly = CityRepository.padWithPrevious(
                    ((CityWeatherState) cityData.cityDbRefresher.database).getCities(),
                    24
            );
        }

        CityRepository repository = cityData.cityDbRefresher;
        ArrayList forecasts;
        // Zero or one entry gives no time range, so no markers are added and the list is used as
        // it is.
        if (hourly.size() <= 1) {
            forecasts = new ArrayList<>(hourly);
        } else {
            // Add the day markers that fall inside the hourly range, sort them in,
            // then link each marker to the hours before and after it
            long startTime = ((DailyForecast) hourly.get(0)).timestamp;
            long endTime = ((DailyForecast) StringHelpers.elementFromEnd(1, hourly)).timestamp;
            ArrayList days = ((CityWeatherState) repository.database).getFavorites();
            forecasts = new ArrayList<>(hourly);
            for (CityForecast day : (ArrayList<CityForecast>) days) {
                long sunrise = day.updatedAt;
                // The strict comparisons keep markers off the first and last entries' timestamps;
                // updatedAt produces markers of kind 1 and publishedAt markers of kind 2.
                if (sunrise > startTime && sunrise < endTime) {
                    forecasts.add(new LocationKey(sunrise, 1));
                }
                long sunset = day.publishedAt;
                if (sunset > startTime && sunset < endTime) {
                    forecasts.add(new LocationKey(sunset, 2));
                }
            }
            // After sorting, every marker must sit between DailyForecast entries, because the
            // scans below step outward until they meet one.
            Collections.sort(forecasts, new androidx.coordinatorlayout.widget.AscendingComparator(6));
            // Example: with entries h0 and h1 and markers m1 and m2 sorted as h0, m1, m2, h1, both
            // markers are rebuilt with h0 as previous and h1 as next, since each scan steps past
            // other markers.
            for (int index = 0; index < forecasts.size(); index++) {
                Expirable item = (Expirable) forecasts.get(index);
                if (item instanceof LocationKey) {
                    int before = index;
                    Expirable previous;
                    do {
                        before--;
                        previous = (Expirable) forecasts.get(before);
                    } while (!(previous instanceof DailyForecast));
                    int after = index;
                    Expirable next;
                    do {
                        after++;
                        next = (Expirable) forecasts.get(after);
                    } while (!(next instanceof DailyForecast));
                    LocationKey marker = (LocationKey) item;
                    // Replacing by index keeps the list's size and order; the rebuilt marker keeps
                    // the original timestamp and cityId.
                    forecasts.set(index, new LocationKey((DailyForecast) previous, (DailyForecast) next, marker.timestamp, marker.cityId));
                }
            }
        }

        // A forced refresh replaces the adapter contents outright; otherwise submitItems receives
        // the new list with false as its flag.
        if (forceUpdate) {
            hourlyAdapter.replaceItems(forecasts);
        } else {
            hourlyAdapter.submitItems(forecasts, false);
        }
    }
}
