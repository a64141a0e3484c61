/*
 * Selects the life index factory for the shared page shell; view building and lifecycle wiring
 * come from FactoryPageFragment.
 */
package pages;

import app.drawable.WeatherPageFactory;
import app.drawable.WeatherPageTypes;

/**
 * Life index page of a city (opened from the current conditions).
 */
public class ForecastFragment extends FactoryPageFragment {
    @Override
    public final WeatherPageFactory pageFactory() {
        return WeatherPageTypes.lifeIndexPage;
    }
}
