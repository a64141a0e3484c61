/*
 * Selects the JMA report factory; FactoryPageFragment builds the view and ties it to the
 * lifecycle.
 */
package pages;

import app.drawable.WeatherPageFactory;
import app.drawable.WeatherPageTypes;

/**
 * JMA report page for the city's region.
 */
public class LocationFragment extends FactoryPageFragment {
    @Override
    public final WeatherPageFactory pageFactory() {
        return WeatherPageTypes.jmaReportPage;
    }
}
