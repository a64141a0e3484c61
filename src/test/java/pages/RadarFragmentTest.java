/*
 * Saves one city through the local server, launches the home screen and taps the radar button,
 * then waits for the radar page, which is built off the main thread and gets its web view only
 * when the main looper binds it. The page address must carry the chosen layer and the city's
 * location, encoded as base64 JSON with longitude as x and latitude as y. The layer buttons and
 * the layer picker each change the address and store the chosen layer in the default preferences,
 * and a refresh reloads with the stored layer. Each tap waits past the 300 ms the buttons ignore
 * after the last tap.
 */
package pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.drawable.WeatherPageTypes;
import app.forecast.WeatherPageFragment;
import app.model.CityInfo;
import app.radar.layer.LayerPickerDialog;
import app.radar.layer.RadarViewHolder;
import app.radar.layer.WeatherMapCard;
import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testhost.TestHost;

/** The home toolbar's radar button opens the radar page of the city; a layer button or the layer picker switches to that layer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RadarFragmentTest {
  /**
   * agreed marks privacy and guide as done so the launch lands on the home page rather than those
   * screens.
   */
  @Before public void setUp() throws Exception { TestHost.prepare(); TestHost.agreed(); }
  @After public void tearDown() { TestHost.stop(); }

  /**
   * The casts assume the page is a WeatherMapCard bound to a RadarViewHolder; before the page
   * exists this throws, so the waits check page(...) for null before calling it.
   */
  static _RadarWebView radar(MainActivity activity) {
    return ((RadarViewHolder) ((WeatherMapCard) TestHost.page(WeatherPageTypes.radarPage.pages, activity)).binding).webView;
  }

  @Test
  public void radarButtonOpensCityMapAndLayerChoiceChangesUrl() throws Exception {
    // The expected addresses below assume en-us, so the default locale is fixed before the
    // activity starts.
    Locale.setDefault(Locale.US);
    CityInfo city = TestHost.saveCity("Oslo");
    MainActivity activity = TestHost.launch(null).get();
    assertTrue(TestHost.idleUntil(() -> TestHost.fragment(activity, WeatherPageFragment.class) != null
        && TestHost.fragment(activity, WeatherPageFragment.class).binding != null, 10000));
    ((View) TestHost.fragment(activity, WeatherPageFragment.class).binding.radarButton).performClick();
    // the page is built off the main thread; its web view is made when the main looper binds it
    assertTrue(TestHost.idleUntil(() -> TestHost.fragment(activity, RadarFragment.class) != null
        && TestHost.page(WeatherPageTypes.radarPage.pages, activity) != null && radar(activity).getWebView() != null
        && radar(activity).getCurrentUrl() != null, 10000));
    _RadarWebView radar = radar(activity);
    // The location is the JSON with five decimals, for example a longitude of 10.75 becomes
    // 10.75000, then base64 without line breaks, then URI-encoded because base64 may hold +, / and
    // =.
    String loc = Uri.encode(Base64.encodeToString(String.format(Locale.US, "{\"x\":\"%.5f\",\"y\":\"%.5f\"}",
        city.longitude, city.latitude).getBytes(), Base64.NO_WRAP));
    // With no layer stored yet, the first address carries the wind type.
    assertEquals("https://www.msn.com/en-us/weather/maps/?type=wind&loc=" + loc, radar.getCurrentUrl());
    // the page is laid out on the next frame; the picture waits for it: the map fills the screen
    assertTrue(TestHost.idleUntil(() -> radar.getHeight() > 0, 5000));
    // The map must fill the whole window, so its height is compared with the decor view's.
    assertEquals(activity.getWindow().getDecorView().getHeight(), radar.getHeight());
    TestHost.png(activity, "radar_page");

    // The rain button must switch the address to the precipitation type.
    radar.mViewBinding.btnRain.performClick();
    TestHost.idle(500);
    // the page's own scripts follow each load, so the page address is read from the radar view
    assertEquals("https://www.msn.com/en-us/weather/maps/?type=precipitation&loc=" + loc, radar.getCurrentUrl());
    Thread.sleep(350); // the buttons ignore a tap within 300 ms of the last
    radar.mViewBinding.btnTemp.performClick();
    TestHost.idle(500);
    assertEquals("https://www.msn.com/en-us/weather/maps/?type=temperature&loc=" + loc, radar.getCurrentUrl());
    // The preference keeps the short name, temp, while the address carries temperature.
    assertEquals("temp", PreferenceManager.getDefaultSharedPreferences(activity).getString("_RadarWebView_layer", null));

    // the page reports its layer buttons; the layers button lists them and a tapped one is stored,
    // clicked on the page, and the next page address carries it
    radar.submitLayers(0, "Temperature", "Temperature", "url(\"\")", true);
    // Index 0 to 2 give the picker its three rows; only index 0 passes true as the last argument.
    radar.submitLayers(1, "Precipitation", "Precipitation", "url(\"\")", false);
    radar.submitLayers(2, "Wind", "Wind", "url(\"\")", false);
    Thread.sleep(350);
    radar.mViewBinding.btnType.performClick();
    TestHost.idle(500);
    // The picker is found by its tag; if the layers button did not open it this is null and the
    // next line throws.
    LayerPickerDialog picker = (LayerPickerDialog) activity.getSupportFragmentManager()
        .findFragmentByTag("_RadarWebViewLayerDialog");
    RecyclerView list = (RecyclerView) picker.binding.recyclerView;
    // Three rows, one for each layer submitted above.
    assertEquals(3, list.getAdapter().getItemCount());
    Thread.sleep(350);
    // Position 1 is the Precipitation row submitted above.
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    // Checked before any idling, so the click must load the script that clicks the page's second
    // layer item at once.
    assertTrue(shadowOf(radar.getWebView()).getLastLoadedUrl().contains("layerItems[1].click()"));
    TestHost.idle(500);
    // Choosing Precipitation stores rain, the same short name the rain button stores.
    assertEquals("rain", PreferenceManager.getDefaultSharedPreferences(activity).getString("_RadarWebView_layer", null));
    // The dialog may still be mid-dismissal when checked, so either state passes.
    assertTrue(picker.isRemoving() || !picker.isAdded());
    Thread.sleep(350);
    radar.mViewBinding.btnRefresh.performClick();
    TestHost.idle(500);
    // The page was last switched to temperature by the button, so this precipitation address shows
    // the reload follows the stored rain layer.
    assertEquals("https://www.msn.com/en-us/weather/maps/?type=precipitation&loc=" + loc, radar.getCurrentUrl());
  }
}
