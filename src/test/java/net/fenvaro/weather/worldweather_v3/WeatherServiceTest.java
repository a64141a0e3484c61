/*
 * Each test starts from one city whose last-update stamp is OLD and one stored day described Old,
 * with the app's hosts aimed at the local server by TestHost.prepare. A service is then started,
 * and the test waits until the city's stamp differs from OLD, taking that change as the sign that
 * the fetched days were written. The scheduled path sets an update interval and runs
 * UpdateWeatherService, then checks the stored days and the next alarm. The boot path starts
 * WeatherService with isBoot, reads the notification built from stored data, then asks its binder
 * for a fetch and looks for the UPDATE_WHEN_OPEN broadcast.
 */
package net.fenvaro.weather.worldweather_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import net.fenvaro.weather.worldweather_v3.db.CityDao;
import net.fenvaro.weather.worldweather_v3.db.DayWeatherDao;
import net.fenvaro.weather.worldweather_v3.entity.CityEntity;
import net.fenvaro.weather.worldweather_v3.entity.DayWeather;
import net.fenvaro.weather.worldweather_v3.util.PreferenceVal;
import net.fenvaro.weather.worldweather_v3.util.SystemUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testhost.TestHost;

/** The worldweather_v3 services fetch a stale city's weather from the server and store it. */
@RunWith(RobolectricTestRunner.class)
public class WeatherServiceTest {
  /**
   * The tests treat any other value of getLastUpdateInfo as proof that a fetch was stored, so this
   * must differ from any stamp the app writes.
   */
  private static final String OLD = "2020-01-01 10:00 AM";
  private Application app;
  private int cityId;

  @Before
  public void staleCity() throws Exception {
    app = TestHost.prepare();
    // Both are static and outlive a test, so they are nulled to keep values from an earlier test's
    // application out of this one.
    PreferenceVal.sp = null;
    SystemUtil.citys = null;
    CityManagerActivityTest.noCities(app);
    CityEntity city = new CityEntity();
    city.setCityName("Lyon");
    city.setCityLatitude("45.76");
    city.setCityLongitude("4.84");
    city.setLastUpdateInfo(OLD);
    // saveCity returns the new row's id, which links the seeded day row and every later query in
    // both tests.
    cityId = CityDao.getInstance(app).saveCity(city);
    DayWeather old = new DayWeather();
    old.setCityID(cityId);
    old.setWeatherDesc("Old");
    // The boot test expects this Old text in the notification before any fetch, and the scheduled
    // test expects today's row to no longer carry it.
    DayWeatherDao.getInstance(app).saveDayWeather(old);
  }

  @After
  public void tearDown() {
    // Stops the server that prepare started; the static field would otherwise keep it running into
    // the next test.
    TestHost.stop();
  }

  /**
   * The alarm check compares against now plus 2 h (2 * 3600 * 1000 = 7,200,000 ms) rather than the
   * 3 h chosen, leaving an hour for the fetch time; an alarm at about now would fail it.
   */
  @Test
  public void scheduledUpdateStoresTheServersTenDays() {
    // auto update is off until chosen in the settings: every 3 hours
    app.getSharedPreferences(SettingActivity.sharedPreferences, Context.MODE_PRIVATE).edit().putString("update_interval", "3").commit();
    Robolectric.buildService(UpdateWeatherService.class).create().startCommand(0, 1);
    // idleUntil counts real time while it runs the looper, so the 20000 ms covers the network
    // round trip to the local server on worker threads.
    assertTrue(TestHost.idleUntil(() -> !OLD.equals(CityDao.getInstance(app).queryCityByID(cityId).getLastUpdateInfo()), 20000));
    assertNotNull(DayWeatherDao.getInstance(app).queryTenWeather(cityId)[9]); // ten days stored
    assertNotEquals("Old", DayWeatherDao.getInstance(app).queryTodayWeather(cityId).getWeatherDesc());
    // the next run is set one interval ahead
    assertTrue(shadowOf(app.getSystemService(android.app.AlarmManager.class)).getNextScheduledAlarm().triggerAtTime
        > System.currentTimeMillis() + 2 * 3600 * 1000L);
  }

  @Test
  public void bootStartShowsTheStoredWeatherAndItsUpdateRefreshesIt() throws Exception {
    // The instance from get() is kept because the second half of the test talks to its binder.
    WeatherService service = Robolectric.buildService(WeatherService.class,
        new Intent(app, WeatherService.class).putExtra("isBoot", true)).create().startCommand(0, 1).get();
    NotificationManager nm = app.getSystemService(NotificationManager.class);
    Notification shown = shadowOf(nm).getNotification(0);
    // contentView is a RemoteViews; apply inflates it into real views so the description TextView
    // can be read.
    TextView desc = shown.contentView.apply(app, null).findViewById(R.id.notifyDesc);
    assertEquals("Old", desc.getText().toString());

    ((IWeatherService) service.onBind(null)).updateWeather();
    // Same wait as the scheduled test, but this fetch is driven through the bound interface rather
    // than a start command.
    assertTrue(TestHost.idleUntil(() -> !OLD.equals(CityDao.getInstance(app).queryCityByID(cityId).getLastUpdateInfo()), 20000));
    assertNotNull(DayWeatherDao.getInstance(app).queryTenWeather(cityId)[9]); // ten days stored
    // getBroadcastIntents holds every broadcast sent in the test, so this shows only that one with
    // this action went out at some point.
    assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> WeatherService.UPDATE_WHEN_OPEN.equals(i.getAction())));
  }
}
