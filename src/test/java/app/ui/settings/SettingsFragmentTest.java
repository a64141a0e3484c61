/*
 * Covers two routes through the settings page: the home toolbar's settings button with its data
 * source choice, which reloads the home page, and the feedback item, which posts a message to the
 * server. appVisible and find are public static so other tests reuse them: one marks the app
 * visible and online, the other looks up a view by its text. Each test saves one city first, and
 * tearDown destroys any activity launched through the controller.
 */
package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import app.citymanager.CityListManager;
import app.forecast.WeatherPageFragment;
import app.ids.StringIds;
import app.resources.ViewIds;
import app.settings.dialogs.RadioDialog;
import fenvaro.app.weather.weather_04.MainActivity;
import app.weather.fetch.ForecastSource;
import app.weather.fetch.WorldWeatherOnlineCache;
import java.util.Map;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import testhost.TestHost;

/**
 * Jobs 12 and 25: the settings page from the home toolbar, its data source choice reloads the home
 * page; its feedback item sends the user's message to the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsFragmentTest {

  @Before
  public void setUp() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
  }

  /**
   * Set by each test that launches, so tearDown can end that activity's lifecycle.
   */
  private ActivityController<MainActivity> controller;

  @After
  public void tearDown() {
    if (controller != null) { // the app's process ends: its pages stop following the shared state
      controller.pause().stop().destroy();
    }
    TestHost.stop();
  }

  /** The host's part: the window manager tells the activity's window that the app is visible; the device is online. */
  public static void appVisible(MainActivity activity) {
    ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    Object root = ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView(), "getViewRootImpl");
    ReflectionHelpers.callInstanceMethod(root, "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
    TestHost.idle(300);
  }

  /**
   * Depth-first search that returns the first TextView whose text has exactly this content, or
   * null. contentEquals compares the characters of any CharSequence, so styled text still matches.
   */
  public static View find(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void toolbarOpensSettingsWhoseDataSourceReloadsTheHomePage() throws Exception {
    TestHost.saveCity("Oslo");
    // Launching with null gives the default start, which shows the home page tagged "main".
    MainActivity activity = (controller = TestHost.launch(null)).get();
    appVisible(activity);
    FragmentManager fm = activity.getSupportFragmentManager();
    WeatherPageFragment home = (WeatherPageFragment) fm.findFragmentByTag("main");
    assertTrue(home.getCityAt(0).executors.b instanceof WorldWeatherOnlineCache); // the default source

    activity.findViewById(ViewIds.ac_main_iv_settings).performClick();
    assertTrue(TestHost.idleUntil(() -> activity.findViewById(ViewIds.DatasourceSettingsItem) != null, 5000));
    TestHost.idle(600);
    TestHost.png(activity, "settings");
    activity.findViewById(ViewIds.DatasourceSettingsItem).performClick();
    RadioDialog dialog = (RadioDialog) ShadowDialog.getLatestDialog();
    ((View) find(dialog.getWindow().getDecorView(), "OpenWeather").getParent()).performClick();
    TestHost.idle(600);
    // the choice asks for a rewarded video; with no ad to show the source is switched at once
    dialog.subSceneView.findViewById(ViewIds.base_dialog_watch_video_msg_btn_yes).performClick();
    // Both an empty back stack and loading being false are needed: the settings page has closed
    // and the city reload has finished.
    assertTrue(TestHost.idleUntil(() -> fm.getBackStackEntryCount() == 0 && !CityListManager.loading, 10000));
    // The stored data source must become 4 after this choice.
    assertEquals(4, CityListManager.getDataSource());
    // the home page shows the city again, now loaded from OpenWeather
    assertTrue(TestHost.idleUntil(() -> home.getCityAt(0) != null && home.getCityAt(0).executors.b instanceof ForecastSource, 10000));
    // The new source's mode field must be 0.
    assertEquals(0, ((ForecastSource) home.getCityAt(0).executors.b).mode);
  }

  @Test
  public void feedbackItemPostsTheMessageToTheServer() {
    TestHost.saveCity("Oslo");
    MainActivity activity = (controller = TestHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("launchTo", "settings"))).get();
    assertTrue(TestHost.idleUntil(() -> find(activity.getWindow().getDecorView(), activity.getString(StringIds.w_Settings_Feedback)) != null, 5000));
    ((View) find(activity.getWindow().getDecorView(), activity.getString(StringIds.w_Settings_Feedback)).getParent()).performClick();
    // The click only records the start request; the feedback activity is built from that intent
    // and run through setup.
    Intent started = shadowOf(activity).getNextStartedActivity();
    FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started).setup().get();
    ((EditText) feedback.findViewById(ViewIds.edit_text_id)).setText("Rain came early");
    feedback.findViewById(ViewIds.feedback_button).performClick();
    // The activity finishing marks the end of the post, within 10 s.
    assertTrue(TestHost.idleUntil(feedback::isFinishing, 10000));
    // The first recorded post holds the typed message under "content", plus "from" and "version"
    // fields.
    Map<String, String> post = TestHost.server.feedbackPosts.get(0);
    assertEquals("Rain came early", post.get("content"));
    assertEquals("1", post.get("from"));
    assertEquals("1.0", post.get("version"));
  }
}
