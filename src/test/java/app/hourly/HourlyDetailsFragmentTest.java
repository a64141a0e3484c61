/*
 * Opens the hourly details screen with "launchTo" set to "hourly" and checks the current page
 * against the saved city's stored DailyForecast list. setUp saves one city and reads its hourly
 * rows; open launches and waits for the fragment's ready flag; text reads a TextView by id from
 * the pager's current page. The expected temperature, the relative label and the title all come
 * from that stored list and the saved city name.
 */
package app.hourly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.model.DailyForecast;
import app.resources.ViewIds;
import fenvaro.app.weather.weather_04.MainActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testhost.TestHost;

/** Hourly details from the "hourly" launch extra (the launcher shortcut) for a saved city. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HourlyDetailsFragmentTest {
  private List<DailyForecast> hours;

  @Before
  public void setUp() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    TestHost.saveCity("Oslo");
    CityWeatherState city = (CityWeatherState) CityListManager.getCityList().get(0);
    // An empty id array is passed; the second test reads index 5, so at least six hours must be
    // stored.
    hours = (List<DailyForecast>) city.cityDbRefresher.getEntities(new int[0]);
  }

  @After
  public void tearDown() {
    TestHost.stop();
  }

  /**
   * Same wait as the daily screen but capped at 20000 ms, and a 1000 ms idle so the current page
   * has a bound view holder before text looks it up.
   */
  private HourlyDetailsFragment open(Intent intent) {
    MainActivity activity = TestHost.launch(intent.putExtra("launchTo", "hourly")).get();
    TestHost.idleUntil(() -> {
      HourlyDetailsFragment f = (HourlyDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag(HourlyDetailsFragment.class.getName());
      return f != null && f.ready;
    }, 20000);
    TestHost.idle(1000);
    return (HourlyDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag(HourlyDetailsFragment.class.getName());
  }

  private static String text(HourlyDetailsFragment f, int id) {
    RecyclerView pages = (RecyclerView) f.viewPager.getChildAt(0);
    // Looks up the holder at the current item and searches its item view for the id; an unbound
    // page would make the holder null.
    View page = pages.findViewHolderForAdapterPosition(f.viewPager.getCurrentItem()).itemView;
    return ((TextView) page.findViewById(id)).getText().toString();
  }

  @Test
  public void shortcutOpensTheCurrentHourWithItsTemperature() throws Exception {
    HourlyDetailsFragment f = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    assertEquals(0, f.viewPager.getCurrentItem());
    // The fragment's first entry must carry the same timestamp as the first stored hour, so the
    // screen starts from the stored first hour.
    assertEquals(hours.get(0).timestamp, f.forecastList.get(0).timestamp);
    // The rounded latitude field plus "°C" is expected, so the Celsius unit must be in effect in
    // this setup.
    assertEquals(Math.round(hours.get(0).latitude) + "°C", text(f, ViewIds.fg_hourly_page_tv_temp));
    // Index 0 is labelled "NOW"; the second test expects "In 5 hours" at index 5, so the label
    // counts hours from the first page.
    assertEquals("NOW", text(f, ViewIds.fg_hourly_page_tv_after));
    // The title text ends with the saved city's name.
    assertTrue(((TextView) f.binding.extraBinding.titleText).getText().toString().endsWith("Oslo"));
    TestHost.png(f.getActivity(), "hourly");
  }

  @Test
  public void timestampExtraSelectsThatHoursTab() throws Exception {
    DailyForecast fifth = hours.get(5);
    HourlyDetailsFragment f = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("timestamp", fifth.timestamp));
    assertEquals(5, f.viewPager.getCurrentItem());
    assertEquals(Math.round(fifth.latitude) + "°C", text(f, ViewIds.fg_hourly_page_tv_temp));
    assertEquals("In 5 hours", text(f, ViewIds.fg_hourly_page_tv_after));
  }
}
