/*
 * Supplies the intents and card views that the base weather service uses for its pushed
 * notifications and pop-up dialogs. Three intent factories tag a NotificationIntentBuilder with a
 * source label and add extras saying where to open: nothing extra, the main screen for a city, or
 * one alert. createCard and createCompactCard inflate an alert layout and a daily-forecast layout.
 * Each binds every required child view, fills the views from a CityWeatherState, and attaches
 * close and details listeners that share the caller's dialog array. moveToFront reorders the
 * compact card's item list.
 */
package fenvaro.app.weather.weather_04.service;

import androidx.viewbinding.ViewBindings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.NotificationIntentBuilder;
import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.ui_helper.utils.SimpleListAdapter;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_service.WeatherServiceBase;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import app.model.DailyForecast;
import app.model.CityForecast;
import app.model.WeatherAlert;
import app.model.AlarmEvent;

import app.settings.UnitSettings;

import app.resources.DismissClickListener;
import app.resources.AlertPushClickListener;
import app.resources.DailyPushClickListener;
import app.forecast.ui.DetailAdapter;

import com.bumptech.glide.DisplayFormat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import tools.weather.forecast.R;

import app.citymanager.CityWeatherState;

public class WeatherService extends WeatherServiceBase {
    @Override
    public final Intent createDefaultIntent() {
        // The label passed to the builder identifies which notification opened the app. This
        // intent carries no city or destination extras.
        NotificationIntentBuilder builder = new NotificationIntentBuilder("NotificationLoading", 0);
        return (Intent) builder.intent;
    }

    @Override
    public final Intent createIntentFor(int cityId) {
        // Adds the city id and launchTo=main, pointing the tap at that city's main screen.
        NotificationIntentBuilder builder = new NotificationIntentBuilder("NotificationTempRemind", 0);
        builder.setCityId(cityId);
        ((Intent) builder.intent).putExtra("launchTo", "main");
        return (Intent) builder.intent;
    }

