/*
 * Drives the widget theme page through one long scenario. A preference points theme downloads at
 * TestHost's local server, and the shadowed AppWidgetManager acts as a launcher that accepts pin
 * requests for installed providers. The test pins a 2x2 widget, then downloads and applies a 5x2
 * theme. It draws that widget at a fixed size and checks its text and art, then corrupts the
 * cached zip and waits for a fresh download. Finally it applies a notification style from the
 * second tab. NATIVE graphics mode makes the drawn bitmaps carry real pixels, which the colour and
 * text checks depend on. The helpers find and row locate fragments and gallery rows.
 */
package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.model.DailyForecast;
import app.res.WidgetStyle;
import app.weather.MainHandlers;
import app.weather.WeatherUtils;
import app.widget.setup.WidgetPinFragment;
import app.widget.setup.WidgetUpdateFragment;
import app.widget.theme.ThemeListFragment;
import app.widget.theme.ThemeListItem;
import app.widget2.WidgetBase;
import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.base.app_widget.Widget2x2Bbg;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAutoTest;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetTest;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import testhost.TestHost;

/**
 * The theme page opens from launchTo=widgets, pins a widget, downloads a theme whose widget
 * draws with it, and applies a notification style.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteViewThemeFragmentTest {

  @After
  public void tearDown() {
    // Runs after the test even when an assertion fails, so TestHost is always stopped before the
    // next test in the same JVM.
    TestHost.stop();
  }

  @Test
  public void galleryPinsTheChosenWidgetAndDownloadsAThemeFromTheThemeServer() throws Exception {
    Application app = TestHost.prepare();
    TestHost.agreed();
    // Written before the page opens, so every theme zip fetched below comes from TestHost's
    // server.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("WidgetThemeHost", TestHost.server.baseUrl()).commit();
    TestHost.saveCity("Oslo");
    AppWidgetManager manager = AppWidgetManager.getInstance(app);
    ShadowAppWidgetManager launcher = shadowOf(manager);
    // Pin requests are only accepted when the shadow reports pinning as supported. The provider is
    // installed before any click, so a pin has a provider to bind to and getAppWidgetIds(provider)
    // can list it.
    launcher.setRequestPinAppWidgetSupported(true);
    ComponentName provider = new ComponentName(app, Widget2x2Bbg.class);
    AppWidgetProviderInfo info = new AppWidgetProviderInfo();
    info.provider = provider;
    launcher.addInstalledProvider(info);

    MainActivity activity = TestHost.launch(new Intent(app, MainActivity.class).putExtra("launchTo", "widgets")).get();
    RemoteViewThemeFragment page = (RemoteViewThemeFragment) find(activity.getSupportFragmentManager().getFragments(), RemoteViewThemeFragment.class);
    // Two tabs: the widget gallery and the notification styles that are used at the end.
    assertEquals(2, page.viewPager.getAdapter().getCount());
    WidgetPinFragment gallery = (WidgetPinFragment) find(page.getChildFragmentManager().getFragments(), WidgetPinFragment.class);
    TestHost.png(activity, "widget_gallery");

    // a plain 2x2 style is pinned at once and keeps the style it was pinned with
    row(gallery, WidgetStyle.widget2x2BBackground).performClick();
    // Lets the pin request and the widget's first draw finish before the ids are read.
    TestHost.idle(1000);
    int[] pinned = manager.getAppWidgetIds(provider);
    assertEquals(1, pinned.length);
    assertEquals(WidgetStyle.widget2x2BBackground, WidgetBase.getTheme(pinned[0]));

    // a downloadable 5x2 theme offers its download; its zip comes from the theme server
    row(gallery, WidgetStyle.summer).performClick();
    // Item 0 of the dialog that the theme row opens starts the download.
    gallery.dialog.performItemClick(0);
    // Polls for up to 20 seconds; the download runs in the background.
    assertTrue(TestHost.idleUntil(() -> MainHandlers.isDownloaded(WidgetStyle.summer), 20000));
    assertEquals(2, WidgetStyle.summer.download.retryCount);

    // applied, it pins a 5x2 widget; given its size and an update, the widget draws the city's
    // weather with the theme's art
    ComponentName fiveByTwo = new ComponentName(app, BaseWidget5x2Styles.class);
    // Installed only after the download. The second click on the same row, with the theme now on
    // disk, pins through this 5x2 provider.
    AppWidgetProviderInfo fiveByTwoInfo = new AppWidgetProviderInfo();
    fiveByTwoInfo.provider = fiveByTwo;
    launcher.addInstalledProvider(fiveByTwoInfo);
    row(gallery, WidgetStyle.summer).performClick();
    gallery.dialog.performItemClick(0);
    TestHost.idle(1000);
    int themed = manager.getAppWidgetIds(fiveByTwo)[0];
    assertEquals(WidgetStyle.summer, WidgetBase.getTheme(themed));
    Bundle size = new Bundle();
    // Options are in dp, and min equals max, so the widget lays itself out for exactly 320 by 140.
    size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 320);
    size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 320);
    size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 140);
    size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 140);
    manager.updateAppWidgetOptions(themed, size);
    // setComponent addresses the update to the 5x2 receiver only, for the one themed id.
    Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(fiveByTwo)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {themed});
    app.sendBroadcast(update);
    // The expected content is taken from the saved city's stored forecast. The icon is loaded from
    // the same theme zip the widget uses.
    DailyForecast now = (DailyForecast) ((CityWeatherState) CityListManager.getCityList().get(0)).getCities().get(0);
    Bitmap icon = WeatherUtils.loadBitmapFromZip("weather_icon/" + WeatherUtils.getWeatherIconName(now.endHour), WidgetStyle.summer.zipName);
    Bitmap picture = BaseWidgetTest.drawn(launcher, BaseWidget5x2Styles.class, themed);
    // the theme's art lies under the end of a long weather text, so its first word is looked for
    assertTrue(BaseWidgetTest.shows(picture, WeatherUtils.formatTemperature(now.latitude)) && BaseWidgetTest.shows(picture, now.title.split(" ")[0]));
    // The colour at the icon's centre must appear somewhere in the drawn widget, which shows the
    // theme's art was used.
    assertTrue(BaseWidgetAutoTest.hasColour(picture, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2)));

    // the widget has a broken zip deleted and fetched again
    try (FileOutputStream broken = new FileOutputStream(WeatherUtils.getCacheFilePath(WidgetStyle.summer.zipName))) {
      broken.write("not a zip".getBytes());
    }
    app.sendBroadcast(update);
    // every widget receiver redraws all widgets, one at a time: the fetch waits its turn
    assertTrue(TestHost.idleUntil(() -> MainHandlers.isDownloading(WidgetStyle.summer), 60000));
    // Reading the icon succeeds again only if a readable zip has replaced the broken one.
    assertNotNull(WeatherUtils.loadBitmapFromZip("weather_icon/" + WeatherUtils.getWeatherIconName(now.endHour), WidgetStyle.summer.zipName));

    // the second tab applies a style to the weather notification
    page.viewPager.setCurrentItem(1, false);
    TestHost.idle(500);
    WidgetUpdateFragment notification = (WidgetUpdateFragment) find(page.getChildFragmentManager().getFragments(), WidgetUpdateFragment.class);
    row(notification, WidgetStyle.notificationBackgroundHourly).performClick();
    assertEquals(WidgetStyle.notificationBackgroundHourly, notification.getCurrentTheme());
  }

  /**
   * Returns the first fragment of the given type. If there is none, it fails with the list of
   * fragments that were present.
   */
  static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
    for (Fragment fragment : fragments) {
      if (type.isInstance(fragment)) {
        return fragment;
      }
    }
    throw new AssertionError("no " + type.getSimpleName() + " in " + fragments);
  }

  /**
   * Rows are matched by identity on their style. The list is scrolled to the row first because
   * findViewHolderForAdapterPosition returns null for a position the RecyclerView has not bound.
   */
  static android.view.View row(ThemeListFragment gallery, WidgetStyle style) {
    RecyclerView list = gallery.recyclerView;
    for (int i = 0; i < gallery.adapter.items.size(); i++) {
      if (((ThemeListItem) gallery.adapter.items.get(i)).style == style) {
        list.scrollToPosition(i);
        TestHost.idle(300);
        return list.findViewHolderForAdapterPosition(i).itemView;
      }
    }
    throw new AssertionError(style.styleName);
  }
}
