/*
 * Checks that the four 2x2 widget providers draw the saved city's temperature and title, and that
 * tapping a widget opens the main screen on that city. place, drawn, picture and shows are static
 * helpers that other widget tests also use. place installs a provider, binds an id at a fixed dp
 * size and broadcasts an update to that id. drawn polls picture until the host view's image holds
 * a bitmap, then saves it as a PNG. shows renders the expected text in a fresh text view and
 * searches the widget bitmap for an exact pixel match.
 */
package fenvaro.lib.weather.remote_view.app_widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.model.DailyForecast;
import app.res.WidgetViewIds;
import app.widget2.WidgetBase;
import app.weather.WeatherUtils;
import fenvaro.app.weather.weather_04.WidgetConfigurationActivity;
import fenvaro.lib.weather.base.app_widget.Widget2x2Abg;
import fenvaro.lib.weather.base.app_widget.Widget2x2Atr;
import fenvaro.lib.weather.base.app_widget.Widget2x2Bbg;
import fenvaro.lib.weather.base.app_widget.Widget2x2Btr;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import testhost.TestHost;

/** The four 2x2 widgets, placed by the launcher, draw the saved city's current weather. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseWidgetTest {

  /**
   * Runs after every test so the next test starts from a stopped host.
   */
  @After
  public void tearDown() {
    TestHost.stop();
  }

  /**
   * Places all four kinds first and checks them afterwards, so all the updates can be drawn during
   * the same waits.
   */
  @Test
  public void eachTwoByTwoKindDrawsTheSavedCitysWeather() throws Exception {
    Application app = TestHost.prepare();
    TestHost.agreed();
    TestHost.saveCity("Oslo");
    CityWeatherState city = (CityWeatherState) CityListManager.getCityList().get(0);
    DailyForecast now = (DailyForecast) city.getCities().get(0);

    AppWidgetManager manager = AppWidgetManager.getInstance(app);
    ShadowAppWidgetManager launcher = shadowOf(manager);
    launcher.setAllowedToBindAppWidgets(true);
    Class<?>[] kinds = {Widget2x2Abg.class, Widget2x2Atr.class, Widget2x2Bbg.class, Widget2x2Btr.class};
    for (int i = 0; i < kinds.length; i++) {
      // Ids 100 to 103 follow the order of kinds, so id 100 is Widget2x2Abg, the widget tapped
      // below.
      place(app, launcher, kinds[i], 100 + i, 180, 180); // a 2x2 cell of a phone launcher, in dp
    }
    for (int i = 0; i < kinds.length; i++) {
      Bitmap picture = drawn(launcher, kinds[i], 100 + i);
      assertTrue(kinds[i].getSimpleName(), shows(picture, WeatherUtils.formatTemperature(now.latitude)) && shows(picture, now.title));
    }
    // a tap opens the app on the widget's city
    launcher.getViewFor(100).findViewById(WidgetViewIds.wrv_remote_ImageView).performClick();
    // The tap sends its intent at once, so the next started activity is the one the widget
    // launched.
    Intent opened = shadowOf(app).getNextStartedActivity();
    assertEquals("main", opened.getStringExtra("launchTo"));
    // The default of -1 makes a missing extra fail against the real city id.
    assertEquals(city.cityInfo.cityId, opened.getIntExtra("cityId", -1));
  }

  /** The launcher places a widget of this kind at this size (dp) and asks its provider to draw it. */
  static void place(Application app, ShadowAppWidgetManager launcher, Class<?> kind, int id, int widthDp, int heightDp) {
    // Each call adds an installed provider whose configure activity is
    // WidgetConfigurationActivity, then binds the id to it.
    ComponentName provider = new ComponentName(app, kind);
    AppWidgetProviderInfo info = new AppWidgetProviderInfo();
    info.provider = provider;
    info.configure = new ComponentName(app, WidgetConfigurationActivity.class);
    launcher.addInstalledProvider(info);
    Bundle size = new Bundle();
    // Min and max are the same on each axis, so the provider gets a single exact size, for example
    // 180x180 dp for a 2x2 cell.
    size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp);
    size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, widthDp);
    size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, heightDp);
    size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, heightDp);
    // Binding fails unless the shadow manager was told to allow binding, and the assertion turns
    // that into a test failure.
    assertTrue(AppWidgetManager.getInstance(app).bindAppWidgetIdIfAllowed(id, provider, size));
    // setComponent sends the update only to this provider, and the id array limits it to this one
    // widget.
    app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
  }

  /** The picture the widget shows once drawn, also written to target/widget_<kind>.png. */
  public static Bitmap drawn(ShadowAppWidgetManager launcher, Class<?> kind, int id) throws Exception {
    // The picture is polled for up to 30 seconds. If it never appears, the assertion names the
    // kind that was not drawn.
    assertTrue(kind.getSimpleName() + " drawn", TestHost.idleUntil(() -> picture(launcher, id) != null, 30000));
    Bitmap picture = picture(launcher, id);
    // The path is relative to the working directory. If target does not exist, FileOutputStream
    // throws FileNotFoundException and the test fails.
    try (FileOutputStream out = new FileOutputStream("target/widget_" + kind.getSimpleName() + ".png")) {
      // PNG is lossless, so the quality argument of 100 has no effect.
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return picture;
  }

  /**
   * Returns null until the host view exists and its image view holds a BitmapDrawable, so it works
   * as a polling condition.
   */
  public static Bitmap picture(ShadowAppWidgetManager launcher, int id) {
    View host = launcher.getViewFor(id);
    Drawable drawn = host == null ? null : ((ImageView) host.findViewById(WidgetViewIds.wrv_remote_ImageView)).getDrawable();
    return drawn instanceof BitmapDrawable ? ((BitmapDrawable) drawn).getBitmap() : null;
  }

  /** Whether the picture holds the text exactly as a plain text view of the app draws it on its background. */
  public static boolean shows(Bitmap picture, String text) {
    // A fresh AppCompatTextView with default styling sets the glyph shapes the widget is expected
    // to match.
    TextView view = new AppCompatTextView(RuntimeEnvironment.getApplication());
    view.setText(text);
    // A MeasureSpec of 0 is UNSPECIFIED with size 0 on both axes, so the view measures to the
    // natural size of its text.
    view.measure(0, 0);
    int w = view.getMeasuredWidth();
    int h = view.getMeasuredHeight();
    view.layout(0, 0, w, h);
    Bitmap stamp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    // The stamp is filled with the picture's pixel at (1, 1), so anti-aliased text edges blend
    // with the same background as in the widget. A picture whose background differs at that corner
    // will not match.
    stamp.eraseColor(picture.getPixel(1, 1));
    view.draw(new Canvas(stamp));
    int[] s = new int[w * h];
    // Both images are copied to flat int arrays once, so the search below does not call getPixel
    // for every comparison.
    stamp.getPixels(s, 0, w, 0, 0, w, h);
    int pw = picture.getWidth();
    int[] p = new int[pw * picture.getHeight()];
    picture.getPixels(p, 0, pw, 0, 0, pw, picture.getHeight());
    // Every position where the stamp fits fully inside the picture is tried. A stamp larger than
    // the picture on either axis skips the loops and returns false.
    for (int y0 = 0; y0 + h <= picture.getHeight(); y0++) {
      search:
      for (int x0 = 0; x0 + w <= pw; x0++) {
        for (int i = 0; i < s.length; i++) {
          // Stamp index i maps to row i / w and column i % w. With w = 40 and i = 85, that is row
          // 2, column 5, compared with p[(y0 + 2) * pw + x0 + 5].
          if (p[(y0 + i / w) * pw + x0 + i % w] != s[i]) {
            // The first differing pixel abandons this x0 and moves to the next position in the
            // row.
            continue search;
          }
        }
        return true;
      }
    }
    return false;
  }
}
