/*
 * Checks that the auto and 5x2 styles widget providers each draw the saved city's temperature,
 * title and weather icon. The test saves a city, installs and binds each provider at a
 * launcher-sized cell block through the reused BaseWidgetTest.place, then waits for the drawn
 * bitmap from BaseWidgetTest.drawn. Text is matched by BaseWidgetTest.shows. The icon is matched
 * by searching the picture for the exact colour of the icon's centre pixel, taken from the icon in
 * the kind's own theme zip.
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

/**
 * The auto and 5x2 styles widgets, placed by the launcher, draw the saved city's current
 * weather. Apart from the 2x2 test: each start of the app is a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseWidgetAutoTest {

  /**
   * Runs after every test so the next test starts from a stopped host.
   */
  @After
  public void tearDown() {
    TestHost.stop();
  }

  /** The auto kind (full layout at 4x2 cells) and the 5x2 styles kind, placed as the launcher places them. */
  @Test
  public void autoAndFiveByTwoKindsDrawTheSavedCitysWeather() throws Exception {
    // The host is prepared, agreement is recorded and a city is saved before any widget is placed,
    // so the providers have a city to draw on their first update.
    Application app = TestHost.prepare();
    TestHost.agreed();
    TestHost.saveCity("Oslo");
    // The first city's first forecast entry is the current weather that the widgets are expected
    // to draw.
    DailyForecast now = (DailyForecast) ((CityWeatherState) CityListManager.getCityList().get(0)).getCities().get(0);

    AppWidgetManager manager = AppWidgetManager.getInstance(app);
    ShadowAppWidgetManager launcher = shadowOf(manager);
    // Without this, bindAppWidgetIdIfAllowed returns false and place fails its assertion.
    launcher.setAllowedToBindAppWidgets(true);
    Class<?>[] kinds = {BaseWidgetAuto.class, BaseWidget5x2Styles.class};
    int[][] sizes = {{250, 180}, {320, 140}}; // dp: a 4x2 and a 5x2 cell block of a phone launcher
    for (int i = 0; i < kinds.length; i++) {
      // Ids 200 and 201 keep these widgets apart from the 100 to 103 used by the 2x2 test.
      BaseWidgetTest.place(app, launcher, kinds[i], 200 + i, sizes[i][0], sizes[i][1]);
    }
    for (int i = 0; i < kinds.length; i++) {
      Bitmap picture = BaseWidgetTest.drawn(launcher, kinds[i], 200 + i);
      // Both the formatted temperature and the title must appear pixel for pixel. The kind's
      // simple name is the failure message.
      assertTrue(kinds[i].getSimpleName(), BaseWidgetTest.shows(picture, WeatherUtils.formatTemperature(now.latitude)) && BaseWidgetTest.shows(picture, now.title));
      // the current weather icon comes from the kind's own theme pack (the provider the pin page finds by class)
      Bitmap icon = WeatherUtils.loadBitmapFromZip("weather_icon/" + WeatherUtils.getWeatherIconName(now.endHour),
          WidgetBase.findByClass(kinds[i]).resolveTheme().zipName);
      // The icon counts as drawn when any pixel of the widget has exactly the ARGB value of the
      // icon's centre pixel. For a 64x64 icon, that pixel is (32, 32).
      assertTrue(kinds[i].getSimpleName() + " icon", hasColour(picture, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2)));
    }
  }

  /**
   * Scans row by row and returns on the first exact ARGB match. It returns false when nothing
   * matches or the bitmap has no pixels.
   */
  public static boolean hasColour(Bitmap picture, int colour) {
    for (int y = 0; y < picture.getHeight(); y++) {
      for (int x = 0; x < picture.getWidth(); x++) {
        if (picture.getPixel(x, y) == colour) {
          return true;
        }
      }
    }
    return false;
  }
}
