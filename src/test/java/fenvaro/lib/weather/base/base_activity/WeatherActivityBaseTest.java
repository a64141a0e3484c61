/*
 * Robolectric tests that launch MainActivity through TestHost and check which page a "launchTo"
 * extra or a launcher shortcut opens, and that back brings up an exit prompt before the activity
 * finishes. Each test keeps its controller in the shared field, so tearDown can take the activity
 * down before TestHost.stop. The page helper sends each intent to the same running activity and
 * reads the page from the fragment manager. An empty back stack means the fragment tagged "main"
 * is showing; otherwise the last fragment in the manager's list is taken.
 */
package fenvaro.lib.weather.base.base_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.preference.PreferenceManager;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.hourly.CurrentWeatherFragment;
import app.ids.StringIds;
import app.hourly.DailyDetailsFragment;
import app.hourly.HourlyDetailsFragment;
import app.ui.settings.RemoteViewThemeFragment;
import app.ui.settings.SettingsFragment;
import app.weather.cityui.CityManagementFragment;
import dialog.ConfirmDialog;
import fenvaro.app.weather.weather_04.App;
import fenvaro.app.weather.weather_04.MainActivity;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import pages.AlertFragment;
import promotion.PromotionSdk;
import testhost.TestHost;

/**
 * The "launchTo" extras and the launcher shortcuts open their pages (handleIntent's switch);
 * job 25: back asks before leaving (with no city; after the rate prompt on the home page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WeatherActivityBaseTest {

  /**
   * Every test starts from TestHost.prepare followed by TestHost.agreed, before any city is saved
   * or activity launched.
   */
  @Before
  public void setUp() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
  }

  /**
   * Only the tests that launch set this; it stays null otherwise, so tearDown skips the lifecycle
   * calls. Assigning it at launch means a failing assertion still leaves it set for tearDown.
   */
  private ActivityController<MainActivity> controller;

  @After
  public void tearDown() {
    if (controller != null) { // the app's process ends: its pages stop following the shared state
      // The lifecycle steps run in the order Android requires, and all of them finish before
      // TestHost.stop.
      controller.pause().stop().destroy();
    }
    TestHost.stop();
  }

  /**
   * Delivers the intent through newIntent to the activity that is already running, waits a second,
   * then reports the class of the page on top. With an empty back stack, a missing "main" tag
   * would make findFragmentByTag return null and throw a NullPointerException here. Otherwise the
   * last entry of getFragments is treated as the newest page.
   */
  private static Class<?> page(ActivityController<MainActivity> controller, Intent intent) {
    controller.newIntent(intent);
    TestHost.idle(1000);
    FragmentManager fm = controller.get().getSupportFragmentManager();
    if (fm.getBackStackEntryCount() == 0) {
      return fm.findFragmentByTag("main").getClass(); // nothing stacked: the home page shows
    }
    List<Fragment> fragments = fm.getFragments();
    return fragments.get(fragments.size() - 1).getClass();
  }

  @Test
  public void launchToExtrasAndShortcutsOpenTheirPages() {
    TestHost.saveCity("Oslo");
    controller =
        TestHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("launchTo", "settings"));
    FragmentManager fm = controller.get().getSupportFragmentManager();
    // Waits up to 5000 for the settings fragment, which is tagged with its class name.
    assertTrue(TestHost.idleUntil(() -> fm.findFragmentByTag(SettingsFragment.class.getName()) != null, 5000));

    // leaving the app builds the four launcher shortcuts; each one opens its page
    controller.pause().stop();
    ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
    // The count must reach exactly four while the activity is stopped.
    assertTrue(TestHost.idleUntil(() -> shortcuts.getDynamicShortcuts().size() == 4, 5000));
    // The activity is resumed again, so the newIntent calls in page reach a running activity.
    controller.start().resume();
    // Keyed by shortcut id. An id that is not in the map gives null, which fails the assertEquals
    // with that id as the message.
    Map<String, Class<?>> expected = Map.of("shortcut_hourly", HourlyDetailsFragment.class, "shortcut_daily", DailyDetailsFragment.class,
        "shortcut_today", CurrentWeatherFragment.class, "shortcut_widget", RemoteViewThemeFragment.class);
    for (ShortcutInfo shortcut : shortcuts.getDynamicShortcuts()) {
      assertEquals(shortcut.getId(), expected.get(shortcut.getId()), page(controller, shortcut.getIntent()));
    }

    // The arrays are parallel: extras[i] must open pages[i]. Each intent goes to the same activity
    // in turn, so each check starts from the page the previous one left.
    String[] extras = {"management", "alert", "settings", "main"};
    Class<?>[] pages = {CityManagementFragment.class, AlertFragment.class, SettingsFragment.class, app.forecast.WeatherPageFragment.class};
    for (int i = 0; i < extras.length; i++) {
      assertEquals(extras[i], pages[i], page(controller, new Intent().putExtra("launchTo", extras[i])));
    }
  }

  @Test
  public void backWithNoCityAsksToExit() {
    // No city is saved before this launch, unlike the other two tests.
    MainActivity activity = (controller = TestHost.launch(null)).get();
    TestHost.idle(1000); // the location wizard is up
    activity.onBackPressed();
    // The cast fails if the latest dialog is not the app's ConfirmDialog.
    ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // Compares the shown message with the exit string resource, read through the dialog's binding.
    assertEquals(activity.getString(StringIds.w_common_exit_app_comfirm), String.valueOf(((TextView) dialog.binding.messageText).getText()));
    assertFalse(activity.isFinishing());
    // Only the confirm click finishes the activity; just before it, isFinishing is still false.
    dialog.binding.confirmButton.performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void firstStartAsksForRatingThenBackAsksToExit() {
    // a new process: the promotion's once-per-process flags start unset
    PromotionSdk.isInitialized = PromotionSdk.isDataRequested = PromotionSdk.isRateDialogShowing = PromotionSdk.isExitDialogShowing = false;
    // the store app is on the device: the promotion's rate and exit prompts are on
    PackageInfo store = new PackageInfo();
    // This test installs a package with this name into the shadow package manager, which is the
    // condition the comment above relies on.
    store.packageName = "com.android.vending";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
    TestHost.saveCity("Oslo");
    MainActivity activity = (controller = TestHost.launch(null)).get();
    FragmentManager fm = activity.getSupportFragmentManager();
    // Waits up to 5000 for the dialog fragment tagged "RateDialog".
    assertTrue(TestHost.idleUntil(() -> fm.findFragmentByTag("RateDialog") != null, 5000));
    AlertDialog rate = (AlertDialog) ((DialogFragment) fm.findFragmentByTag("RateDialog")).getDialog();
    // A single positive click must store APP_RATE as true and start an activity whose data is the
    // market URI built from the first value of App.rateParams().
    rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    TestHost.idle(300);
    assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("APP_RATE", false));
    assertEquals("market://details?id=" + ((App) activity.getApplication()).rateParams().first, shadowOf(activity).getNextStartedActivity().getDataString());

    // rated: back on the home page asks before leaving, and "Exit" closes the app
    activity.onBackPressed();
    // The exit prompt is a framework AlertDialog, not the ConfirmDialog used when there is no
    // city.
    android.app.AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(exit.isShowing());
    assertFalse(activity.isFinishing());
    exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Unlike the no-city case, this test idles after the click before checking isFinishing.
    TestHost.idle(300);
    assertTrue(activity.isFinishing());
  }
}
