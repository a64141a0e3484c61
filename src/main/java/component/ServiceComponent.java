/*
 * Base class with empty hooks for create, start, configuration change and destroy. A subclass
 * overrides only the hooks it needs and reaches its service through the final service field set in
 * the constructor.
 */
package component;

import android.content.res.Configuration;

import fenvaro.lib.weather.base.base_service.WeatherServiceBase;

/**
 * One part of the background weather service. WeatherServiceBase forwards its lifecycle to each
 * component in turn; a component overrides the events it acts on.
 */
public abstract class ServiceComponent {
    public final WeatherServiceBase service;

    public ServiceComponent(WeatherServiceBase service) {
        this.service = service;
    }

    public void onCreate() {
    }

    public void onStartCommand() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onDestroy() {
    }
}
