/*
 * Callback pair for CityWeatherState changes, each given the state and an int of flags.
 */
package app.citymanager;

public interface CityListListener {
    void onFlagsChanged(CityWeatherState manager, int flags);

    void onTaskFinished(CityWeatherState manager, int flags);
}
