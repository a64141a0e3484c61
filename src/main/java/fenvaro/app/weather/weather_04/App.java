/*
 * Sets process-wide startup values and builds the notification cards and launch intents for the
 * weather app. A static block fills static fields in library classes once, when the class is first
 * initialized. createLargeCard and createSmallCard each inflate a dialog layout and look up every
 * required child view in a fixed order. They then fill those views from the city state and
 * forecast, and attach close and details listeners that share the caller's dismissNotification
 * array. createSmallCard reorders the forecast's WeatherAlert entries with moveToFront and shows
 * at most four of them. The two intent builders target MainActivity and add string extras that
 * select the screen to open.
 */
package fenvaro.app.weather.weather_04;

import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DailyPushClickListener;
import app.resources.AlertPushClickListener;
import app.resources.DismissClickListener;
import app.resources.LayoutIds;
import app.resources.StringRes;
import app.resources.ViewIds;

import app.widget.WidgetHelper;

import app.citymanager.CityWeatherState;

import app.forecast.ui.DetailAdapter;

import app.location.LocationConfig;

import app.model.AlarmEvent;
import app.model.CityForecast;
import app.model.DailyForecast;
import app.model.WeatherAlert;

import app.settings.UnitSettings;

import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.DisplayFormat;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.utils.PrivacyPolicyManager;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_helper.utils.SimpleListAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.core.util.Pair;

/**
 * Uses the inherited static instance as the Context for inflating views and building intents, and
 * calls getString on itself for the alert labels.
 */
public class App extends WeatherAppBase
{
    /**
     * Runs once at class initialization, ahead of any App instance or static call, so these static
     * fields already hold these values when anything reads them through App.
     */
    static
    {
        PrivacyPolicyManager.policyUrl = "https://privacy.example/policy";
        LocationConfig.mode = 1;
        // The library's base service is given a Class object, not an instance, for the app's
        // service.
        fenvaro.lib.weather.base.base_service.WeatherServiceBase.serviceClass = fenvaro.app.weather.weather_04.service.WeatherService.class;
    }

    // Moves the first item with the given code to the front of the list
    public static void moveToFront(ArrayList<WeatherAlert> items, int type)
    {
        // Linear scan; if no item has the code, the list is left unchanged. Each match is inserted
        // at index 0, so when this is called for several codes, the code passed last ends up
        // first.
        for (int i = 0; i < items.size(); i++)
        {
            WeatherAlert item = items.get(i);
            if (item.code == type)
            {
                // Removing before inserting keeps the size the same; e.g. codes [5, 13, 7] with
                // type 13 become [13, 5, 7].
                items.remove(i);
                items.add(0, item);
                // Stopping after the first match means later items with the same code keep their
                // places.
                break;
            }
        }
    }

    @Override
    public final Pair<String, String> rateParams()
    {
        // The same constant pair is returned on every call.
        return new Pair<>("chanel.weather.forecast.live", "feedback@mail.example");
    }

