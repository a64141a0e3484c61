/*
 * Launches the home page and takes the service intent it started, then makes the saved city's
 * alerts stale by ageing their cache file. Building WeatherService from that same intent and
 * giving it one start command must fetch the alerts again, post one notification, keep one unique
 * NotificationWorker and schedule a wake-up alarm. The alarm's delay is measured from a time taken
 * just before the service runs, and its operation must point back at WeatherService.
 */
package fenvaro.app.weather.weather_04.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import androidx.work.WorkManager;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.weather.fetch.AccuWeatherCache;
import fenvaro.lib.weather.base.base_worker.WorkRun;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import testhost.TestHost;

/** The home page starts the background service: it refreshes stale data, posts the notification and wakes hourly. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WeatherServiceTest {
  @After
  public void tearDown() throws Exception {
    WorkRun.drain();
    TestHost.stop();
  }

  @Test
  public void startedServiceRefreshesNotifiesAndSetsItsHourlyAlarm() throws Exception {
    Application app = TestHost.prepare();
    TestHost.agreed();
    shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    TestHost.saveCity("Oslo");
    CityWeatherState city = (CityWeatherState) CityListManager.getCityList().get(0);
    TestHost.launch(null);
    Intent started = shadowOf(app).getNextStartedService();
    assertNotNull("the home page starts the service", started);
    assertEquals(WeatherService.class.getName(), started.getComponent().getClassName());
    // the start fetched the warnings (kind 32) too; a day on they are past their 18 hours when the app reads its cache
    File cached = new File(((AccuWeatherCache) city.executors.d_3).getDataDir(city.cityInfo) + "/weather_alters.json");
    // Moving the modified time 19 hours back puts the file one hour past the 18-hour limit.
    // setLastModified returns false if it could not change the time.
    assertTrue(cached.setLastModified(System.currentTimeMillis() - 19 * 3600_000L));
    // Reloading from the aged cache sets the alerts' stale bit, which the next line reads.
    city.taskAlerts.loadRemoteData(false);
    // getStaleFlags returns the set bits among those asked for, so 32 here means the alerts are
    // stale and a later 0 means they are not.
    assertEquals(32, city.getStaleFlags(32));
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Clears notifications the launch may have posted, so the count after the run belongs to the
    // service alone.
    nm.cancelAll();
    long before = System.currentTimeMillis();

    Robolectric.buildService(WeatherService.class, started).create().startCommand(0, 1);
    // The wait's result is not asserted here; the assertions below report which part timed out.
    TestHost.idleUntil(() -> city.getStaleFlags(32) == 0 && shadowOf(nm).size() > 0, 20000);

    assertEquals("stale data is fetched again", 0, city.getStaleFlags(32));
    assertEquals("the ongoing weather notification is posted", 1, shadowOf(nm).size());
    assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("NotificationWorker").get().size());
    ShadowAlarmManager.ScheduledAlarm alarm =
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    assertNotNull(alarm);
    assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
    long in = alarm.getTriggerAtMs() - before;
    // For example, a trigger 90 minutes after before gives in = 5400000 ms, inside the range from
    // one hour to two hours and one minute.
    assertTrue(in >= 3600_000L && in <= 2 * 3600_000L + 60_000L);
    Intent wakeup = shadowOf(alarm.operation).getSavedIntent();
    assertEquals(WeatherService.class.getName(), wakeup.getComponent().getClassName());
    assertEquals("wakeupIntent", wakeup.getStringExtra("startBy"));
  }
}
