package fenvaro.lib.weather.base.base_worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import androidx.work.WorkInfo;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.settings.NotificationSettings;
import app.resources.ViewIds;
import app.weather.convert.NetworkUtils;
import fenvaro.app.weather.weather_04.service.WeatherService;
import java.io.InputStream;
import java.net.URL;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import notification.NotificationEntry;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import testhost.TestHost;

/**
 * A warning in the saved city's forecast is pushed as a notification and an overlay card; with a
 * temperature reminder set, the turn in temperature is pushed beside it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationWorkerTest {
  private final TimeZone zone = TimeZone.getDefault();

  @After
  public void tearDown() throws Exception {
    WorkRun.drain();
    TimeZone.setDefault(zone);
    TestHost.stop();
  }

  @Test
  public void forecastWarningIsPushedAndItsCardOpensTheAlertPage() throws Exception {
    Application app = TestHost.prepare();
    TestHost.agreed();
    shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    ShadowSettings.setCanDrawOverlays(true);
    // pushes go out from 07:00 to 22:59: the device's zone puts now at midday
    TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
    TestHost.saveCity(placeWithWarning());
    CityWeatherState city = (CityWeatherState) CityListManager.getCityList().get(0);
    ActivityController<?> main = TestHost.launch(null);
    // the home page starts the background service; created as the system does, it schedules the check
    // and, started, fetches what ran out: the warnings among them
    Robolectric.buildService(WeatherService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    assertTrue(TestHost.idleUntil(() -> city.getStaleFlags(32) == 0 && !city.getWeatherDataList().isEmpty(), 20000));
    // a temperature reminder is set in settings: one degree either way
    NotificationSettings.setTempThresholds(1, 1);
    assertTrue(TestHost.idleUntil(() -> city.cityDbRefresher.getCities(new int[] {2}).size() >= 2, 20000));
    WorkInfo work = WorkRun.scheduled("NotificationWorker");
    assertNotNull(work);
    WorkRun.toBackground(main);

    WorkRun.run(work.getId());
    TestHost.idle(500);

    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // the reminder goes out on its own channel, and the warning of the same run as well
    Notification remind = shadowOf(nm).getNotification(NotificationEntry.TEMP_REMIND_NOTIFICATION_ID);
    assertNotNull("the reminder is posted", remind);
    assertEquals("W2021_TEMP_REMIND_CHANNEL_ID", remind.getChannelId());
    assertTrue(shadowOf(remind).getContentTitle().toString().startsWith(city.cityInfo.cityName + " "));
    assertNotNull(remind.getLargeIcon());
    Notification n = shadowOf(nm).getNotification(NotificationEntry.ALERT_NOTIFICATION_ID);
    assertNotNull("the warning is posted", n);
    String title = shadowOf(n).getContentTitle().toString();
    assertTrue(title, title.endsWith("Warning"));
    assertTrue(shadowOf(n).getContentText().toString().startsWith(title + " for "));
    assertEquals("alert", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("launchTo"));
    // the same warning shows as a card over other apps; its details button opens the alert page
    Dialog card = WorkRun.shownDialogWith(ViewIds.dialog_alert_push_btn_details);
    assertTrue(card.isShowing());
    assertEquals(title, ((TextView) card.findViewById(ViewIds.dialog_alert_push_tv_title)).getText().toString());
    assertEquals(city.cityInfo.cityName + ", " + city.cityInfo.countryCode,
        ((TextView) card.findViewById(ViewIds.dialog_alert_push_tv_location)).getText().toString());
    // the app's double-tap guard is static: a click of an earlier test in this JVM must not count
    NetworkUtils.lastClickTime = 0;
    card.findViewById(ViewIds.dialog_alert_push_btn_details).performClick();
    Intent opened = shadowOf(app).getNextStartedActivity();
    assertEquals("alert", opened.getStringExtra("launchTo"));
    assertEquals(city.cityInfo.cityId, opened.getIntExtra("cityId", -2));
    assertTrue(!card.isShowing());
  }

  /**
   * A name whose place (the replacement server puts it where the name's hash points) has a warning
   * ahead and a turn of two degrees or more from today's highs or lows to tomorrow's.
   */
  private static String placeWithWarning() throws Exception {
    // the weather follows the date, so enough places are tried that some day's forecast has both
    for (int i = 0; i < 1000; i++) {
      String name = "Town" + i;
      if (!get("/accuweather/alert?citykey=" + name).contains("Warning")) {
        continue;
      }
      JSONArray days = new JSONObject(get("/accuweather/daily?citykey=" + name)).getJSONArray("DailyForecasts");
      JSONObject today = days.getJSONObject(0).getJSONObject("Temperature");
      JSONObject tomorrow = days.getJSONObject(1).getJSONObject("Temperature");
      for (String key : new String[] {"Minimum", "Maximum"}) {
        if (Math.abs(tomorrow.getJSONObject(key).getDouble("Value") - today.getJSONObject(key).getDouble("Value")) >= 2) {
          return name;
        }
      }
    }
    throw new AssertionError("no place with a warning and a turn in temperature");
  }

  private static String get(String path) throws Exception {
    try (InputStream in = new URL(TestHost.server.baseUrl() + path).openStream()) {
      return new String(in.readAllBytes(), "UTF-8");
    }
  }
}
