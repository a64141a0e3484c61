/*
 * A Gson type token for an ArrayList of _JsonAlertBean; readAlerts uses it to parse the current
 * file.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonAlertBean;

import java.util.ArrayList;

class AlertsListToken extends TypeToken<ArrayList<_JsonAlertBean>> {
    public AlertsListToken() {
    }
}
