/*
 * Seeds one city with four day rows (week 1 to 4, temperatures 17, 12, 9 and 21), makes it the
 * current city through PreferenceVal, then has Robolectric's widget shadow add the 4x2 widget. The
 * texts are read back from the view the shadow built, so the provider's update must already have
 * run when createWidget returns. The week 1 row fills the large city, temperature and description
 * slots; later days appear as a week name, a newline and the temperature.
 */
package net.fenvaro.weather.worldweather_v3.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.TextView;
import android.view.View;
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

/** The 4x2 home-screen widget draws the current city's stored name and four days of temperatures. */
@RunWith(RobolectricTestRunner.class)
public class Pure4x2WidgetProviderTest {

  @Test
  public void addedWidgetShowsTheSavedCityAndItsStoredWeather() {
    Context ctx = RuntimeEnvironment.getApplication();
    CityEntity city = new CityEntity();
    city.setCityName("Bergen");
    city.setCityLatitude("60.39");
    city.setCityLongitude("5.32");
    int cityId = CityDao.getInstance(ctx).saveCity(city);
    int[] temps = {17, 12, 9, 21};
    for (int i = 0; i < temps.length; i++) {
      DayWeather day = new DayWeather();
      day.setCityID(cityId);
      // Week values here run 1 to 4, and the labels checked below are picked by these values.
      day.setWeek(i + 1);
      day.setTempC(temps[i]);
      day.setWeatherDesc("Cloudy");
      DayWeatherDao.getInstance(ctx).saveDayWeather(day);
    }
    // sp is static, so it is cleared before init to keep a value from an earlier test's context
    // from being used.
    PreferenceVal.sp = null;
    PreferenceVal.init(ctx);
    // The widget draws whichever city this stored id names.
    PreferenceVal.saveCurCityID(cityId);

    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(ctx));
    // Robolectric's createWidget inflates the layout, gives the widget an id and calls the
    // provider's onUpdate for it.
    int widgetId = widgets.createWidget(Pure4x2WidgetProvider.class, R.layout.pure4x2widget);

    // the host view the shadow inflated and then reapplied the provider's RemoteViews onto
    View shown = widgets.getViewFor(widgetId);
    String[] week = ctx.getResources().getStringArray(R.array.week);
    assertEquals("Bergen", text(shown, R.id.firstCity));
    // The expected ℃ is the single character U+2103, not a degree sign followed by C.
    assertEquals("17℃", text(shown, R.id.firstTemp));
    assertEquals("Cloudy", text(shown, R.id.firstDesc));
    // The row saved with week 2 holds 12 and its label is week[2], and week 4 with 21 gets
    // week[4], so the name array is indexed by the stored week value itself; the week 3 row is not
    // checked.
    assertEquals(week[2] + "\n12℃", text(shown, R.id.secWeekTemp));
    assertEquals(week[4] + "\n21℃", text(shown, R.id.fourWeekTemp));
  }

  /**
   * Throws a NullPointerException if the id is absent and a ClassCastException if the view is not
   * a TextView, so a wrong id fails the test loudly.
   */
  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }
}
