/*
 * Opens the daily details screen through a launch intent whose "launchTo" extra is "daily", and
 * checks the shown page against the saved city's stored CityForecast list. setUp saves one city
 * and reads its rows, so the expected values come from stored data rather than from constants.
 * open waits for the fragment to report ready, day reaches the binding of the pager's current
 * page, and time formats epoch milliseconds in the city's zone. Each test relies on setUp having
 * saved exactly one city, because index 0 of the city list is read.
 */
package app.hourly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.model.CityForecast;
import app.settings.UnitSettings;
import fenvaro.app.weather.weather_04.MainActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import recycler.ItemHolder;
import testhost.TestHost;
import ui.binding.DailyWeatherBinding;
import ui.binding.ScrollContentBinding;

/** Daily details with the sun and moon times from the "daily" launch extra for a saved city. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DailyDetailsFragmentTest {
  private CityWeatherState city;
  private List<CityForecast> days;

  @Before
  public void setUp() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    TestHost.saveCity("Oslo");
    // Only one city was saved, so it sits at index 0; the cast assumes the list holds
    // CityWeatherState entries.
    city = (CityWeatherState) CityListManager.getCityList().get(0);
    // An empty id array is passed and the result is cast to a CityForecast list; the second test
    // reads index 2, so at least three days must be stored.
    days = (List<CityForecast>) city.cityDbRefresher.getCities(new int[0]);
  }

  @After
  public void tearDown() {
    TestHost.stop();
  }

  /**
   * Waits up to 30000 ms for the tagged fragment to exist and set ready, then idles 1000 ms more
   * so the current page is bound. Without that pause findViewHolderForAdapterPosition in day can
   * return null.
   */
  private DailyDetailsFragment open(Intent intent) {
    MainActivity activity = TestHost.launch(intent.putExtra("launchTo", "daily")).get();
    TestHost.idleUntil(() -> {
      DailyDetailsFragment f = (DailyDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag(DailyDetailsFragment.class.getName());
      return f != null && f.ready;
    }, 30000);
    TestHost.idle(1000);
    return (DailyDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag(DailyDetailsFragment.class.getName());
  }

  private static DailyWeatherBinding day(DailyDetailsFragment f) {
    // The pager's first child is taken as the RecyclerView that holds its pages, and the holder at
    // the current item gives the page's binding.
    RecyclerView pages = (RecyclerView) f.viewPager.getChildAt(0);
    ItemHolder holder = (ItemHolder) pages.findViewHolderForAdapterPosition(f.viewPager.getCurrentItem());
    return ((ScrollContentBinding) holder.binding).topSection;
  }

  private String time(long millis) {
    // Uses the app's current time pattern, Locale.US and the city's zone, so a stored UTC instant
    // is printed in the city's local hour, as the screen shows it, not in the machine's zone.
    SimpleDateFormat format = new SimpleDateFormat(UnitSettings.getTimeFormat(), Locale.US);
    format.setTimeZone(city.cityInfo.timeZone);
    return format.format(new Date(millis));
  }

  @Test
  public void shortcutOpensTodayWithHighAndSunTimes() throws Exception {
    DailyDetailsFragment f = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    CityForecast today = days.get(0);
    assertEquals(0, f.viewPager.getCurrentItem());
    // The expected temperature is the rounded longitude field plus a degree sign; Math.round
    // returns a long, so 12.5 gives "13°".
    assertEquals(Math.round(today.longitude) + "°", day(f).tempText.getText().toString());
    assertEquals(time(today.updatedAt), ((TextView) day(f).sunriseText).getText().toString());
    assertEquals(time(today.publishedAt), ((TextView) day(f).sunsetText).getText().toString());
    // A positive height shows the sun bridge view was measured and laid out, not only inflated.
    assertTrue(day(f).sunBridge.getHeight() > 0);
    TestHost.png(f.getActivity(), "daily");
  }

  @Test
  public void timestampExtraSelectsThatDaysTab() throws Exception {
    CityForecast third = days.get(2);
    // Passing the third day's timestamp as an extra should select pager index 2.
    DailyDetailsFragment f = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("timestamp", third.timestamp));
    assertEquals(2, f.viewPager.getCurrentItem());
    assertEquals(Math.round(third.longitude) + "°", day(f).tempText.getText().toString());
    assertEquals(time(third.updatedAt), ((TextView) day(f).sunriseText).getText().toString());
  }
}
