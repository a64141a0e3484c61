/*
 * Stores hour rows for two cities on day 7 and checks that reading city 1's day gives a 24-slot
 * array filled only from its own rows, that rain chance is found by city, day and hour, and that
 * saving an empty list returns false.
 */
package net.fenvaro.weather.worldweather_v3.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import java.util.Arrays;
import java.util.Collections;
import net.fenvaro.weather.worldweather_v3.entity.HourWeather;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The worldweather_v3 hour rows: stored per city and day, read back as a 24-slot day. */
@RunWith(RobolectricTestRunner.class)
public class HourWeatherDaoTest {

  /**
   * Only time, temperature and rain chance vary; time is the value queryChanceOfRainForHour
   * matches, as with 600 below.
   */
  private static HourWeather hour(int time, int tempC, int chance) {
    HourWeather h = new HourWeather();
    h.setTime(time);
    h.setTempC(tempC);
    h.setChanceofrain(chance);
    h.setWeatherDesc("Rain");
    return h;
  }

  @Test
  public void savedHoursComeBackForTheirCityAndDayOnly() {
    Context context = RuntimeEnvironment.getApplication();
    HourWeatherDao dao = new HourWeatherDao(context);
    dao.saveHourWeather(1, 7, Arrays.asList(hour(300, 12, 40), hour(600, 15, 80)));
    dao.saveHourWeather(2, 7, Collections.singletonList(hour(300, 30, 5)));

    // The argument order is the reverse of saveHourWeather: (7, 1) here returns the rows saved as
    // (1, 7), with 12 and 15, not the (2, 7) row with 30.
    HourWeather[] day = dao.query24HoursWeather(7, 1, "Oslo");
    assertEquals(24, day.length);
    assertEquals(12, day[0].getTempC());
    assertEquals(15, day[1].getTempC());
    // Two stored rows fill slots 0 and 1; slots with no row stay null rather than holding empty
    // rows.
    assertNull(day[2]);
    assertEquals(80, dao.queryChanceOfRainForHour(1, 7, 600));
    // A day with no stored row gives 0 rather than an error.
    assertEquals(0, dao.queryChanceOfRainForHour(1, 8, 600));
    assertFalse(dao.saveHourWeather(1, 7, Collections.emptyList()));
  }
}
