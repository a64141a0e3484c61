/*
 * Robolectric tests of the home pager against the replacement server's World Weather Online
 * answer. restart() imitates a new process by clearing the in-memory city list and reloading it
 * from Room. serverNow reads this hour's temperature and condition straight from the server.
 * assertShows compares the page against that answer. The second test lets the update fail on a
 * stale cache with the server down, then brings the server back and drives a nested-scroll pull,
 * which must refetch without running the main looper.
 */
package app.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.resources.ViewIds;
import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.wwo.cos_view.SwipeRefreshConstrainLayout;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import storage.PathUtils;
import stubs.server.WeatherProxyServer;
import testhost.TestHost;

/** The home pager: a saved city's forecast from the replacement server, after a restart, and on a pull. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherPageFragmentTest {
  @After
  public void stop() {
    TestHost.stop();
  }

  /** A new start of the process: the city list loads again from the Room store. */
  private static CityWeatherState restart() {
    // The count must reach one before clearing, or the reload could run before the saved city is
    // in the store.
    TestHost.idleUntil(() -> CityListManager.cityRepository.countCities() == 1, 10000);
    CityListManager.cities.clear();
    CityListManager.init();
    TestHost.idleUntil(() -> !CityListManager.loading && CityListManager.getCityList().size() == 1, 20000);
    return (CityWeatherState) CityListManager.getCityList().get(0);
  }

  /** This hour's World Weather Online answer of the server for the city: temperature and condition. */
  private static String[] serverNow(CityWeatherState city) throws Exception {
    // The _nc path is read directly, so the answer is the server's own data rather than the app's
    // cache.
    String url = TestHost.server.baseUrl() + "/worldweatheronline/aio_nc?latlon=" + city.cityInfo.latitude + "," + city.cityInfo.longitude;
    try (InputStream in = new URL(url).openStream()) {
      JSONArray days = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getJSONArray("weather");
      SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
      // Date and hour are taken in the city's time zone, so the day and the hourly entry are the
      // city's local ones.
      date.setTimeZone(city.cityInfo.timeZone);
      Calendar now = Calendar.getInstance(city.cityInfo.timeZone);
      for (int i = 0; i < days.length(); i++) {
        if (days.getJSONObject(i).getString("date").equals(date.format(now.getTime()))) {
          // The hourly array is indexed by hour of day, one entry per hour, so index 13 is 13:00
          // local.
          JSONObject hour = days.getJSONObject(i).getJSONArray("hourly").getJSONObject(now.get(Calendar.HOUR_OF_DAY));
          // Fahrenheit is converted to rounded Celsius. For example, 50°F gives (50−32)/1.8 = 10,
          // so the text is "10°".
          return new String[] {Math.round((hour.getDouble("tempF") - 32) / 1.8) + "°",
              hour.getJSONArray("weatherDesc").getJSONObject(0).getString("value")};
        }
      }
    }
    // Reached only when no day in the answer matches the city's current local date.
    throw new AssertionError("no day for now");
  }

  /** The page shows the server's answer for this hour (or the next, when the hour turns while it is read). */
  private static void assertShows(MainActivity activity, CityWeatherState city) throws Exception {
    String[] before = serverNow(city);
    assertEquals("Oslo", ((TextView) activity.findViewById(ViewIds.toolbar_tv_city_name)).getText().toString());
    String[] shown = {((TextView) activity.findViewById(ViewIds.fg_main_tv_main_temp)).getText().toString(),
        ((TextView) activity.findViewById(ViewIds.fg_main_tv_hourly)).getText().toString()};
    // Reading both before and after the page text covers an hour turning between the reads.
    String[] after = serverNow(city);
    assertTrue(Arrays.toString(shown) + " " + Arrays.toString(before), Arrays.equals(before, shown) || Arrays.equals(after, shown));
  }

  @Test
  public void savedCityIsStoredAndAfterARestartItsForecastShowsOnTheHomePage() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    // the App's own load of the (empty) store comes first
    TestHost.idleUntil(() -> !CityListManager.loading, 10000);
    TestHost.saveCity("Oslo");
    CityWeatherState city = restart();
    assertEquals(1, CityListManager.cityRepository.countCities());
    MainActivity activity = TestHost.launch(null).get();
    // Three seconds of idling lets the pager load the cached forecast and render it.
    TestHost.idle(3000);
    assertShows(activity, city);
    assertTrue(TestHost.png(activity, "home").length() > 0);
  }

  @Test
  public void pullToRefreshFetchesAgainWhatTheServerCouldNotGive() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    // the App's own load of the (empty) store comes first
    TestHost.idleUntil(() -> !CityListManager.loading, 10000);
    TestHost.saveCity("Oslo");
    // the forecast grows old while the server is down: the page shows the last cache
    File cache = new File(PathUtils.providerDir(((CityWeatherState) CityListManager.getCityList().get(0)).cityInfo.cityKey,
        "WorldWeatherOnline") + "/AllInOne.json");
    // Nine hours back makes the cache stale, so the restart's update has to ask the stopped server
    // and fail.
    cache.setLastModified(System.currentTimeMillis() - 9 * 3600000L);
    TestHost.server.stop();
    CityWeatherState city = restart();
    MainActivity activity = TestHost.launch(null).get();
    WeatherPageFragment home = (WeatherPageFragment) activity.getSupportFragmentManager().findFragmentByTag("main");
    WeatherPagePresenter page = home.pagerAdapter.activeViews.iterator().next();
    // a failed update is done once its lock is free; the page's own retry then waits on the main looper
    TestHost.idleUntil(() -> city.taskInit.lastUpdateTime != 0 && !city.taskInit.updateLock.isLocked()
        && Integer.valueOf(4).equals(city.taskInit.status.getValue()) && page.currentPosition != 0, 60000);
    TextView temp = activity.findViewById(ViewIds.fg_main_tv_main_temp);
    // "--" is the empty value. Any other text means the cached forecast is still shown after the
    // failure.
    assertNotEquals("--", temp.getText().toString());
    long stale = cache.lastModified();
    // the server is back; the user pulls the page down (the nested scrolls its list hands to the page)
    TestHost.server = WeatherProxyServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("ProxyUpdateHost", TestHost.server.baseUrl()).commit();
    SwipeRefreshConstrainLayout layout = (SwipeRefreshConstrainLayout) page.binding.first;
    View list = page.recyclerView;
    layout.onStartNestedScroll(list, list, View.SCROLL_AXIS_VERTICAL, 0);
    // a quick pull: its first move alone goes past the longest pull the page allows
    for (int dy : new int[] {-300, -40, -20}) {
      // Only the unconsumed dy is passed, as a list already at its top hands its overscroll to the
      // parent. Negative values pull the page down.
      layout.onNestedScroll(list, 0, 0, 0, dy, 0, new int[2]);
    }
    // Stopping the nested scroll past the threshold is what starts the refresh.
    layout.onStopNestedScroll(list, 0);
    // fetched at once, without running the main looper where the retry waits
    for (int i = 0; i < 200 && cache.lastModified() <= stale; i++) {
      Thread.sleep(100);
    }
    // A newer modification time proves the pull wrote a fresh answer to the cache file.
    assertTrue(cache.lastModified() > stale);
    assertTrue(city.runTask(8));
    // The main looper now runs so the page can redraw from the new data before it is compared.
    TestHost.idle(1000);
    assertShows(activity, city);
  }
}
