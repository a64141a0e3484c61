/*
 * Checks the weather4 screens against a saved city. The main activity is built and polled until
 * its first page leaves the "--" placeholder. Then the city name and the text formats of the page
 * are checked. Each toolbar button is clicked and the started Intent is inspected. The settings
 * activity is built from the settings Intent with the app context holder emptied, and a settings
 * row opens the notification theme screen. Last, MainService is started and the test waits until
 * the city has no stale flags left. The helpers read text by fixed child positions, so they depend
 * on the page and row layouts keeping that order.
 */
package fenvaro.app.weather.weather4.ui.activity.ac_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;
import app.citymanager.AppContextHolder;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import fenvaro.app.weather.weather4.ui.activity.ac_notification_theme.NotificationThemeActivity;
import fenvaro.app.weather.weather4.ui.activity.ac_settings.SettingsActivity;
import fenvaro.app.weather.weather4.ui.service.MainService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testhost.TestHost;
import tools.weather.forecast.R;

/** The weather4 screens show the saved city's weather, open what they name, and its service refreshes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

  @After
  public void tearDown() {
    TestHost.stop();
  }

  @Test
  public void savedCityShowsItsWeatherButtonsOpenTheirScreensAndServiceRefreshes() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    TestHost.saveCity("Oslo");
    CityWeatherState city = (CityWeatherState) CityListManager.getCityList().get(0);

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The first page shows "--" until weather arrives, so the test polls up to 20 seconds for real
    // text.
    assertTrue(TestHost.idleUntil(() -> main.viewPager.getChildCount() > 0
        && !"--".equals(text(main.viewPager.getChildAt(0), 0)), 20000));
    assertEquals(city.cityInfo.cityName, ((TextView) main.findViewById(R.id.toolbar_tv_city_name)).getText().toString());
    // the page: current temperature, its weather, today's low and high
    assertTrue(text(main.viewPager.getChildAt(0), 0).matches("-?\\d+°"));
    assertFalse(text(main.viewPager.getChildAt(0), 1).isEmpty());
    assertTrue(text(main.viewPager.getChildAt(0), 2).matches("-?\\d+°/-?\\d+°C"));
    TestHost.png(main, "weather4_main");

    // each toolbar button opens what the code names: its own settings, else the main program's page
    Intent settings = click(main, R.id.ac_main_iv_settings);
    assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
    // Each pair holds the launchTo value and the button id as a string, parsed back when clicked.
    String[][] pages = {{"management", "" + R.id.toolbar_iv_menu}, {"widgets", "" + R.id.ac_main_iv_widget}, {"current", "" + R.id.ac_main_iv_windy_map}};
    for (String[] page : pages) {
      Intent opened = click(main, Integer.parseInt(page[1]));
      assertEquals(fenvaro.app.weather.weather_04.MainActivity.class.getName(), opened.getComponent().getClassName());
      assertEquals(page[0], opened.getStringExtra("launchTo"));
      // Only the "current" page carries the city's id; for the others the default -1 comes back.
      assertEquals("current".equals(page[0]) ? city.cityInfo.cityId : -1, opened.getIntExtra("cityId", -1));
    }

    // an activity that starts while the app's holder is empty fills it with the application
    AppContextHolder.appContext = null;
    SettingsActivity settingsActivity = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
    assertSame(main.getApplication(), AppContextHolder.appContext);
    TestHost.png(settingsActivity, "weather4_settings");
    // the temperature row names the unit the app shows
    assertEquals("\u2103", rowValue(settingsActivity.unitsDiv.getChildAt(0)));
    // The same wait as in click, so the guard does not swallow this click.
    SystemClock.sleep(600);
    settingsActivity.notificationDiv.getChildAt(1).performClick();
    Intent theme = shadowOf(settingsActivity).getNextStartedActivity();
    assertEquals(NotificationThemeActivity.class.getName(), theme.getComponent().getClassName());
    assertNotNull(Robolectric.buildActivity(NotificationThemeActivity.class, theme).setup().get());

    // the service's refresh fetches and stores the city's forecast, alerts, indices and air quality
    Robolectric.buildService(MainService.class).create().startCommand(0, 1);
    // Passes once getStaleFlags for those four flags returns 0, that is, once none of them is
    // stale.
    assertTrue(TestHost.idleUntil(() -> city.getStaleFlags(8, 16, 32, 64) == 0, 20000));
  }

  /**
   * Returns the next Intent the activity started, or null if the click started nothing.
   */
  private static Intent click(android.app.Activity activity, int id) {
    SystemClock.sleep(600); // past the fast-click guard
    activity.findViewById(id).performClick();
    return shadowOf(activity).getNextStartedActivity();
  }

  private static String rowValue(android.view.View row) {
    return text(((android.view.ViewGroup) row).getChildAt(0), 1);
  }

  /**
   * Assumes the page is a ViewGroup whose child at index is a TextView; any other view fails with
   * a ClassCastException.
   */
  private static String text(android.view.View page, int index) {
    return ((TextView) ((android.view.ViewGroup) page).getChildAt(index)).getText().toString();
  }
}
