/*
 * One Robolectric test of the daily push flow from start to finish. It opens settings through the
 * "launchTo" extra and then the daily push row's DailyPushTimeDialog, checks that the wheels are
 * on screen and readable, sets 08:00 and confirms. Next it expects "push.daily" to be stored,
 * finds the scheduled WeatherDailyPushWorker through WorkRun, sends the activity to the background
 * and runs that work. The card shown must carry the city's name, temperatures and description. Its
 * details button must start the main page for the city's id and close the card, and the run must
 * leave new work scheduled.
 */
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
import android.graphics.Color;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import androidx.work.WorkInfo;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.ids.StringIds;
import app.resources.ViewIds;
import app.settings.dialogs.DailyPushTimeDialog;
import app.ui.settings.SettingsFragmentTest;
import app.weather.convert.NetworkUtils;
import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.ui_component.cos_view.WheelRvView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import testhost.TestHost;

/** The daily push time picked in settings schedules the worker, which shows the city's day as a card that opens the main page. */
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
    // The card is expected as a dialog while the app is in the background, so overlay drawing is
    // allowed before anything runs.
    ShadowSettings.setCanDrawOverlays(true);
    TestHost.saveCity("Oslo");
    // The first city in the list is the one saved above; its name, country code and id are
    // compared later.
    CityWeatherState city = (CityWeatherState) CityListManager.getCityList().get(0);
    ActivityController<MainActivity> main = TestHost.launch(new Intent(app, MainActivity.class).putExtra("launchTo", "settings"));
    // settings -> daily weather: the time dialog shows its hour and minute wheels inside it
    View settings = main.get().getWindow().getDecorView();
    String item = app.getString(StringIds.w_Settings_daily_push);
    // The row is found by its title text, and the click goes to the title view's parent.
    assertTrue(TestHost.idleUntil(() -> SettingsFragmentTest.find(settings, item) != null, 5000));
    ((View) SettingsFragmentTest.find(settings, item).getParent()).performClick();
    DailyPushTimeDialog dialog = (DailyPushTimeDialog) ShadowDialog.getLatestDialog();
    TestHost.idle(600);
    View shownDialog = dialog.getWindow().getDecorView();
    TestHost.png(shownDialog, "settings_daily_push");
    // Wheels b and c must each have a visible rectangle of nonzero height that ends within the
    // dialog's height. Each wheel's second child must not be drawn in white.
    for (Object wheel : new Object[] {dialog.wheels.b, dialog.wheels.c}) {
      Rect box = new Rect();
      assertTrue(((View) wheel).getGlobalVisibleRect(box));
      assertTrue(box.height() > 0 && box.bottom <= shownDialog.getHeight());
      TextView middle = (TextView) ((WheelRvView) wheel).getChildAt(1);
      assertNotEquals(Color.WHITE, middle.getCurrentTextColor());
    }
    // the user picks 08:00; the screen's settings listener schedules the worker
    ((WheelRvView) dialog.wheels.b).setCurrentItem(8);
    ((WheelRvView) dialog.wheels.c).setCurrentItem(0);
    ((WheelRvView) dialog.wheels.a).setCurrentItem(0);
    // The wheels settle before the confirm click.
    TestHost.idle(600);
    // Reset before this click as well, so the static double-tap guard does not reject the confirm.
    NetworkUtils.lastClickTime = 0;
    ((View) dialog.layout.d).performClick();
    // Hour 8 and minute 0 are stored zero-padded as "08:00".
    assertEquals("08:00", PreferenceManager.getDefaultSharedPreferences(app).getString("push.daily", null));
    // Looked up by unique name; null here means the listener did not schedule it.
    WorkInfo work = WorkRun.scheduled("WeatherDailyPushWorker");
    assertNotNull(work);
    WorkRun.toBackground(main);

    WorkRun.run(work.getId());
    TestHost.idle(500);

    // Finds the shown dialog that holds a view with the details button's id; null means no card
    // appeared.
    Dialog card = WorkRun.shownDialogWith(ViewIds.dialog_daily_push_btn_details);
    assertNotNull("the card is shown", card);
    assertTrue(card.isShowing());
    // The location is the city name and country code joined by a comma and a space.
    assertEquals(city.cityInfo.cityName + ", " + city.cityInfo.countryCode,
        ((TextView) card.findViewById(ViewIds.dialog_daily_push_tv_location)).getText().toString());
    // Both temperatures only need a degree sign, since their values depend on the forecast the
    // server returns.
    assertTrue(((TextView) card.findViewById(ViewIds.dialog_daily_push_tv_temp)).getText().toString().contains("°"));
    assertTrue(((TextView) card.findViewById(ViewIds.dialog_daily_push_tv_daily_temp)).getText().toString().contains("°"));
    assertFalse(((TextView) card.findViewById(ViewIds.dialog_daily_push_tv_des)).getText().toString().isEmpty());
    TestHost.png(card.getWindow().getDecorView(), "daily_push_card");
    // the app's double-tap guard is static: a click of an earlier test in this JVM must not count
    NetworkUtils.lastClickTime = 0;
    card.findViewById(ViewIds.dialog_daily_push_btn_details).performClick();
    Intent opened = shadowOf(app).getNextStartedActivity();
    assertEquals("main", opened.getStringExtra("launchTo"));
    // With -2 as the default, a missing extra fails the comparison, as long as no city has id -2.
    assertEquals(city.cityInfo.cityId, opened.getIntExtra("cityId", -2));
    assertFalse(card.isShowing());
    // the run schedules the next day's card
    assertNotEquals(work.getId(), WorkRun.scheduled("WeatherDailyPushWorker").getId());
  }
}
