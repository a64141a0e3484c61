/*
 * When the service is created, fills AppContextHolder.appContext from the service's application,
 * but only while the field is still null.
 */
package component;

import app.citymanager.AppContextHolder;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_service.WeatherServiceBase;

/**
 * Makes sure the app-wide preference holder knows the application before the other components
 * read the preferences; an application already set is kept.
 */
public class PreferenceComponent extends ServiceComponent {

    public PreferenceComponent(WeatherServiceBase service) {
        super(service);
    }

    @Override
    public void onCreate() {
        // The cast expects the application to extend WeatherAppBase. Any other Application class
        // throws ClassCastException here.
        if (AppContextHolder.appContext == null)
            AppContextHolder.appContext = (WeatherAppBase) service.getApplication();
    }
}
