/*
 * Robolectric tests of CurrentWeatherFragment opened through the "current" launch extra for a
 * saved city. setUp polls until the fragment is added and reports ready. The first test compares
 * the shown temperature, city title, sunrise and sunset against the city's own first hour and day,
 * formatted in the user's time format and the city's time zone. It also checks the sun arc's
 * layout and which cards show. The second test checks that only five detail rows show until the
 * more button is clicked.
 */
package app.hourly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.model.CityForecast;
import app.model.DailyForecast;
import app.resources.ViewIds;
import app.settings.UnitSettings;
import fenvaro.app.weather.weather_04.MainActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testhost.TestHost;

/** Current conditions and their cards from the "current" launch extra for a saved city. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CurrentWeatherFragmentTest {
  private CityWeatherState city;
  private CurrentWeatherFragment page;

  @Before
  public void setUp() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    TestHost.saveCity("Oslo");
    city = (CityWeatherState) CityListManager.getCityList().get(0);
    MainActivity activity = TestHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("launchTo", "current")).get();
    // The lookup repeats on each poll because the fragment is added asynchronously after launch,
    // and the field keeps the last result.
    TestHost.idleUntil(() -> {
      page = (CurrentWeatherFragment) activity.getSupportFragmentManager().findFragmentByTag(CurrentWeatherFragment.class.getName());
      return page != null && page.ready;
    }, 20000);
    TestHost.idle(1000);
  }

  @After
  public void tearDown() {
    TestHost.stop();
  }

  /**
   * Searches only the fragment's contentView, so IDs are resolved inside this page and not
   * elsewhere in the activity.
   */
  private String text(int id) {
    return ((TextView) page.contentView.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheHourTheSunAndTheCards() throws Exception {
    // The first hour and the first day are both taken from cityDbRefresher, the same place the
    // page reads them from.
    DailyForecast now = city.cityDbRefresher.getFirstLocatedCity();
    CityForecast today = city.cityDbRefresher.getFirstCity();
    // Temperature is the first hour's latitude field rounded. For example, 7.5 gives "8°".
    assertEquals(Math.round(now.latitude) + "°", text(ViewIds.fg_current_top_tv_temp));
    assertTrue(text(ViewIds.toolbar_tv_title).endsWith("Oslo"));
    SimpleDateFormat format = new SimpleDateFormat(UnitSettings.getTimeFormat(), Locale.US);
    // Formatting in the city's zone with Locale.US gives the same local clock text the page shows.
    format.setTimeZone(city.cityInfo.timeZone);
    assertEquals(format.format(new Date(today.updatedAt)), text(ViewIds.holder_sun_moon_tv_sunrise_value));
    assertEquals(format.format(new Date(today.publishedAt)), text(ViewIds.holder_sun_moon_tv_sunset_value));
    // the sun and moon arcs are drawn between them
    assertTrue(page.contentView.findViewById(ViewIds.holder_sun_moon_MainSunBridgeView).getHeight() > 0);
    // one row per detail of the hour; the AQI and earthquake cards show, the JMA cards only for Japan
    LinearLayout rows = page.contentView.findViewById(ViewIds.holder_div_details);
    // Each item in validItems becomes exactly one child row.
    assertEquals(now.validItems.size(), rows.getChildCount());
    assertEquals(View.VISIBLE, page.contentView.findViewById(ViewIds.fragment_current_weather_aqi).getVisibility());
    assertEquals(View.VISIBLE, page.contentView.findViewById(ViewIds.fragment_current_weather_earthquake).getVisibility());
    assertEquals(View.GONE, page.contentView.findViewById(ViewIds.fragment_current_weather_jma_report).getVisibility());
    TestHost.png(page.getActivity(), "current");
  }

  @Test
  public void moreButtonShowsTheRowsAfterTheFifth() {
    LinearLayout rows = page.contentView.findViewById(ViewIds.holder_div_details);
    // At least six rows are needed, or the sixth-row checks below would have nothing to check.
    assertTrue(rows.getChildCount() > 5);
    // Child 4 is the fifth row, the last one visible. Child 5, the sixth, stays hidden until More
    // is clicked.
    assertEquals(View.VISIBLE, rows.getChildAt(4).getVisibility());
    assertEquals(View.GONE, rows.getChildAt(5).getVisibility());
    page.contentView.findViewById(ViewIds.holder_div_details_iv_more).performClick();
    assertEquals(View.VISIBLE, rows.getChildAt(5).getVisibility());
  }
}
