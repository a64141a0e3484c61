/*
 * Robolectric test that drives the current-weather page through to the AQI page and its
 * full-screen map. The AQI host preference points at the replacement server. The test clicks the
 * air quality card's title, finds the AQI page's current and map panels, and waits for an index
 * value and station markers. It then checks the counted-up number and the level name, and follows
 * the fullscreen button's intent into AirQualityMapActivity.
 */
package airquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.drawable.WeatherPageTypes;
import app.hourly.CurrentWeatherFragment;
import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.ui_helper.activity.AirQualityMapActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import pages.PollenFragment;
import testhost.TestHost;

/** The air quality card of the current page opens the AQI page (index, stations on its map) and its full map. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AirQualityPageHelperTest {
  @Before public void setUp() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    // commit() writes synchronously, so the host is in place before any AQI request is made.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("WaqiHost", TestHost.server.baseUrl() + "/waqi").commit();
  }

  @After public void tearDown() { TestHost.stop(); }

  /**
   * Returns the first panel of page.panels that is an instance of type, or null when none is. The
   * callers then fail on first use.
   */
  static <T> T panel(AirQualityPageHelper page, Class<T> type) {
    for (Object p : page.panels) if (type.isInstance(p)) return type.cast(p);
    return null;
  }

  @Test
  public void airQualityCardOpensPageWithIndexStationsAndFullMap() throws Exception {
    TestHost.saveCity("Oslo");
    MainActivity activity = TestHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
        .putExtra("launchTo", "current")).get();
    // The title click needs the fragment's binding, so the wait covers both the fragment and its
    // binding.
    assertTrue(TestHost.idleUntil(() -> TestHost.fragment(activity, CurrentWeatherFragment.class) != null
        && TestHost.fragment(activity, CurrentWeatherFragment.class).binding != null, 10000));
    ((View) TestHost.fragment(activity, CurrentWeatherFragment.class).binding.titleText.first).performClick();
    assertTrue(TestHost.idleUntil(() -> TestHost.fragment(activity, PollenFragment.class) != null
        && TestHost.page(WeatherPageTypes.airQualityIndexPage.pages, activity) != null, 5000));
    AirQualityPageHelper page = (AirQualityPageHelper) TestHost.page(WeatherPageTypes.airQualityIndexPage.pages, activity);
    AirQualityCurrentPanel current = panel(page, AirQualityCurrentPanel.class);
    AirQualityMapPanel map = panel(page, AirQualityMapPanel.class);
    // Both conditions come from the server's answer, so this waits up to 20 s for the index and at
    // least one station marker.
    assertTrue(TestHost.idleUntil(() -> current.aqiValue > 0 && !map.mapOverlay.markers.isEmpty(), 20000));
    // Math.round matches the whole number the counter ends on. For example, 72.6 is shown as "73".
    String aqi = String.valueOf(Math.round(current.aqiValue));
    // the index counts up to the value; its level is named below it
    assertTrue(TestHost.idleUntil(() -> aqi.equals(current.binding.aqiText.getText().toString()), 5000));
    // The bands are half-open. For example, 49.9 is "Good", 100 is "Unhealthy for sensitive
    // groups", and anything from 150 upward is "Unhealthy".
    assertEquals(current.aqiValue < 50 ? "Good" : current.aqiValue < 100 ? "Moderate" : current.aqiValue < 150
        ? "Unhealthy for sensitive groups" : "Unhealthy", current.binding.levelText.getText().toString());
    TestHost.png(activity, "aqi_page");

    Thread.sleep(350); // the map buttons ignore a tap within 300 ms of the last
    ((View) map.binding.btnFullscreen).performClick();
    // Robolectric records the started intent instead of launching it, so the test reads it here
    // and builds the activity itself.
    Intent full = shadowOf(activity).getNextStartedActivity();
    assertEquals(AirQualityMapActivity.class.getName(), full.getComponent().getClassName());
    // setup() takes the activity through create, start and resume, so its map helper loads the
    // markers.
    AirQualityMapActivity mapActivity = Robolectric.buildActivity(AirQualityMapActivity.class, full).setup().get();
    assertTrue(TestHost.idleUntil(() -> mapActivity.mapHelper != null && !mapActivity.mapHelper.markers.isEmpty(), 10000));
    TestHost.png(mapActivity, "aqi_map");
  }
}
