package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.preference.PreferenceManager;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import app.settings.dialogs.RadioItem;
import com.bumptech.glide.d_2;
import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.base.base_settings.TempUnitSettingsItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12: the temperature item of the settings page switches the unit the app shows, and keeps it. */
@RunWith(RobolectricTestRunner.class)
public class TempUnitSettingTest {

  @Test
  public void temperatureUnitChoiceChangesShownTemperaturesAndIsKept() {
    android.app.Application app = RuntimeEnvironment.getApplication();
    // each test gets a fresh WorkManager: the library keeps its instance in a static field
    androidx.work.impl.WorkManagerImpl.setDelegate(null);
    WorkManager.initialize(app, new Configuration.Builder().build());
    org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    TempUnitSettingsItem item = new TempUnitSettingsItem(controller.get());
    assertEquals("20°", d_2.p(20, false));

    item.onApplySettings(new RadioItem(1, "°F"));
    assertEquals("68°", d_2.p(20, false));
    assertEquals("68°F", d_2.p(20, true));
    assertEquals("F", PreferenceManager.getDefaultSharedPreferences(app).getString("s.tmpUnit", null));
    UnitSettings.cachedIsCelsius = null; // as after a restart: read back from the preferences
    assertFalse(UnitSettings.isCelsius());
    assertEquals("°F", item.getCurrentSettings(item.onCreateSettingsItems()).title);

    item.onApplySettings(new RadioItem(0, "°C"));
    assertEquals("20°C", d_2.p(20, true));
    assertEquals("C", PreferenceManager.getDefaultSharedPreferences(app).getString("s.tmpUnit", null));
    // the app's process ends: its home page stops following the app-wide city list
    controller.pause().stop().destroy();
  }
}
