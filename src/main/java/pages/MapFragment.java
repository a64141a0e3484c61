/*
 * Selects the earthquake map factory; FactoryPageFragment builds and styles the page around it.
 */
package pages;

import app.drawable.WeatherPageFactory;
import app.drawable.WeatherPageTypes;

/**
 * Earthquake map page around a city.
 */
public class MapFragment extends FactoryPageFragment {
    @Override
    public final WeatherPageFactory pageFactory() {
        return WeatherPageTypes.earthquakeMapPage;
    }
}
