/*
 * Relays city list events: when the flags include the value 8 it refreshes that city's widgets,
 * and in every case it forwards the city id and flags to the weather pages, passing true from
 * onFlagsChanged and false from onTaskFinished.
 */
package app.ids;

import app.citymanager.CityListListener;
import app.citymanager.CityWeatherState;
import app.drawable.WeatherPageTypes;
import app.widget2.WidgetBase;

public final class ToggleHandler implements CityListListener {

	@Override
	public final void onFlagsChanged(CityWeatherState info, int flags) {
		// bit 8 marks changes that concern the home screen widgets
		if ((flags & 8) != 0) {
			WidgetBase.updateCityWidgets(info.cityInfo.cityId, true);
		}
		WeatherPageTypes.notifyPages(info.cityInfo.cityId, flags, true);
	}

	@Override
	public final void onTaskFinished(CityWeatherState info, int packed) {
		if ((packed & 8) != 0) {
			WidgetBase.updateCityWidgets(info.cityInfo.cityId, false);
		}
		WeatherPageTypes.notifyPages(info.cityInfo.cityId, packed, false);
	}

}
