/*
 * Runs a first start of the app before any privacy agreement is recorded and walks the screens by
 * tapping. The splash fragment must be present; the privacy start button leads to the guide
 * fragment; four presses of next leave the guide; and the location wizard page must appear before
 * a picture is saved. The activity controller is kept in a field so tearDown can end its lifecycle
 * before the host stops.
 */
package fenvaro.app.weather.weather_04;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentManager;
import app.guide.GuideFragment;
import app.resources.ViewIds;
import app.weather.cityui.LocationWizardPage;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testhost.TestHost;

/**
 * The start command: App from the manifest, the launcher through its lifecycle; a first start goes
 * splash -> privacy "Start" -> guide (to its last page) -> location wizard, saved to target/start.png.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

  private ActivityController<MainActivity> controller;

  @After
  public void tearDown() {
    if (controller != null) { // the app's process ends: its pages stop following the shared state
      controller.pause().stop().destroy();
    }
    TestHost.stop();
  }

  @Test
  public void firstStartGoesFromSplashThroughGuideToLocationWizard() throws Exception {
    TestHost.prepare();
    // Confirms that the manifest's App class was instantiated as the application.
    assertTrue(RuntimeEnvironment.getApplication() instanceof App);
    MainActivity activity = (controller = TestHost.launch(null)).get();
    FragmentManager fm = activity.getSupportFragmentManager();
    // a first start stays on the splash, which asks for the privacy agreement
    assertNotNull(fm.findFragmentByTag("splash"));
    TestHost.png(activity, "start-splash");

    activity.findViewById(ViewIds._base_fragment_splash_privacy_btn_start).performClick();
    // The guide appears asynchronously after the tap, so it is polled for by its class-name tag.
    assertTrue(TestHost.idleUntil(() -> fm.findFragmentByTag(GuideFragment.class.getName()) != null, 10000));
    GuideFragment guide = (GuideFragment) fm.findFragmentByTag(GuideFragment.class.getName());
    for (int page = 0; page < 4; page++) { // four guide pages: "next" on the last one leaves the guide
      guide.nextButton.performClick();
      TestHost.idle(300);
    }
    assertTrue(TestHost.idleUntil(() -> fm.findFragmentByTag(LocationWizardPage.class.getName()) != null, 10000));
    // Extra idle time lets the wizard finish drawing before the picture is taken, and the returned
    // picture's length must be positive.
    TestHost.idle(1500);
    assertTrue(TestHost.png(activity, "start").length() > 0);
  }
}
