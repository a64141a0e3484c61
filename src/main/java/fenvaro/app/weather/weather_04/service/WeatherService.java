package fenvaro.app.weather.weather_04.service;

import views.ViewLookup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.NotificationIntentBuilder;
import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemHolder;
import adapters.RecyclerAdapter;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_service.WeatherServiceBase;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import model.CurrentWeather;
import model.DailyWeather;
import model.HourlyItem;
import model.WeatherAlert;

import datetime.DatePatterns;

import pushdialog.AlertCloseListener;
import pushdialog.AlertDetailsListener;
import pushdialog.CloseClickListener;
import pushdialog.DetailsClickListener;
import pushdialog.HourlyAdapter;

import formatting.TextFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import tools.weather.forecast.R;

import data.WeatherData;

/**
 * Supplies the intents and the pushed alert and daily cards that the base service shows.
 */
public class WeatherService extends WeatherServiceBase {
    @Override
    public final Intent createDefaultIntent() {
        // The first argument tags the intent with its source, and this one carries no city or
        // target screen.
        NotificationIntentBuilder builder = new NotificationIntentBuilder("NotificationLoading", 0);
        return (Intent) builder.intent;
    }

    @Override
    public final Intent createIntentFor(int cityId) {
        // The "launchTo" extra "main" routes the tap to the main screen for the given city.
        NotificationIntentBuilder builder = new NotificationIntentBuilder("NotificationTempRemind", 0);
        builder.setCityId(cityId);
        ((Intent) builder.intent).putExtra("launchTo", "main");
        return (Intent) builder.intent;
    }

    @Override
    public final Intent createActionIntent(int cityId, WeatherAlert weatherAlert) {
        // The "launchTo" extra "alert" plus "dataId" opens the details of this specific alert.
        NotificationIntentBuilder builder = new NotificationIntentBuilder("NotificationAlert", 0);
        builder.setCityId(cityId);
        ((Intent) builder.intent).putExtra("launchTo", "alert");
        ((Intent) builder.intent).putExtra("dataId", weatherAlert.id);
        return (Intent) builder.intent;
    }

