/*
 * Checks that choosing °F on the settings page's temperature row changes the home page's
 * temperature and stores the choice. The test launches straight to settings, marks the app visible
 * and online, reads the home temperature shown behind, picks °F in the radio dialog, goes back and
 * compares the new value with the converted old one. homeTemp reads the home temperature only
 * while it is shown, and tearDown destroys the activity through the saved controller.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.ViewGroup;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import app.ids.StringIds;
import app.resources.ViewIds;
import app.settings.dialogs.RadioDialog;
import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.base.base_settings.TempUnitSettingsItem;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import app.ui.settings.SettingsFragmentTest;
import testhost.TestHost;

/** °F chosen on the settings page's temperature row changes the home page's temperature, and is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TempUnitSettingTest {
  private ActivityController<MainActivity> controller;

  @After
  public void tearDown() {
    if (controller != null) { // the app's process ends: its pages stop following the shared state
      controller.pause().stop().destroy();
    }
    TestHost.stop();
  }

  /**
   * Returns null when the view is absent or not shown, so a value from a page that is not
   * displayed is never read.
   */
  private static String homeTemp(MainActivity activity) {
    TextView temp = activity.findViewById(ViewIds.fg_main_tv_main_temp);
    return temp == null || !temp.isShown() ? null : temp.getText().toString();
  }

  @Test
  public void fahrenheitChosenInSettingsShowsOnTheHomePageAndIsKept() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    TestHost.saveCity("Oslo");
    // The controller is kept in the field so tearDown can pause, stop and destroy this activity.
    MainActivity activity = (controller = TestHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
        .putExtra("launchTo", "settings"))).get();
    SettingsFragmentTest.appVisible(activity);
    // The Celsius value is read before the change, while the home page sits under the settings
    // page.
    String before = homeTemp(activity);
    String title = activity.getString(StringIds.w_Settings_Temperature);
    assertTrue(TestHost.idleUntil(() -> SettingsFragmentTest.find(activity.getWindow().getDecorView(), title) != null, 5000));
    View row0 = SettingsFragmentTest.find(activity.getWindow().getDecorView(), title);
    // Climbs from the title's TextView through its parents until it reaches the
    // TempUnitSettingsItem row that handles the click.
    while (!(row0 instanceof TempUnitSettingsItem)) {
      row0 = (View) row0.getParent();
    }
    TempUnitSettingsItem row = (TempUnitSettingsItem) row0;
    row.performClick();
    RadioDialog dialog = (RadioDialog) ShadowDialog.getLatestDialog();
    ((View) SettingsFragmentTest.find(dialog.getWindow().getDecorView(), "°F").getParent()).performClick();
    // The idle lets the dialog apply the choice, so the row's currentItem reads "°F".
    TestHost.idle(600);
    assertEquals("°F", row.currentItem.title);
    activity.onBackPressed();
    // An empty back stack means the settings page was popped and the home page is on top again.
    assertTrue(TestHost.idleUntil(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0, 5000));
    TestHost.idle(600);
    // the shown Celsius value is rounded: its Fahrenheit value lies within a degree of 1.8 c + 32
    long celsius = Long.parseLong(before.replace("°", ""));
    long fahrenheit = Long.parseLong(homeTemp(activity).replace("°", ""));
    assertTrue(before + " -> " + homeTemp(activity), Math.abs(fahrenheit - (1.8 * celsius + 32)) <= 1);
    // The choice is kept in default preferences under "s.tmpUnit" as "F".
    assertEquals("F", PreferenceManager.getDefaultSharedPreferences(activity).getString("s.tmpUnit", null));
  }
}
