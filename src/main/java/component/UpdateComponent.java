/*
 * When the service starts, asks each city in the list for its stale flags and passes any non-zero
 * value to that city's dispatchTasks. A zero value skips the city.
 */
package component;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;

import fenvaro.lib.weather.base.base_service.WeatherServiceBase;

/**
 * On each (hourly) start of the service, fetches again the kinds of weather data whose cache has
 * run out, for every city in the list.
 */
public class UpdateComponent extends ServiceComponent {

    public UpdateComponent(WeatherServiceBase service) {
        super(service);
    }

    @Override
    public void onStartCommand() {
        for (Object object : CityListManager.getCityList()) {
            // Each list item is cast, so an item that isn't a CityWeatherState throws
            // ClassCastException and ends the loop for the remaining cities.
            CityWeatherState city = (CityWeatherState) object;
            int staleFlags = city.getStaleFlags();
            if (staleFlags != 0) {
                city.dispatchTasks(staleFlags);
            }
        }
    }
}
