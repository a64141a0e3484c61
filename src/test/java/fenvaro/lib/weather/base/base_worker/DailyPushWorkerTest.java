package fenvaro.lib.weather.base.base_worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.work.WorkInfo;
import app.citymanager.CityListManager;
import app.citymanager.CityListManager2;
import app.resources.ViewIds;
import app.weather.convert.NetworkUtils;
import app.settings.NotificationSettings;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;
import testhost.TestHost;

/** The daily push time schedules the worker, which shows the city's day as a card that opens the main page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DailyPushWorkerTest {
  @After
  public void tearDown() throws Exception {
    WorkRun.drain();
    TestHost.stop();
  }

  @Test
  public void dailyCardShowsTheCitysDayAndOpensItsMainPage() throws Exception {
    Application app = TestHost.prepare();
    TestHost.agreed();
    ShadowSettings.setCanDrawOverlays(true);
    TestHost.saveCity("Oslo");
    CityListManager2 city = (CityListManager2) CityListManager.getCityList().get(0);
    ActivityController<?> main = TestHost.launch(null);
    // what the daily push time dialog stores; the screen's settings listener schedules the worker
    NotificationSettings.setDailyPush("08:00");
    WorkInfo work = WorkRun.scheduled("WeatherDailyPushWorker");
    assertNotNull(work);
    WorkRun.toBackground(main);

    WorkRun.run(work.getId());
    TestHost.idle(500);

    Dialog card = WorkRun.shownDialogWith(ViewIds.dialog_daily_push_btn_details);
    assertNotNull("the card is shown", card);
    assertTrue(card.isShowing());
    assertEquals(city.cityInfo.cityName + ", " + city.cityInfo.countryCode,
        ((TextView) card.findViewById(ViewIds.dialog_daily_push_tv_location)).getText().toString());
    assertTrue(((TextView) card.findViewById(ViewIds.dialog_daily_push_tv_temp)).getText().toString().contains("°"));
    assertTrue(((TextView) card.findViewById(ViewIds.dialog_daily_push_tv_daily_temp)).getText().toString().contains("°"));
    assertFalse(((TextView) card.findViewById(ViewIds.dialog_daily_push_tv_des)).getText().toString().isEmpty());
    android.view.View shown = card.getWindow().getDecorView();
    android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(
        Math.max(1, shown.getWidth()), Math.max(1, shown.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
    shown.draw(new android.graphics.Canvas(picture));
    try (java.io.OutputStream out = new java.io.FileOutputStream("target/daily_push_card.png")) {
      picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
    }
    // the app's double-tap guard is static: a click of an earlier test in this JVM must not count
    NetworkUtils.lastClickTime = 0;
    card.findViewById(ViewIds.dialog_daily_push_btn_details).performClick();
    Intent opened = shadowOf(app).getNextStartedActivity();
    assertEquals("main", opened.getStringExtra("launchTo"));
    assertEquals(city.cityInfo.cityId, opened.getIntExtra("cityId", -2));
    assertFalse(card.isShowing());
    // the run schedules the next day's card
    assertNotEquals(work.getId(), WorkRun.scheduled("WeatherDailyPushWorker").getId());
  }
}
