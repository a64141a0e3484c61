/*
 * Points the shared page shell at the alert and earthquake factory, and FactoryPageFragment does
 * all view building and lifecycle wiring.
 */
package pages;

import app.drawable.WeatherPageFactory;
import app.drawable.WeatherPageTypes;

/**
 * Weather alert page of a city, with nearby earthquakes.
 */
public class AlertFragment extends FactoryPageFragment {
    @Override
    public final WeatherPageFactory pageFactory() {
        return WeatherPageTypes.weatherAlertEarthquakePage;
    }
}
