/*
 * Starts the app with no saved city, waits for the location wizard page and presses its manual
 * button, then drives the city search activity by hand. The recorded intent is built into a real
 * CitySearchActivity while MainActivity is paused and stopped, and MainActivity is restarted and
 * resumed once the search finishes. The test then checks that the wizard page is gone, the toolbar
 * names Lima, and the units wizard dialog lies over the home page with every row inside its
 * window. The controller field lets tearDown end MainActivity's lifecycle even when an assertion
 * fails midway.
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
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.forecast.WizardSettingsDialog;
import app.settings.UnitSettings;
import androidx.fragment.app.FragmentManager;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import androidx.appcompat.widget.MultiRoleViewBinding;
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
import ui.binding.WizardBinding;

/**
 * The location wizard's manual button opens the city search; the first city found there
 * closes the wizard and the home page shows it. Apart from LocationWizardPageTest: each start of
 * the app is a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocationWizardManualTest {
  private ActivityController<MainActivity> controller;

  @After
  public void tearDown() {
    // The controller is null when the launch failed before the assignment.
    if (controller != null) {
      controller.pause().stop().destroy();
    }
    TestHost.stop();
  }

  /** The wizard's manual button -> search "Lima" -> tap it: the wizard closes on the home page showing Lima, under the units wizard and its rows. */
  @Test
  public void manualCityFromTheWizardOpensTheHomePage() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    // Assigning the controller inside the expression keeps it for tearDown before anything else
    // can fail.
    MainActivity activity = (controller = TestHost.launch(null)).get();
    FragmentManager fm = activity.getSupportFragmentManager();
    // Waits up to 5 s for the wizard page, found by its class name used as the tag.
    assertTrue(TestHost.idleUntil(() -> fm.findFragmentByTag(LocationWizardPage.class.getName()) != null, 5000));

    activity.findViewById(ViewIds.fg_location_btn_manual).performClick();
    // Robolectric only records startActivity, so the recorded intent is taken here and its
    // activity built and set up.
    CitySearchActivity search = Robolectric.buildActivity(CitySearchActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    // Pausing and stopping MainActivity matches what the platform does when another activity
    // covers it.
    controller.pause().stop();
    TestHost.idle(600); // the screen drops a second tap within half a second
    search.searchInput.setText("Lima");
    // The search is started from the keyboard's search action, not from a button.
    search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    RecyclerView rows = search.findViewById(ViewIds.rv_search_result);
    // Waits up to 15 s for the result list to hold exactly one row reading Lima.
    assertTrue(TestHost.idleUntil(() -> rows.getChildCount() == 1
        && "Lima".equals(((TextView) rows.getChildAt(0).findViewById(ViewIds.tv_search_item_name)).getText().toString()), 15000));
    TestHost.idle(600); // nor a tap within half a second of the search key
    rows.getChildAt(0).performClick();
    // The search screen closes itself after the pick; 20 s leaves time for the city to be added.
    assertTrue(TestHost.idleUntil(search::isFinishing, 20000));
    // Restart and resume bring MainActivity back, as when the search screen goes away.
    controller.restart().resume();

    assertTrue(TestHost.idleUntil(() -> fm.findFragmentByTag(LocationWizardPage.class.getName()) == null, 5000));
    assertTrue(TestHost.idleUntil(() -> LocationWizardPageTest.wizard() != null, 5000)); // the units wizard opens over it
    TextView cityName = activity.findViewById(ViewIds.toolbar_tv_city_name);
    // The toolbar shows the picked city.
    assertEquals("Lima", cityName.getText().toString());
    TestHost.png(activity, "wizard_manual_lima");
    TestHost.idle(600);
    TestHost.png(LocationWizardPageTest.wizard().getWindow().getDecorView(), "wizard_units");
    // its five rows show inside the dialog, each with the texts of its two options
    WizardBinding units = LocationWizardPageTest.wizard().binding;
    // The decor view's height is the bound for every row's visible box.
    View shown = LocationWizardPageTest.wizard().getWindow().getDecorView();
    for (MultiRoleViewBinding row : new MultiRoleViewBinding[] {units.tempRadio, units.windRadio, units.precipRadio, units.timeRadio, units.notificationRadio}) {
      Rect box = new Rect();
      // getGlobalVisibleRect returns false when a view is fully clipped, so a true result with a
      // positive height and a bottom no lower than the window means the view shows inside the
      // dialog.
      assertTrue(((View) row.e_3).getGlobalVisibleRect(box) && box.height() > 0 && box.bottom <= shown.getHeight());
      assertTrue(((View) row.d_3).getGlobalVisibleRect(box) && box.height() > 0 && box.bottom <= shown.getHeight());
    }
  }
}
