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
import app.citymanager.CityListManager2;
import app.resources.ViewIds;
import app.weather.convert.NetworkUtils;
import fenvaro.app.weather.weather_04.service.WeatherService;
import java.io.InputStream;
import java.net.URL;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import notification.NotificationEntry;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import testhost.TestHost;

/** A warning in the saved city's forecast is pushed as a notification and an overlay card. */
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
    CityListManager2 city = (CityListManager2) CityListManager.getCityList().get(0);
    ActivityController<?> main = TestHost.launch(null);
    // the home page starts the background service; created as the system does, it schedules the check
    // and, started, fetches what ran out: the warnings among them
    Robolectric.buildService(WeatherService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    assertTrue(TestHost.idleUntil(() -> city.getStaleFlags(32) == 0 && !city.getWeatherDataList().isEmpty(), 20000));
    WorkInfo work = WorkRun.scheduled("NotificationWorker");
    assertNotNull(work);
    WorkRun.toBackground(main);

    WorkRun.run(work.getId());
    TestHost.idle(500);

    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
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

  /** A name whose place (the replacement server puts it where the name's hash points) has a warning ahead. */
  private static String placeWithWarning() throws Exception {
    for (String name : new String[] {"Bergen", "Lima", "Accra", "Manaus", "Darwin", "Jakarta", "Lagos", "Cairns",
        "Belem", "Colombo", "Douala", "Iquitos", "Kochi", "Medan", "Suva", "Apia"}) {
      try (InputStream in = new URL(TestHost.server.baseUrl() + "/accuweather/alert?citykey=" + name).openStream()) {
        if (new String(in.readAllBytes(), "UTF-8").contains("Warning")) {
          return name;
        }
      }
    }
    throw new AssertionError("no place with a warning");
  }
}
