/*
 * Launches the current page for a saved city, clicks the earthquake card's more button and checks
 * the earthquake map page. setUp points the USGS host preference at the test server, whose week
 * feed fills the page's list. The test then counts list items with a value of 4.5 or more and
 * requires the same number of map markers.
 */
package app.quake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.drawable.WeatherPageTypes;
import app.hourly.CurrentWeatherFragment;
import app.model.StationLocation;
import fenvaro.app.weather.weather_04.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import pages.MapFragment;
import testhost.TestHost;

/** The earthquake card of the current page opens the earthquake map: the USGS week feed as a list and markers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EarthquakeSceneTest {
  @Before public void setUp() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    // The host is committed before launch so the map page fetches from the test server.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("UsgsHost", TestHost.server.baseUrl()).commit();
  }

  @After public void tearDown() { TestHost.stop(); }

  @Test
  public void earthquakeCardOpensMapWithFeedListAndMarkers() throws Exception {
    TestHost.saveCity("Oslo");
    MainActivity activity = TestHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
        .putExtra("launchTo", "current")).get();
    assertTrue(TestHost.idleUntil(() -> TestHost.fragment(activity, CurrentWeatherFragment.class) != null
        && TestHost.fragment(activity, CurrentWeatherFragment.class).binding != null, 10000));
    ((View) TestHost.fragment(activity, CurrentWeatherFragment.class).binding.primaryIcon.moreButton).performClick();
    assertTrue(TestHost.idleUntil(() -> TestHost.fragment(activity, MapFragment.class) != null
        && TestHost.page(WeatherPageTypes.earthquakeMapPage.pages, activity) != null, 5000));
    EarthquakeScene scene = (EarthquakeScene) TestHost.page(WeatherPageTypes.earthquakeMapPage.pages, activity);
    // the replacement's week feed: one quake every three hours
    assertTrue(TestHost.idleUntil(() -> scene.adapter.items.size() == 56, 20000));
    // Counts the items whose distance field is at least 4.5; the bound is inclusive, so a value of
    // exactly 4.5 counts.
    long big = 0;
    for (Object item : scene.adapter.items) {
      if (((StationLocation) item).distance >= 4.5) big++;
    }
    // quakes of 4.5 or more get a marker with their magnitude
    assertEquals(big, scene.markerManager.markers.size());
    // Without this check an empty marker list and zero big quakes would pass the equality above.
    assertTrue(big > 0);
    TestHost.png(activity, "earthquake_page");
  }
}