    @Override
    public final Intent createActionIntent(int cityId, AlarmEvent weatherAlert) {
        // Besides the city, this adds launchTo=alert and the alert's dataId. weatherAlert has to
        // be non-null because its dataId is read here.
        NotificationIntentBuilder builder = new NotificationIntentBuilder("NotificationAlert", 0);
        builder.setCityId(cityId);
        ((Intent) builder.intent).putExtra("launchTo", "alert");
        ((Intent) builder.intent).putExtra("dataId", weatherAlert.dataId);
        return (Intent) builder.intent;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final CardView createCard(CityWeatherState weatherData, AlarmEvent alert, AppCompatDialog[] listeners) {
        // The layout is inflated with no parent, so root is the layout's own top view. It is cast
        // to CardView below, so that top view has to be a CardView.
        View root = LayoutInflater.from(WeatherAppBase.instance).inflate(R.layout.dialog_alert_push, null, false);
        // Each lookup stores its id in id before the null check. When a view is missing, id
        // therefore names the first absent view in this fixed order, and the exception at the end
        // reports it.
        int id = R.id.dialog_alert_push_btn_details;
        FontScaleTextView dialogAlertPushBtnDetails = (FontScaleTextView) ViewBindings.findChildViewById(root, id);
        if (dialogAlertPushBtnDetails != null) {
            id = R.id.dialog_alert_push_iv_close;
            CachedImageView dialogAlertPushIvClose = (CachedImageView) ViewBindings.findChildViewById(root, id);
            if (dialogAlertPushIvClose != null) {
                id = R.id.dialog_alert_push_tv_end;
                FontScaleTextView dialogAlertPushTvEnd = (FontScaleTextView) ViewBindings.findChildViewById(root, id);
                if (dialogAlertPushTvEnd != null) {
                    id = R.id.dialog_alert_push_tv_location;
                    FontScaleTextView dialogAlertPushTvLocation = (FontScaleTextView) ViewBindings.findChildViewById(root, id);
                    if (dialogAlertPushTvLocation != null) {
                        id = R.id.dialog_alert_push_tv_start;
                        FontScaleTextView dialogAlertPushTvStart = (FontScaleTextView) ViewBindings.findChildViewById(root, id);
                        if (dialogAlertPushTvStart != null) {
                            id = R.id.dialog_alert_push_tv_summary;
                            FontScaleTextView dialogAlertPushTvSummary = (FontScaleTextView) ViewBindings.findChildViewById(root, id);
                            if (dialogAlertPushTvSummary != null) {
                                id = R.id.dialog_alert_push_tv_title;
                                FontScaleTextView dialogAlertPushTvTitle = (FontScaleTextView) ViewBindings.findChildViewById(root, id);
                                if (dialogAlertPushTvTitle != null) {
                                    CardView cardView = (CardView) root;
                                    // The location reads as city, then country code: a city named
                                    // Oslo with code NO shows "Oslo, NO".
                                    dialogAlertPushTvLocation.setText(weatherData.cityInfo.cityName + ", " + weatherData.cityInfo.countryCode);
                                    dialogAlertPushTvTitle.setText(alert.title);
                                    dialogAlertPushTvSummary.setText(alert.summary);

                                    // Both formatters take their patterns from the user's unit
                                    // settings and use DisplayFormat's locale. Each row is the
                                    // localized label followed by the date, a space and the time.
                                    DateFormat monthDayFormat = new SimpleDateFormat(UnitSettings.getShortDateFormat(), DisplayFormat.locale());
                                    DateFormat hourMinFormat = new SimpleDateFormat(UnitSettings.getTimeFormat(), DisplayFormat.locale());
                                    // A start time of 0 hides the row with GONE, so it takes no
                                    // space, instead of showing an empty label. Non-zero values
                                    // are treated as epoch milliseconds, as Date expects.
                                    if (alert.startTime != 0) {
                                        Date startTime = new Date(alert.startTime);
                                        dialogAlertPushTvStart.setText(getString(R.string.w_Alert_Start) + monthDayFormat.format(startTime) + " " + hourMinFormat.format(startTime));
                                    } else {
                                        dialogAlertPushTvStart.setVisibility(View.GONE);
                                    }
                                    // The end row follows the same rule as the start row.
                                    if (alert.endTime != 0) {
                                        Date endTime = new Date(alert.endTime);
                                        dialogAlertPushTvEnd.setText(getString(R.string.w_Alert_End) + monthDayFormat.format(endTime) + " " + hourMinFormat.format(endTime));
                                    } else {
                                        dialogAlertPushTvEnd.setVisibility(View.GONE);
                                    }
                                    // The close listener gets the shared dialog array with 1,
                                    // while the daily card passes 0. The details listener receives
                                    // the city state, the alert and the same array.
                                    dialogAlertPushIvClose.setOnClickListener(new DismissClickListener(listeners, 1));
                                    dialogAlertPushBtnDetails.setOnClickListener(new AlertPushClickListener(weatherData, alert, listeners));


                                    return cardView;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required view is missing; getResourceName turns the stored id into
        // its resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final CardView createCompactCard(CityWeatherState weatherData, AppCompatDialog[] listeners) {
        // Both records come from the city refresher. If either is absent, no view is inflated and
        // null is returned, so callers have to handle null.
        CityForecast dailyWeather = weatherData.cityDbRefresher.getFirstCity();
        DailyForecast currentWeather = weatherData.cityDbRefresher.getFirstLocatedCity();
        if (dailyWeather == null || currentWeather == null) {
            return null;
        }
        int cityId = weatherData.cityInfo.cityId;
        LayoutInflater from = LayoutInflater.from(WeatherAppBase.instance);
        // Uses the same inflate-and-bind chain as createCard: id tracks the view being looked up,
        // and the first missing one ends in the exception below.
        View root = from.inflate(R.layout.dialog_daily_push, null, false);
        int id = R.id.dialog_daily_push_btn_details;
        FontScaleTextView dialogDailyPushBtnDetails = (FontScaleTextView) ViewBindings.findChildViewById(root, id);
        if (dialogDailyPushBtnDetails != null) {
            id = R.id.dialog_daily_push_iv_bg;
            CachedImageView dialogDailyPushIvBg = (CachedImageView) ViewBindings.findChildViewById(root, id);
            if (dialogDailyPushIvBg != null) {
                id = R.id.dialog_daily_push_iv_close;
                CachedImageView dialogDailyPushIvClose = (CachedImageView) ViewBindings.findChildViewById(root, id);
                if (dialogDailyPushIvClose != null) {
                    id = R.id.dialog_daily_push_iv_location;
                    CachedImageView dialogDailyPushIvLocation = (CachedImageView) ViewBindings.findChildViewById(root, id);
                    if (dialogDailyPushIvLocation != null) {
                        id = R.id.dialog_daily_push_iv_weather;
                        CachedImageView dialogDailyPushIvWeather = (CachedImageView) ViewBindings.findChildViewById(root, id);
                        if (dialogDailyPushIvWeather != null) {
                            id = R.id.dialog_daily_push_RecyclerView;
                            RecyclerView dialogDailyPushRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                            if (dialogDailyPushRecyclerView != null) {
                                id = R.id.dialog_daily_push_tv_daily_temp;
                                FontScaleTextView dialogDailyPushTvDailyTemp = (FontScaleTextView) ViewBindings.findChildViewById(root, id);
                                if (dialogDailyPushTvDailyTemp != null) {
                                    id = R.id.dialog_daily_push_tv_des;
                                    FontScaleTextView dialogDailyPushTvDes = (FontScaleTextView) ViewBindings.findChildViewById(root, id);
                                    if (dialogDailyPushTvDes != null) {
                                        id = R.id.dialog_daily_push_tv_location;
                                        FontScaleTextView dialogDailyPushTvLocation = (FontScaleTextView) ViewBindings.findChildViewById(root, id);
                                        if (dialogDailyPushTvLocation != null) {
                                            id = R.id.dialog_daily_push_tv_temp;
                                            FontScaleTextView dialogDailyPushTvTemp = (FontScaleTextView) ViewBindings.findChildViewById(root, id);
                                            if (dialogDailyPushTvTemp != null) {
                                                CardView cardView = (CardView) root;
                                                dialogDailyPushTvLocation.setText(weatherData.cityInfo.cityName + ", " + weatherData.cityInfo.countryCode);
                                                // dailyWeather.minuteOffset is used as the drawable
                                                // resource id for the weather icon.
                                                dialogDailyPushIvWeather.setImageResource(dailyWeather.minuteOffset);
                                                dialogDailyPushTvTemp.setText(DisplayFormat.temperature(currentWeather.latitude, false));
                                                // The single temperature uses currentWeather, while
                                                // the range uses two fields of dailyWeather. Both go
                                                // through DisplayFormat with false as the flag.
                                                dialogDailyPushTvDailyTemp.setText(DisplayFormat.temperatureRange(dailyWeather.latitude, dailyWeather.longitude, false));
                                                dialogDailyPushTvDes.setText(dailyWeather.title);

                                                //set adapter
                                                dialogDailyPushRecyclerView.setItemAnimator(null);
                                                // With no item animator and a fixed size, replacing
                                                // the items redraws this short list without change
                                                // animations or re-measuring the RecyclerView.
                                                dialogDailyPushRecyclerView.setHasFixedSize(true);
                                                LinearLayoutManager lm = new LinearLayoutManager(
                                                        WeatherAppBase.instance,
                                                        RecyclerView.VERTICAL,
                                                        false
                                                );
                                                dialogDailyPushRecyclerView.setLayoutManager(lm);
                                                // DetailAdapter reuses the card's inflater. It is
                                                // attached empty, and replaceItems below supplies
                                                // its rows.
                                                SimpleListAdapter adapter = new DetailAdapter(from);
                                                dialogDailyPushRecyclerView.setAdapter(adapter);
                                                ArrayList<WeatherAlert> hourlyItems = new ArrayList<>();
                                                // The list is copied, so the reordering and trimming
                                                // below never change dailyWeather.primaryValid.
                                                hourlyItems.addAll(new ArrayList<>(dailyWeather.primaryValid));
                                                // Each call puts its match at index 0, so the last
                                                // call ends first and the order becomes 13, 26, 22,
                                                // 32, then the rest in their old order. Example:
                                                // codes [1, 13, 32, 5, 22, 26] become [32, 1, 13, 5,
                                                // 22, 26], then [22, 32, 1, 13, 5, 26], then [26,
                                                // 22, 32, 1, 13, 5], then [13, 26, 22, 32, 1, 5].
                                                moveToFront(hourlyItems, 32);
                                                moveToFront(hourlyItems, 22);
                                                moveToFront(hourlyItems, 26);
                                                moveToFront(hourlyItems, 13);
                                                // Dropping items from the end keeps at most four
                                                // rows, so the example above leaves [13, 26, 22,
                                                // 32]. A code that is absent leaves its slot to the
                                                // next item, and a list of four or fewer is kept
                                                // whole.
                                                while (hourlyItems.size() > 4) {
                                                    hourlyItems.remove(hourlyItems.size() - 1);
                                                }
                                                adapter.replaceItems(hourlyItems);

                                                // The close listener passes 0 with the shared dialog
                                                // array. The details listener passes the city id, 0
                                                // and the same array.
                                                dialogDailyPushIvClose.setOnClickListener(new DismissClickListener(listeners, 0));
                                                dialogDailyPushBtnDetails.setOnClickListener(new DailyPushClickListener(cityId, 0, listeners));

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
        // Reached only after a failed lookup, when id holds that view's id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Moves the first item whose code equals weatherCode to index 0 and keeps the others in order.
     * The list is changed in place, and it is left as is when empty or when no item matches.
     * Without the break, the scan would go on and move every matching item, with the last match
     * ending first.
     */
    public static void moveToFront(ArrayList<WeatherAlert> hourlyItems, int weatherCode) {
        for (int i = 0; i < hourlyItems.size(); i++) {
            WeatherAlert hourlyItem = hourlyItems.get(i);

            if (hourlyItem.code == weatherCode) {
                hourlyItems.remove(i);
                hourlyItems.add(0, hourlyItem);
                break;
            }
        }
    }
}
