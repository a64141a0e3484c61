/*
 * For a city saved by coordinates in Japan, launches the current page and follows its JMA cards.
 * setUp points both JMA host preferences at the local test server, so the feed lists come from it.
 * The test first checks the typhoon map card's URL, then clicks the volcano card and waits for a
 * six-item list, goes back, and clicks the press card to reach a five-item report list. view is a
 * recursive search used to find the map web view inside a card.
 */
package app.jma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.drawable.WeatherPageTypes;
import app.hourly.CurrentWeatherFragment;
import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import pages.LocationFragment;
import pages.TabFragment;
import testhost.TestHost;

/** For a city in Japan the current page shows the JMA typhoon map and its cards open the volcano/earthquake list and the press reports. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EarthquakePageHolderTest {
  @Before public void setUp() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    // commit writes synchronously, so both hosts point at the test server before the activity
    // starts and fetches anything.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("JmaHost", TestHost.server.baseUrl()).putString("JmaDataHost", TestHost.server.baseUrl()).commit();
  }

  @After public void tearDown() { TestHost.stop(); }

  /**
   * Depth-first search that returns the first view, the root included, that is an instance of
   * type, or null when none matches. The loop condition checks for ViewGroup each time, so a leaf
   * view skips the loop.
   */
  static <T> T view(View root, Class<T> type) {
    if (type.isInstance(root)) return type.cast(root);
    for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
      T found = view(((android.view.ViewGroup) root).getChildAt(i), type);
      if (found != null) return found;
    }
    return null;
  }

  @Test
  public void jmaCardsOpenFeedListAndReportsForCityInJapan() throws Exception {
    // The city is saved as a "lat,lon" string; the map URL later carries these coordinates with
    // four decimals, 35.6800 and 139.6900.
    TestHost.saveCity("35.68,139.69");
    MainActivity activity = TestHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
        .putExtra("launchTo", "current")).get();
    assertTrue(TestHost.idleUntil(() -> TestHost.fragment(activity, CurrentWeatherFragment.class) != null
        && TestHost.fragment(activity, CurrentWeatherFragment.class).binding != null, 10000));
    CurrentWeatherFragment current = TestHost.fragment(activity, CurrentWeatherFragment.class);
    // The first element of tertiaryText is cast to View and used as the volcano card.
    View volcanoCard = (View) current.binding.tertiaryText.first;
    // The card must be on screen before it is clicked, since a click on a hidden card would not
    // reach the list page.
    assertTrue(TestHost.idleUntil(() -> volcanoCard.isShown(), 5000));
    // the typhoon card shows JMA's map page of the city (typhoon layer unless another was chosen)
    _JmaMapWebView typhoonMap = view((View) current.binding.secondaryIcon.cardView, _JmaMapWebView.class);
    // The URL is set after the card binds, so the test waits until it is non-null before comparing
    // it.
    assertTrue(TestHost.idleUntil(() -> typhoonMap.getCurrentUrl() != null, 5000));
    assertEquals("https://www.jma.go.jp/bosai/map.html#4/35.6800/139.6900/&elem=root&typhoon=all&contents=typhoon",
        typhoonMap.getCurrentUrl());
    volcanoCard.performClick();
    assertTrue(TestHost.idleUntil(() -> TestHost.fragment(activity, TabFragment.class) != null
        && TestHost.page(WeatherPageTypes.jmaVolcanoEarthquakePage.pages, activity) != null, 5000));
    EarthquakePageHolder quakes = (EarthquakePageHolder) TestHost.page(WeatherPageTypes.jmaVolcanoEarthquakePage.pages, activity);
    // the feed's six entries, each a report of a known kind
    assertTrue(TestHost.idleUntil(() -> quakes.recyclerAdapter.items.size() == 6, 20000));
    TestHost.png(activity, "jma_quake_page");

    // Back pops the volcano list so the current page is on top again; the idle lets the fragment
    // transaction finish before the next click.
    activity.onBackPressed();
    TestHost.idle(1000);
    ((View) current.binding.secondaryText.first).performClick();
    assertTrue(TestHost.idleUntil(() -> TestHost.fragment(activity, LocationFragment.class) != null
        && TestHost.page(WeatherPageTypes.jmaReportPage.pages, activity) != null, 5000));
    ReportPageHolder reports = (ReportPageHolder) TestHost.page(WeatherPageTypes.jmaReportPage.pages, activity);
    assertTrue(TestHost.idleUntil(() -> reports.recyclerAdapter.items.size() == 5, 20000));
    // The first report's title must equal the first entry the server sends, so the list keeps the
    // feed's order.
    assertEquals("地震活動の状況について", ((app.feed.JmaEarthquakeInfo) reports.recyclerAdapter.items.get(0)).title);
    TestHost.png(activity, "jma_report_page");
  }
}
