/*
 * Gives the number a curve plots for one data item; the type fixed at construction picks the field
 * read and the class the item is cast to, and DailyDetailsFragment uses 0 for its high curve and 1
 * for its low one.
 */
package app.hourly;

import app.model.CityForecast;
import app.model.DailyForecast;
import app.model.WeatherAlert;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.ui_component.cos_view.curve.CurveBase;

public final class CurveValueSelector extends CurveBase {

    public final int type;

    public CurveValueSelector(int i) {
        this.type = i;
    }

    @Override
    public final double toValue(Object obj) {
        double d = 0.0d;
        // Types 0 and 4 return the same field, as do type 1 and every unlisted type; type 2
        // expects a DailyForecast.
        switch (this.type) {
            case 0:
                return ((CityForecast) obj).longitude;
            case 1:
                return ((CityForecast) obj).latitude;
            case 2:
                return ((DailyForecast) obj).latitude;
            case 3:
                // Type 3 parses the label of the entry under key 10 only for the listed iconType
                // values; a missing entry or any other icon type leaves 0.0.
                WeatherAlert weatherAlert = (WeatherAlert) ((DailyForecast) obj).itemsById.get(10);
                if (weatherAlert == null) {
                } else {
                    int i = weatherAlert.iconType;
                    if (i == 1 || i == 2 || i == 3 || i == 4 || i == 5 || i == 6 || i == 8 || i == 9 || i == 10 || i == 11 || i == 12) {
                        d = Double.parseDouble(weatherAlert.label);
                    }
                }
                return d;
            case 4:
                return ((CityForecast) obj).longitude;
            default:
                return ((CityForecast) obj).latitude;
        }
    }
}
