/*
 * Selects the radar factory; FactoryPageFragment does the view building, styling and lifecycle
 * wiring.
 */
package pages;

import app.drawable.WeatherPageFactory;
import app.drawable.WeatherPageTypes;

/**
 * Radar map page of a city.
 */
public class RadarFragment extends FactoryPageFragment {
    @Override
    public final WeatherPageFactory pageFactory() {
        return WeatherPageTypes.radarPage;
    }
}
