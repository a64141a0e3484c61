/*
 * Selects the air quality index factory; FactoryPageFragment builds, styles and wires the page.
 */
package pages;

import app.drawable.WeatherPageFactory;
import app.drawable.WeatherPageTypes;

/**
 * Air quality index page of a city.
 */
public class PollenFragment extends FactoryPageFragment {
    @Override
    public final WeatherPageFactory pageFactory() {
        return WeatherPageTypes.airQualityIndexPage;
    }
}
