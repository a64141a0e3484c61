/*
 * Handles a click in an alert-push dialog. It dismisses the dialog held in the first array slot,
 * then starts MainActivity in a new task. The intent's extras name the city, the alert screen and,
 * when an event is present, its data id. The shared app instance serves as the start context.
 */
package app.resources;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.citymanager.CityWeatherState;
import app.model.AlarmEvent;
import app.weather.convert.NetworkUtils;

import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.base.WeatherAppBase;

public final class AlertPushClickListener implements View.OnClickListener {

    /**
     * Only index 0 is read, so the array must hold a dialog there by the time of the click.
     */
    public final AppCompatDialog[] dialogs;
    public final CityWeatherState alertData;
    public final AlarmEvent event;

    public AlertPushClickListener(CityWeatherState alertData, AlarmEvent event, AppCompatDialog[] dialogs) {
        this.dialogs = dialogs;
        this.alertData = alertData;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        // A fast repeated click does nothing: the dialog stays open and no activity starts.
        if (!NetworkUtils.isFastClick()) {
            this.dialogs[0].dismiss();

            Intent intent;
            // Without the app instance, the intent names MainActivity through an explicit
            // component in a fixed package.
            if (WeatherAppBase.instance != null) {
                intent = new Intent(WeatherAppBase.instance, MainActivity.class);
            } else {
                intent = new Intent();
                intent.setComponent(new ComponentName("tools.weather.forecast", MainActivity.class.getName()));
            }
            intent.putExtra("startBy", "DialogAlertPush");
            intent.putExtra("cityId", alertData.cityInfo.cityId);
            intent.putExtra("launchTo", "alert");
            // A null event still launches the activity, just without a dataId extra.
            if (event != null) {
                intent.putExtra("dataId", event.dataId);
            }
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            WeatherAppBase.instance.startActivity(intent);
        }
    }
}
