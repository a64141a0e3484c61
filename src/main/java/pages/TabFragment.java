/*
 * Selects the JMA volcano and earthquake factory; FactoryPageFragment supplies the view, styling
 * and lifecycle.
 */
package pages;

import app.drawable.WeatherPageFactory;
import app.drawable.WeatherPageTypes;

/**
 * JMA volcano and earthquake page with its layer tabs.
 */
public class TabFragment extends FactoryPageFragment {
    @Override
    public final WeatherPageFactory pageFactory() {
        return WeatherPageTypes.jmaVolcanoEarthquakePage;
    }
}
