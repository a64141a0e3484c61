/*
 * Starts the app with no saved city and taps the location wizard's button. It grants the requested
 * permissions in Robolectric, hands the result to the activity, and feeds one GPS fix through the
 * shadow location manager. It waits for CityListManager to hold one city named after the fix, then
 * for the units wizard dialog, and checks that confirming its English preset stores Fahrenheit.
 * wizard() is also used by LocationWizardManualTest to find the same dialog.
 */
package app.weather.cityui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.forecast.WizardSettingsDialog;
import app.settings.UnitSettings;
import androidx.fragment.app.FragmentManager;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.resources.ViewIds;
import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.app.weather.weather_04.fragment.city_management.CitySearchActivity;
import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import testhost.TestHost;

/**
 * Jobs 2 and 10: with no saved city the location wizard shows; its button asks for the location
 * permission and, once granted, the app's finder locates and adds the city that the server finds there;
 * the first city brings up the units wizard. The manual button: LocationWizardManualTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocationWizardPageTest {

  /**
   * Kept so tearDown can take MainActivity through pause, stop and destroy.
   */
  private ActivityController<MainActivity> controller;

  @After
  public void tearDown() {
    if (controller != null) { // the app's process ends: its pages stop following the shared state
      controller.pause().stop().destroy();
    }
    TestHost.stop();
  }

  /**
   * Returns the first WizardSettingsDialog among the dialogs Robolectric has seen shown, or null;
   * callers poll it until it is not null.
   */
  static WizardSettingsDialog wizard() {
    for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog instanceof WizardSettingsDialog) {
        return (WizardSettingsDialog) dialog;
      }
    }
    return null;
  }

  @Test
  public void wizardLocatesAndAddsTheCityFoundThere() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    MainActivity activity = (controller = TestHost.launch(null)).get();
    FragmentManager fm = activity.getSupportFragmentManager();
    assertTrue(TestHost.idleUntil(() -> fm.findFragmentByTag(LocationWizardPage.class.getName()) != null, 5000));

    activity.findViewById(ViewIds.fg_location_btn_ok).performClick();
    String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
    // The request carries at least two permissions, and fine location is the second.
    assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[1]);
    // the user allows it; the device has GPS on
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
    LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    ShadowLocationManager shadowLm = shadowOf(lm);
    shadowLm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    // Robolectric does not answer a permission request by itself, so the result is delivered by
    // hand, with two GRANTED values for the two permissions the test expects.
    activity.onRequestPermissionsResult(BaseFragmentActivity.REQUEST_LOCATION_PERMISSION, asked,
        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    // A short pause lets the app start listening before the fix arrives.
    TestHost.idle(300);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(59.91);
    fix.setLongitude(10.75);
    // Stamping the fix with the current time keeps it from looking old.
    fix.setTime(System.currentTimeMillis());
    shadowLm.simulateLocation(fix);

    // Waits up to 20 s for the located city to be added.
    assertTrue(TestHost.idleUntil(() -> CityListManager.getCityCount() == 1, 20000));
    CityWeatherState city = (CityWeatherState) CityListManager.getCityList().get(0);
    // The stored name is the fix's coordinates to two decimals with hemisphere letters: 59.91
    // north and 10.75 east.
    assertEquals("59.91°N 10.75°E", city.cityInfo.cityName);

    // with the first city the home page opens the units wizard once; its English preset is kept
    assertTrue(TestHost.idleUntil(() -> wizard() != null, 10000));
    WizardSettingsDialog wizard = wizard();
    // Waits past the dialog's half-second tap guard before each click.
    TestHost.idle(600);
    wizard.findViewById(ViewIds.dialog_wizard_btn_english).performClick();
    TestHost.idle(600);
    wizard.findViewById(ViewIds.dialog_wizard_btn_ok).performClick();
    // The OK button closes the dialog at once, with no idle in between.
    assertFalse(wizard.isShowing());
    assertFalse(UnitSettings.isCelsius());
    // The English preset stores the temperature unit "F" under s.tmpUnit, which matches
    // isCelsius() being false.
    assertEquals("F", PreferenceManager.getDefaultSharedPreferences(activity).getString("s.tmpUnit", null));
  }
}