    @Override
    public final CardView createLargeCard(CityWeatherState data, AlarmEvent event, AppCompatDialog[] dismissNotification)
    {
        // Inflated with no parent (null, false), so no container's layout params are applied. The
        // root is returned as the card, so it must be a CardView or the cast further down throws
        // ClassCastException.
        View root = LayoutInflater.from(instance).inflate(LayoutIds.dialog_alert_push, null, false);
        // This variable serves as a cursor. It is set to the id about to be looked up before each
        // lookup, so when a lookup returns null, the exception at the end can name exactly that
        // id.
        int dialog_alert_push_btn_details = ViewIds.dialog_alert_push_btn_details;
        // Each lookup runs only if the previous one succeeded. The order is details button, close
        // icon, end, location, start, summary, title.
        View detailsButton = (FontScaleTextView) ViewBindings.findChildViewById(root, dialog_alert_push_btn_details);

        if (detailsButton != null)
        {
            dialog_alert_push_btn_details = ViewIds.dialog_alert_push_iv_close;
            View closeButton = (CachedImageView) ViewBindings.findChildViewById(root, dialog_alert_push_btn_details);
            if (closeButton != null)
            {
                dialog_alert_push_btn_details = ViewIds.dialog_alert_push_tv_end;
                View dialog_alert_push_tv_end = (FontScaleTextView) ViewBindings.findChildViewById(root, dialog_alert_push_btn_details);
                if (dialog_alert_push_tv_end != null)
                {
                    dialog_alert_push_btn_details = ViewIds.dialog_alert_push_tv_location;
                    View dialog_alert_push_tv_location = (FontScaleTextView) ViewBindings.findChildViewById(root, dialog_alert_push_btn_details);
                    if (dialog_alert_push_tv_location != null)
                    {
                        dialog_alert_push_btn_details = ViewIds.dialog_alert_push_tv_start;
                        View dialog_alert_push_tv_start = (FontScaleTextView) ViewBindings.findChildViewById(root, dialog_alert_push_btn_details);
                        if (dialog_alert_push_tv_start != null)
                        {
                            dialog_alert_push_btn_details = ViewIds.dialog_alert_push_tv_summary;
                            View dialog_alert_push_tv_summary = (FontScaleTextView) ViewBindings.findChildViewById(root, dialog_alert_push_btn_details);
                            if (dialog_alert_push_tv_summary != null)
                            {
                                dialog_alert_push_btn_details = ViewIds.dialog_alert_push_tv_title;
                                View dialog_alert_push_tv_title = (FontScaleTextView) ViewBindings.findChildViewById(root, dialog_alert_push_btn_details);
                                if (dialog_alert_push_tv_title != null)
                                {
                                    // Reached only when all seven required views were found.
                                    CardView cardView = (CardView) root;
                                    // Both formatters are local to this call and are built from
                                    // the user's unit-setting patterns and the display locale.
                                    DateFormat shortDateFormat = new SimpleDateFormat(UnitSettings.getShortDateFormat(), DisplayFormat.locale());
                                    DateFormat timeFormat = new SimpleDateFormat(UnitSettings.getTimeFormat(), DisplayFormat.locale());

                                    TextView tv_location = (TextView) dialog_alert_push_tv_location;
                                    // Shows "cityName, countryCode"; e.g. city "Oslo" with code
                                    // "NO" reads "Oslo, NO".
                                    tv_location.setText(data.cityInfo.cityName + ", " + data.cityInfo.countryCode);

                                    TextView tv_title = (TextView) dialog_alert_push_tv_title;
                                    tv_title.setText(event.title);

                                    TextView tv_summary = (TextView) dialog_alert_push_tv_summary;
                                    tv_summary.setText(event.summary);

                                    FontScaleTextView tv_start = (FontScaleTextView) dialog_alert_push_tv_start;
                                    // A start time of 0 means no start is set, so the line is
                                    // hidden rather than showing a 1970 date.
                                    if (event.startTime != 0L)
                                    {
                                        Date date = new Date(event.startTime);
                                        // The time is taken as milliseconds since the epoch, as
                                        // Date requires. The text is the localized label followed
                                        // directly by the date, a space and the time, with no
                                        // separator added after the label.
                                        String start = getString(StringRes.w_Alert_Start) + shortDateFormat.format(date) + " " + timeFormat.format(date);
                                        tv_start.setText(start);
                                    }
                                    else
                                    {
                                        tv_start.setVisibility(View.GONE);
                                    }

                                    FontScaleTextView tv_end = (FontScaleTextView) dialog_alert_push_tv_end;
                                    // Same rule as the start line: 0 hides the end line instead of
                                    // formatting it.
                                    if (event.endTime != 0L)
                                    {
                                        Date date = new Date(event.endTime);
                                        String end = getString(StringRes.w_Alert_End) + shortDateFormat.format(date) + " " + timeFormat.format(date);
                                        tv_end.setText(end);
                                    }
                                    else
                                    {
                                        tv_end.setVisibility(View.GONE);
                                    }

                                    //btn close set onClickListener
                                    CachedImageView btn_close = (CachedImageView) closeButton;
                                    // The same dismissNotification array reference goes to both
                                    // listeners, so each acts on whatever the array holds at click
                                    // time.
                                    btn_close.setOnClickListener(new DismissClickListener(dismissNotification, 1));

                                    //btn details set onClickListener
                                    FontScaleTextView btn_details = (FontScaleTextView) detailsButton;
                                    // The details listener captures the city state and the alert
                                    // event passed in.
                                    btn_details.setOnClickListener(new AlertPushClickListener(data, event, dismissNotification));

                                    return cardView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of the
        // id held by the cursor, which is the first missing view, so a broken layout fails loudly
        // instead of returning null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(dialog_alert_push_btn_details)));
    }

    @Override
    public final CardView createSmallCard(CityWeatherState data, AppCompatDialog[] dismissNotification)
    {
        // Both lookups must return non-null. If either is null, nothing is inflated and the method
        // returns null, so callers must handle a null card.
        CityForecast cityForecast = data.cityDbRefresher.getFirstCity();
        DailyForecast dailyForecast = data.cityDbRefresher.getFirstLocatedCity();
        if (cityForecast != null && dailyForecast != null)
        {
            // The city id is read once here and later captured by the details listener.
            int mCityId = data.cityInfo.cityId;
            LayoutInflater layoutInflater = LayoutInflater.from(instance);

            View root = layoutInflater.inflate(LayoutIds.dialog_daily_push, null, false);
            // Same cursor scheme as the large card. The ten required views are checked in this
            // order: details, background, close, location icon, weather icon, list, daily
            // temperature, description, location text, temperature.
            int dialog_daily_push_btn_details = ViewIds.dialog_daily_push_btn_details;
            View detailsButton = (FontScaleTextView) ViewBindings.findChildViewById(root, dialog_daily_push_btn_details);
            if (detailsButton != null)
            {
                dialog_daily_push_btn_details = ViewIds.dialog_daily_push_iv_bg;
                View dialog_daily_push_iv_bg = (CachedImageView) ViewBindings.findChildViewById(root, dialog_daily_push_btn_details);
                if (dialog_daily_push_iv_bg != null)
                {
                    dialog_daily_push_btn_details = ViewIds.dialog_daily_push_iv_close;
                    View closeButton = (CachedImageView) ViewBindings.findChildViewById(root, dialog_daily_push_btn_details);
                    if (closeButton != null)
                    {
                        dialog_daily_push_btn_details = ViewIds.dialog_daily_push_iv_location;
                        CachedImageView dialog_daily_push_iv_location = (CachedImageView) ViewBindings.findChildViewById(root, dialog_daily_push_btn_details);
                        if (dialog_daily_push_iv_location != null)
                        {
                            dialog_daily_push_btn_details = ViewIds.dialog_daily_push_iv_weather;
                            CachedImageView dialog_daily_push_iv_weather = (CachedImageView) ViewBindings.findChildViewById(root, dialog_daily_push_btn_details);
                            if (dialog_daily_push_iv_weather != null)
                            {
                                dialog_daily_push_btn_details = ViewIds.dialog_daily_push_RecyclerView;
                                RecyclerView dialog_daily_push_RecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, dialog_daily_push_btn_details);
                                if (dialog_daily_push_RecyclerView != null)
                                {
                                    dialog_daily_push_btn_details = ViewIds.dialog_daily_push_tv_daily_temp;
                                    TextView dialog_daily_push_tv_daily_temp = (FontScaleTextView) ViewBindings.findChildViewById(root, dialog_daily_push_btn_details);
                                    if (dialog_daily_push_tv_daily_temp != null)
                                    {
                                        dialog_daily_push_btn_details = ViewIds.dialog_daily_push_tv_des;
                                        TextView dialog_daily_push_tv_des = (FontScaleTextView) ViewBindings.findChildViewById(root, dialog_daily_push_btn_details);
                                        if (dialog_daily_push_tv_des != null)
                                        {
                                            dialog_daily_push_btn_details = ViewIds.dialog_daily_push_tv_location;
                                            TextView dialog_daily_push_tv_location = (FontScaleTextView) ViewBindings.findChildViewById(root, dialog_daily_push_btn_details);
                                            if (dialog_daily_push_tv_location != null)
                                            {
                                                dialog_daily_push_btn_details = ViewIds.dialog_daily_push_tv_temp;
                                                TextView dialog_daily_push_tv_temp = (FontScaleTextView) ViewBindings.findChildViewById(root, dialog_daily_push_btn_details);
                                                if (dialog_daily_push_tv_temp != null)
                                                {
                                                    // Reached only when all ten required views were
                                                    // found.
                                                    CardView cardView = (CardView) root;

                                                    //tv_location set text
                                                    TextView tv_location = dialog_daily_push_tv_location;
                                                    tv_location.setText(data.cityInfo.cityName + ", " + data.cityInfo.countryCode);

                                                    //iv_weather set image
                                                    CachedImageView iv_weather = dialog_daily_push_iv_weather;
                                                    iv_weather.setImageResource(cityForecast.minuteOffset);

                                                    //tv_temp set text
                                                    TextView tv_temp = dialog_daily_push_tv_temp;
                                                    tv_temp.setText(DisplayFormat.temperature(dailyForecast.latitude, false));

                                                    //tv_daily_temp set text
                                                    TextView tv_daily_temp = dialog_daily_push_tv_daily_temp;
                                                    tv_daily_temp.setText(DisplayFormat.temperatureRange(cityForecast.latitude, cityForecast.longitude, false));

                                                    //tv_des set text
                                                    TextView tv_des = dialog_daily_push_tv_des;
                                                    tv_des.setText(cityForecast.title);

                                                    //setLayoutManager RecyclerView
                                                    RecyclerView rv_dialog_daily_push = dialog_daily_push_RecyclerView;
                                                    // No item animator and a fixed size, since the list
                                                    // is filled once through replaceItems below and its
                                                    // contents don't resize the RecyclerView.
                                                    rv_dialog_daily_push.setItemAnimator(null);
                                                    rv_dialog_daily_push.setHasFixedSize(true);
                                                    // Orientation 1 is LinearLayoutManager's vertical
                                                    // constant; false keeps the layout unreversed.
                                                    rv_dialog_daily_push.setLayoutManager(new LinearLayoutManager(instance, 1, false));

                                                    // The adapter reuses the same inflater and is held
                                                    // as SimpleListAdapter, whose replaceItems fills it.
                                                    SimpleListAdapter adapter = new DetailAdapter(layoutInflater);
                                                    rv_dialog_daily_push.setAdapter(adapter);

                                                    // Copying into a new ArrayList lets the reordering
                                                    // and trimming below leave cityForecast.primaryValid
                                                    // untouched.
                                                    ArrayList<WeatherAlert> values = new ArrayList<>(cityForecast.primaryValid);
                                                    // Later calls land in front of earlier ones, so
                                                    // present codes end up in the order 13, 26, 22, 32,
                                                    // followed by the rest in original order. E.g. [22,
                                                    // 5, 13, 9, 40] becomes [13, 22, 5, 9, 40].
                                                    moveToFront(values, 32);
                                                    moveToFront(values, 22);
                                                    moveToFront(values, 26);
                                                    moveToFront(values, 13);
                                                    // Drops items from the tail until four remain, so
                                                    // the promoted codes survive. The example above
                                                    // loses 40 and becomes [13, 22, 5, 9]. Lists of four
                                                    // or fewer, including empty ones, are kept whole.
                                                    while (values.size() > 4)
                                                    {
                                                        values.remove(values.size() - 1);
                                                    }

                                                    adapter.replaceItems(values);

                                                    //btn_close set onClickListener
                                                    CachedImageView btn_close = (CachedImageView) closeButton;
                                                    // Close listener shares the caller's array, as in
                                                    // the large card, but with a different second
                                                    // argument.
                                                    btn_close.setOnClickListener(new DismissClickListener(dismissNotification, 0));

                                                    //btn_details set onClickListener
                                                    FontScaleTextView btn_details = (FontScaleTextView) detailsButton;
                                                    // The details listener gets the city id read at the
                                                    // start and a fixed 0.
                                                    btn_details.setOnClickListener(new DailyPushClickListener(mCityId, 0, dismissNotification));

                                                    return cardView;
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
            // Only reachable inside the non-null branch, where root exists. It names the first
            // missing view just as the large card does.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(dialog_daily_push_btn_details)));
        }
        // Returned only when the first-city or first-located-city lookup was null.
        return null;
    }

    @Override
    public final WidgetHelper createAdManager()
    {
        // A new helper is created on every call; nothing is cached.
        return new WidgetHelper(10);
    }

    @Override
    public final Intent createIntentForType(int cityId)
    {
        Intent intent;
        // The Context-based constructor needs the app instance. Without it, the intent names its
        // target explicitly by a fixed package string plus MainActivity's class name.
        if (WeatherAppBase.instance != null)
        {
            intent = new Intent(WeatherAppBase.instance, MainActivity.class);
        }
        else
        {
            intent = new Intent();
            intent.setComponent(new ComponentName("tools.weather.forecast", MainActivity.class.getName()));
        }
        // Extras are plain strings plus the int city id; this builder always asks for the main
        // screen.
        intent.putExtra("startBy", "NotificationTempRemind");
        intent.putExtra("cityId", cityId);
        intent.putExtra("launchTo", "main");

        return intent;
    }

    @Override
    public final Intent createIntentForWidget(int cityId, AlarmEvent event)
    {
        Intent intent;
        if (WeatherAppBase.instance != null)
        {
            intent = new Intent(WeatherAppBase.instance, MainActivity.class);
        }
        else
        {
            intent = new Intent();
            intent.setComponent(new ComponentName("tools.weather.forecast", MainActivity.class.getName()));
        }
        intent.putExtra("startBy", "NotificationAlert");
        intent.putExtra("cityId", cityId);
        intent.putExtra("launchTo", "alert");
        // Only this builder adds dataId. It reads event directly, so a null event throws
        // NullPointerException.
        intent.putExtra("dataId", event.dataId);

        return intent;
    }
}