    /**
     * The nested lookups record each view id in id before the lookup. When one is missing, the
     * code falls through to the exception, which names that id.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final CardView createCard(WeatherData weatherData, WeatherAlert alert, AppCompatDialog[] listeners) {
        View root = LayoutInflater.from(WeatherAppBase.instance).inflate(R.layout.dialog_alert_push, null, false);
        int id = R.id.dialog_alert_push_btn_details;
        FontScaleTextView dialogAlertPushBtnDetails = (FontScaleTextView) ViewLookup.findRequiredView(id, root);
        if (dialogAlertPushBtnDetails != null) {
            id = R.id.dialog_alert_push_iv_close;
            CachedImageView dialogAlertPushIvClose = (CachedImageView) ViewLookup.findRequiredView(id, root);
            if (dialogAlertPushIvClose != null) {
                id = R.id.dialog_alert_push_tv_end;
                FontScaleTextView dialogAlertPushTvEnd = (FontScaleTextView) ViewLookup.findRequiredView(id, root);
                if (dialogAlertPushTvEnd != null) {
                    id = R.id.dialog_alert_push_tv_location;
                    FontScaleTextView dialogAlertPushTvLocation = (FontScaleTextView) ViewLookup.findRequiredView(id, root);
                    if (dialogAlertPushTvLocation != null) {
                        id = R.id.dialog_alert_push_tv_start;
                        FontScaleTextView dialogAlertPushTvStart = (FontScaleTextView) ViewLookup.findRequiredView(id, root);
                        if (dialogAlertPushTvStart != null) {
                            id = R.id.dialog_alert_push_tv_summary;
                            FontScaleTextView dialogAlertPushTvSummary = (FontScaleTextView) ViewLookup.findRequiredView(id, root);
                            if (dialogAlertPushTvSummary != null) {
                                id = R.id.dialog_alert_push_tv_title;
                                FontScaleTextView dialogAlertPushTvTitle = (FontScaleTextView) ViewLookup.findRequiredView(id, root);
                                if (dialogAlertPushTvTitle != null) {
                                    CardView cardView = (CardView) root;
                                    // Location is shown as "name, region". A null part prints as
                                    // "null" because of string concatenation.
                                    dialogAlertPushTvLocation.setText(weatherData.city.name + ", " + weatherData.city.region);
                                    dialogAlertPushTvTitle.setText(alert.title);
                                    dialogAlertPushTvSummary.setText(alert.summary);

                                    DateFormat monthDayFormat = new SimpleDateFormat(DatePatterns.current.getMonthDayPattern(), TextFormatter.getLocale());
                                    DateFormat hourMinFormat = new SimpleDateFormat(DatePatterns.current.getHourMinutePattern(), TextFormatter.getLocale());
                                    // A time of 0 means no time is given, so the row is hidden
                                    // instead of showing the epoch date. Start and end are handled
                                    // independently.
                                    if (alert.startTime != 0) {
                                        Date startTime = new Date(alert.startTime);
                                        // The text is the localized label followed by date and
                                        // time, for example the label, then "Mar 5", a space, and
                                        // "14:30", depending on the current patterns and locale.
                                        dialogAlertPushTvStart.setText(getString(R.string.w_Alert_Start) + monthDayFormat.format(startTime) + " " + hourMinFormat.format(startTime));
                                    } else {
                                        dialogAlertPushTvStart.setVisibility(View.GONE);
                                    }
                                    if (alert.endTime != 0) {
                                        Date endTime = new Date(alert.endTime);
                                        dialogAlertPushTvEnd.setText(getString(R.string.w_Alert_End) + monthDayFormat.format(endTime) + " " + hourMinFormat.format(endTime));
                                    } else {
                                        dialogAlertPushTvEnd.setVisibility(View.GONE);
                                    }
                                    dialogAlertPushIvClose.setOnClickListener(new AlertCloseListener(listeners));
                                    dialogAlertPushBtnDetails.setOnClickListener(new AlertDetailsListener(listeners, weatherData, alert));


                                    return cardView;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required view is missing. getResourceName turns the last id tried
        // into a readable name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns null, rather than throwing, when daily or current data is missing. Callers must
     * handle a null card.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final CardView createCompactCard(WeatherData weatherData, AppCompatDialog[] listeners) {
        DailyWeather dailyWeather = weatherData.forecast.getDaily();
        CurrentWeather currentWeather = weatherData.forecast.getCurrent();
        if (dailyWeather == null || currentWeather == null) {
            return null;
        }
        int cityId = weatherData.city.id;
        // The same inflater is passed to the adapter, so list rows inflate with the same context.
        LayoutInflater from = LayoutInflater.from(WeatherAppBase.instance);
        View root = from.inflate(R.layout.dialog_daily_push, null, false);
        int id = R.id.dialog_daily_push_btn_details;
        FontScaleTextView dialogDailyPushBtnDetails = (FontScaleTextView) ViewLookup.findRequiredView(id, root);
        if (dialogDailyPushBtnDetails != null) {
            id = R.id.dialog_daily_push_iv_bg;
            CachedImageView dialogDailyPushIvBg = (CachedImageView) ViewLookup.findRequiredView(id, root);
            if (dialogDailyPushIvBg != null) {
                id = R.id.dialog_daily_push_iv_close;
                CachedImageView dialogDailyPushIvClose = (CachedImageView) ViewLookup.findRequiredView(id, root);
                if (dialogDailyPushIvClose != null) {
                    id = R.id.dialog_daily_push_iv_location;
                    CachedImageView dialogDailyPushIvLocation = (CachedImageView) ViewLookup.findRequiredView(id, root);
                    if (dialogDailyPushIvLocation != null) {
                        id = R.id.dialog_daily_push_iv_weather;
                        CachedImageView dialogDailyPushIvWeather = (CachedImageView) ViewLookup.findRequiredView(id, root);
                        if (dialogDailyPushIvWeather != null) {
                            id = R.id.dialog_daily_push_RecyclerView;
                            RecyclerView dialogDailyPushRecyclerView = (RecyclerView) ViewLookup.findRequiredView(id, root);
                            if (dialogDailyPushRecyclerView != null) {
                                id = R.id.dialog_daily_push_tv_daily_temp;
                                FontScaleTextView dialogDailyPushTvDailyTemp = (FontScaleTextView) ViewLookup.findRequiredView(id, root);
                                if (dialogDailyPushTvDailyTemp != null) {
                                    id = R.id.dialog_daily_push_tv_des;
                                    FontScaleTextView dialogDailyPushTvDes = (FontScaleTextView) ViewLookup.findRequiredView(id, root);
                                    if (dialogDailyPushTvDes != null) {
                                        id = R.id.dialog_daily_push_tv_location;
                                        FontScaleTextView dialogDailyPushTvLocation = (FontScaleTextView) ViewLookup.findRequiredView(id, root);
                                        if (dialogDailyPushTvLocation != null) {
                                            id = R.id.dialog_daily_push_tv_temp;
                                            FontScaleTextView dialogDailyPushTvTemp = (FontScaleTextView) ViewLookup.findRequiredView(id, root);
                                            if (dialogDailyPushTvTemp != null) {
                                                CardView cardView = (CardView) root;
                                                dialogDailyPushTvLocation.setText(weatherData.city.name + ", " + weatherData.city.region);
                                                dialogDailyPushIvWeather.setImageResource(dailyWeather.iconRes);
                                                dialogDailyPushTvTemp.setText(TextFormatter.formatTemperature(currentWeather.temperature, false));
                                                dialogDailyPushTvDailyTemp.setText(TextFormatter.formatTemperatureRange(dailyWeather.maxTemp, dailyWeather.minTemp, false));
                                                dialogDailyPushTvDes.setText(dailyWeather.description);

                                                //set adapter
                                                dialogDailyPushRecyclerView.setItemAnimator(null);
                                                dialogDailyPushRecyclerView.setHasFixedSize(true);
                                                LinearLayoutManager lm = new LinearLayoutManager(
                                                        WeatherAppBase.instance,
                                                        RecyclerView.VERTICAL,
                                                        false
                                                );
                                                dialogDailyPushRecyclerView.setLayoutManager(lm);
                                                RecyclerAdapter<HourlyItem, ItemHolder> adapter = new HourlyAdapter(from);
                                                dialogDailyPushRecyclerView.setAdapter(adapter);
                                                ArrayList<HourlyItem> hourlyItems = new ArrayList<>();
                                                // The list is copied, so the reordering and trimming
                                                // below never change dailyWeather.hourlyItems.
                                                hourlyItems.addAll(new ArrayList<>(dailyWeather.hourlyItems));
                                                // Each call moves the first match to index 0, so the
                                                // last call ends up first. The result is code 13
                                                // first, then 26, 22 and 32, for the ones present,
                                                // followed by the rest in their original order.
                                                moveToFront(hourlyItems, 32);
                                                moveToFront(hourlyItems, 22);
                                                moveToFront(hourlyItems, 26);
                                                moveToFront(hourlyItems, 13);
                                                // Keeps at most four items. Any prioritized codes
                                                // found are among them, and fewer than four items
                                                // are shown unchanged.
                                                while (hourlyItems.size() > 4) {
                                                    hourlyItems.remove(hourlyItems.size() - 1);
                                                }
                                                adapter.setItems(hourlyItems);

                                                dialogDailyPushIvClose.setOnClickListener(new CloseClickListener(listeners));
                                                dialogDailyPushBtnDetails.setOnClickListener(new DetailsClickListener(listeners, cityId));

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
        // Reached only when a required view is missing. The last id assigned is the one whose
        // lookup failed.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Moves the first item whose weatherCode matches to the front and leaves the relative order of
     * the rest unchanged. If nothing matches, or the list is empty, the list stays unchanged.
     */
    public static void moveToFront(ArrayList<HourlyItem> hourlyItems, int weatherCode) {
        for (int i = 0; i < hourlyItems.size(); i++) {
            HourlyItem hourlyItem = hourlyItems.get(i);

            if (hourlyItem.weatherCode == weatherCode) {
                hourlyItems.remove(i);
                hourlyItems.add(0, hourlyItem);
                // Stopping at the first match avoids revisiting the moved item and means only one
                // item per code is promoted.
                break;
            }
        }
    }
}
