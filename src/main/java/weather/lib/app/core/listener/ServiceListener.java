/*
 * All six hooks have empty bodies, so events that are not overridden do nothing; subclasses reach
 * the owning service through the final service field.
 */
package weather.lib.app.core.listener;

import android.content.Intent;
import android.content.res.Configuration;

import fenvaro.lib.weather.wwo.service.WeatherServiceBase;

/**
 * One part of the weather service's work. WeatherServiceBase forwards every lifecycle event and
 * every refresh to its listeners; a listener overrides the events it acts on.
 */
public abstract class ServiceListener {
    /**
     * Set once at construction and never replaced.
     */
    public final WeatherServiceBase service;

    public ServiceListener(WeatherServiceBase service) {
        this.service = service;
    }

    public void create() {
    }

    public void start() {
    }

    public void refresh() {
    }

    public void startCommand(Intent intent, int flags, int startId) {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void destroy() {
    }
}
