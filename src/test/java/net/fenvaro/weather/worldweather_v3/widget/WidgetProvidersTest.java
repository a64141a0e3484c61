/*
 * Seeds one city with six day rows and makes it the current city with wind shown in miles an hour,
 * then adds each of the nine widget kinds through Robolectric's widget shadow. For each one it
 * gathers every text in the shown view and applies one rule: today's description or today's
 * temperature must appear. TransTodayWidget is further held to the wind text. The table of kinds
 * pairs each provider with its layout, since createWidget needs both.
 */
package net.fenvaro.weather.worldweather_v3.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import net.fenvaro.weather.worldweather_v3.R;
import net.fenvaro.weather.worldweather_v3.db.CityDao;
import net.fenvaro.weather.worldweather_v3.db.DayWeatherDao;
import net.fenvaro.weather.worldweather_v3.entity.CityEntity;
import net.fenvaro.weather.worldweather_v3.entity.DayWeather;
import net.fenvaro.weather.worldweather_v3.util.PreferenceVal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Each of the nine worldweather_v3 widgets, once added, draws the current city's stored weather. */
@RunWith(RobolectricTestRunner.class)
public class WidgetProvidersTest {

  @Test
  public void everyAddedWidgetShowsTodaysStoredWeather() {
    Context ctx = RuntimeEnvironment.getApplication();
    // The city list is cleared first so the saved city is the only one stored.
    net.fenvaro.weather.worldweather_v3.CityManagerActivityTest.noCities(ctx);
    CityEntity city = new CityEntity();
    city.setCityName("Tromso");
    city.setCityLatitude("69.65");
    city.setCityLongitude("18.96");
    int cityId = CityDao.getInstance(ctx).saveCity(city);
    // Week 0 is today here: 4 with Light drizzle and code 266; weeks 1 to 5 hold 11 to 15 (10 + i)
    // with Overcast and code 122.
    for (int i = 0; i < 6; i++) {
      DayWeather day = new DayWeather();
      day.setCityID(cityId);
      day.setWeek(i);
      day.setTempC(i == 0 ? 4 : 10 + i);
      day.setWeatherDesc(i == 0 ? "Light drizzle" : "Overcast");
      day.setWeatherCode(i == 0 ? 266 : 122);
      // Every day has wind 9, which the TransTodayWidget check expects as 9mph under the unit 0
      // set below.
      day.setWindspeedmiles(9);
      DayWeatherDao.getInstance(ctx).saveDayWeather(day);
    }
    PreferenceVal.sp = null;
    PreferenceVal.init(ctx);
    PreferenceVal.saveCurCityID(cityId);
    // wind in miles an hour, as the settings store it
    PreferenceVal.sp.edit().putString(PreferenceVal.WIND_UNIT_KEY, "0").commit();

    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(ctx));
    // Each row is a provider class and its layout id; the row types are lost in Object, hence the
    // casts when unpacking.
    Object[][] kinds = {
        {Pure1x1WidgetProvider.class, R.layout.pure1x1widget}, {Pure1x2WidgetProvider.class, R.layout.pure1x2widget},
        {Blue2x2WidgetProvider.class, R.layout.blue2x2widget}, {Pure4x1WidgetProvider.class, R.layout.pure4x1widget},
        {Blue4x2WidgetProvider.class, R.layout.blue4x2widget}, {Dark4x2WidgetProvider.class, R.layout.dark4x2widget},
        {Pure4x2WidgetProvider.class, R.layout.pure4x2widget}, {TransFiveWidget.class, R.layout.widget_trans_five},
        {TransTodayWidget.class, R.layout.widget_trans_today}};
    for (Object[] kind : kinds) {
      // The cast from Object to a provider class cannot be checked at run time, so a wrong entry
      // would surface in createWidget rather than here.
      @SuppressWarnings("unchecked")
      int id = widgets.createWidget((Class<? extends AppWidgetProvider>) kind[0], (Integer) kind[1]);
      // The whole view tree is flattened into one list of texts, so the rule does not depend on
      // the widget's view ids.
      List<String> shown = texts(widgets.getViewFor(id), new ArrayList<>());
      // one rule: today's stored description, or on the 1x1 (room for one value) today's temperature
      assertTrue(kind[0] + " shows " + shown, shown.contains("Light drizzle") || shown.contains("4℃"));
      // For every kind but TransTodayWidget the first operand is true; that one must also show a
      // text ending in a space and 9mph.
      assertTrue(kind[0] != TransTodayWidget.class || shown.stream().anyMatch(text -> text.endsWith(" 9mph")));
    }
  }

  /**
   * Walks the tree depth-first, adding TextView texts in child order to the one list passed down;
   * views that are neither TextView nor ViewGroup add nothing, and the same list is returned.
   */
  private static List<String> texts(View view, List<String> out) {
    if (view instanceof TextView) {
      out.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
    return out;
  }
}
