/*
 * Checks the worldweather_v3 main screen: its pages, its update on start, the current city and the
 * weather-type switch. Two cities are saved with an old update stamp and placeholder weather, and
 * update on start is enabled. WeatherService's binder is registered, so the screen's bind reaches
 * a real service. The test waits until the service overwrites Oslo's stamp, then checks that the
 * first page shows stored data. It then checks that paging sets the current city and that tapping
 * the title switches to ten days and stores fragment_type.
 */
package net.fenvaro.weather.worldweather_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import net.fenvaro.weather.worldweather_v3.db.CityDao;
import net.fenvaro.weather.worldweather_v3.db.DayWeatherDao;
import net.fenvaro.weather.worldweather_v3.entity.CityEntity;
import net.fenvaro.weather.worldweather_v3.entity.DayWeather;
import net.fenvaro.weather.worldweather_v3.util.PreferenceVal;
import net.fenvaro.weather.worldweather_v3.util.SystemUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testhost.TestHost;

/** The v3 main screen pages the saved cities, updates them on start, keeps the shown one for the widgets and switches the weather type. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {
  /**
   * Stamp given to the saved cities; a different stamp later shows the service has updated the
   * city.
   */
  private static final String OLD = "2020-01-01 10:00 AM";

  /**
   * Runs after every test so the next test starts from a stopped host.
   */
  @After
  public void tearDown() {
    TestHost.stop();
  }

  @Test
  public void pagesShowTheCitiesUpdatedOnStartAndTheShownCityIsTheWidgetsCity() throws Exception {
    Application app = TestHost.prepare();
    PreferenceVal.sp = null;
    SystemUtil.citys = null;
    CityManagerActivityTest.noCities(app);
    // Lyon is saved first and is expected to be the first page and the first current city.
    int lyon = staleCity(app, "Lyon", "45.76", "4.84");
    int oslo = staleCity(app, "Oslo", "59.91", "10.75");
    // commit writes at once, so the flag is set before the activity reads it.
    app.getSharedPreferences(SettingActivity.sharedPreferences, Context.MODE_PRIVATE).edit().putBoolean("update_startup", true).commit();
    // the system binds the screen to the running WeatherService
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WeatherService.class),
        Robolectric.buildService(WeatherService.class).create().get().onBind(null));

    // opened as the widgets and the notification open it
    MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    // Opening the screen starts WeatherService and makes the first saved city the current one.
    assertEquals(WeatherService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    assertEquals(lyon, PreferenceVal.getCurCityID(app));
    TextView type = main.findViewById(R.id.weatherType);
    assertEquals(app.getString(R.string.five_day_weather), type.getText().toString());
    // update on start: the service fetches the stale cities and the pages show what it stored
    assertTrue(TestHost.idleUntil(() -> !OLD.equals(CityDao.getInstance(app).queryCityByID(oslo).getLastUpdateInfo()), 20000));
    // After the database changes, a further idle lets the pages redraw with the stored weather.
    TestHost.idle(500);
    TextView desc = main.findViewById(R.id.weatherDesc);
    assertNotEquals("Old", desc.getText().toString());
    // The first page's description must equal the first cached city's stored weather, not the
    // placeholder.
    assertEquals(SystemUtil.citys.get(0).getDayWeather().getWeatherDesc(), desc.getText().toString());
    assertTrue(((TextView) main.findViewById(R.id.cityInfo)).getText().toString().endsWith("Lyon"));
    TestHost.png(main, "v3_main");

    // the page swiped to becomes the city of the widgets and the notification
    ((ViewPager) main.findViewById(R.id.weatherPager)).setCurrentItem(1);
    // Selecting page 1 makes Oslo the current city after the looper idles.
    TestHost.idle(500);
    assertEquals(oslo, PreferenceVal.getCurCityID(app));
    // the title switches every page to ten days, and the choice is kept
    type.performClick();
    // The tap switches the weather type; the idle lets every page swap to the ten-day list.
    TestHost.idle(500);
    assertEquals(app.getString(R.string.ten_day_weather), type.getText().toString());
    assertNotNull(main.findViewById(R.id.tenList));
    // The choice is kept as fragment_type 2, which is the value checked here for ten days.
    assertEquals(2, app.getSharedPreferences(SettingActivity.sharedPreferences, Context.MODE_PRIVATE).getInt("fragment_type", 0));
  }

  /**
   * Saves a city with the OLD stamp plus one placeholder day whose description is "Old", then
   * returns the id from saveCity.
   */
  private static int staleCity(Context context, String name, String lat, String lon) {
    CityEntity city = new CityEntity();
    city.setCityName(name);
    city.setCityLatitude(lat);
    city.setCityLongitude(lon);
    city.setLastUpdateInfo(OLD);
    int id = CityDao.getInstance(context).saveCity(city);
    DayWeather old = new DayWeather();
    old.setCityID(id);
    old.setWeatherDesc("Old");
    DayWeatherDao.getInstance(context).saveDayWeather(old);
    return id;
  }
}
