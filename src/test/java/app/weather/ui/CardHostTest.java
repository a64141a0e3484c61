/*
 * Saves a city near a recent strong quake taken from the local server's quake feed, then drives
 * CardHost in two modes of MainActivity. With launchTo=current the app opens the current page,
 * whose footer opens the life index page; the test waits there for seventeen entries, all dated
 * today. A later intent with launchTo=alert reaches the running activity and opens the alert page.
 * That page must list a StationLocation item, show no no-data text, and lay out the earthquake
 * list before the picture is taken.
 */
package app.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.drawable.WeatherPageTypes;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.hourly.CurrentWeatherFragment;
import app.model.LifeIndexEntry;
import app.model.StationLocation;
import app.quake.EarthquakeScene;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import databinding.AlertPageBinding;
import fenvaro.app.weather.weather_04.MainActivity;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import pages.AlertFragment;
import pages.ForecastFragment;
import testhost.TestHost;

/** CardHost in both modes: the current page opens the life index; launchTo=alert opens the alert page (alerts, nearby quakes). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CardHostTest {
  @Before public void setUp() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    // Points the quake feed at the local server, so the earthquake card and the lookup below read
    // the same data.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("UsgsHost", TestHost.server.baseUrl()).commit();
  }

  @After public void tearDown() { TestHost.stop(); }

  @Test
  public void currentPageOpensLifeIndexAndLaunchToAlertListsNearbyQuake() throws Exception {
    // the city is saved where the feed's latest quake of 4.5 or more struck within the last day
    String place = null;
    // The test reads the feed itself to pick a point that matches it.
    try (InputStreamReader in = new InputStreamReader(new URL(TestHost.server.baseUrl()
        + "/earthquakes/feed/v1.0/summary/2.5_week.geojson").openStream())) {
      for (JsonElement f : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("features")) {
        JsonObject p = f.getAsJsonObject().getAsJsonObject("properties");
        JsonArray xy = f.getAsJsonObject().getAsJsonObject("geometry").getAsJsonArray("coordinates");
        // Keeps the first feature of magnitude 4.5 or more whose time falls within the last
        // 86,400,000 ms, which is one day; once found, place stays set.
        if (place == null && p.get("mag").getAsDouble() >= 4.5 && p.get("time").getAsLong() > System.currentTimeMillis() - 86400000L) {
          // GeoJSON coordinates are longitude then latitude, so index 1 is the latitude, moved 0.5
          // degrees north; a quake at 35.123, 139.456 gives "35.62,139.46".
          place = String.format(Locale.US, "%.2f,%.2f", xy.get(1).getAsDouble() + 0.5, xy.get(0).getAsDouble());
        }
      }
    }
    // A feed with no such quake fails here rather than later.
    assertNotNull(place);
    TestHost.saveCity(place);
    ActivityController<MainActivity> controller = TestHost.launch(new Intent(RuntimeEnvironment.getApplication(),
        MainActivity.class).putExtra("launchTo", "current"));
    MainActivity activity = controller.get();
    // Waits until the current page and its binding exist before clicking its footer.
    assertTrue(TestHost.idleUntil(() -> TestHost.fragment(activity, CurrentWeatherFragment.class) != null
        && TestHost.fragment(activity, CurrentWeatherFragment.class).binding != null, 10000));
    // life index mode: the current page's footer opens today's indices (the replacement gives seventeen)
    ((View) TestHost.fragment(activity, CurrentWeatherFragment.class).binding.footerText.second).performClick();
    assertTrue(TestHost.idleUntil(() -> TestHost.fragment(activity, ForecastFragment.class) != null
        && TestHost.page(WeatherPageTypes.lifeIndexPage.pages, activity) != null, 5000));
    CardHost life = TestHost.page(WeatherPageTypes.lifeIndexPage.pages, activity);
    // Waits up to 20 s for the entries to load.
    assertTrue(TestHost.idleUntil(() -> life.items.size() == 17, 20000));
    long now = System.currentTimeMillis();
    for (Object item : life.items) {
      long day = ((LifeIndexEntry) item).timestamp;
      // Each timestamp starts a one-day window that contains now: day ≤ now < day + 86,400,000.
      assertTrue(day <= now && now < day + 86400000L);
    }
    TestHost.png(activity, "life_index_page");

    // alert mode: the current page's earthquake card has loaded the feed; an alert notification's
    // launchTo=alert then reaches the running app
    CityWeatherState city = CityListManager.findCityById(life.pageIndex);
    assertTrue(TestHost.idleUntil(() -> !city.getPendingCities().isEmpty(), 20000));
    // newIntent hands the intent to the running activity instead of starting a new one.
    controller.newIntent(new Intent(activity, MainActivity.class).putExtra("launchTo", "alert"));
    assertTrue(TestHost.idleUntil(() -> TestHost.fragment(activity, AlertFragment.class) != null
        && TestHost.page(WeatherPageTypes.weatherAlertEarthquakePage.pages, activity) != null, 5000));
    CardHost alerts = TestHost.page(WeatherPageTypes.weatherAlertEarthquakePage.pages, activity);
    // A StationLocation item in the list stands for the nearby quake.
    assertTrue(TestHost.idleUntil(() -> alerts.items.stream().anyMatch(i -> i instanceof StationLocation), 10000));
    // The no-data text is empty when the page has data.
    assertEquals("", ((AppCompatTextView) ((AlertPageBinding) alerts.views).noData).getText().toString());
    // the page is laid out on a later frame; the picture waits for the quake's row in the details' list
    RecyclerView rows = (RecyclerView) ((EarthquakeScene) alerts.subScene).binding.firstView;
    // The first row must have a height before the picture is taken.
    assertTrue(TestHost.idleUntil(() -> rows.getChildCount() > 0 && rows.getChildAt(0).getHeight() > 0, 5000));
    TestHost.png(activity, "alert_page");
  }

}
