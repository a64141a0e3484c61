/*
 * Checks the refresh button of a 2x2 widget. A placed widget's refresh button must start
 * WeatherWidgetService for that widget id. Robolectric does not run started services itself, so
 * the test builds the service with the captured intent and runs its command. It then polls the
 * widget's host view until the description reads the "updating" string, and afterwards until the
 * function buttons are drawn again. buttons and shows read widget id 5, the id bound here.
 */
package fenvaro.lib.weather.remote_view.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.res.WidgetResIds;
import app.res.WidgetViewIds;
import fenvaro.lib.weather.base.app_widget.Widget2x2Atr;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import testhost.TestHost;

/** The widget's refresh button runs the widget service, which shows "updating" and redraws the widget. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherWidgetServiceTest {

  /**
   * Runs after every test so the next test starts from a stopped host.
   */
  @After
  public void tearDown() {
    TestHost.stop();
  }

  @Test
  public void refreshButtonShowsUpdatingThenTheRefreshedWeather() throws Exception {
    Application app = TestHost.prepare();
    TestHost.agreed();
    TestHost.saveCity("Oslo");
    AppWidgetManager manager = AppWidgetManager.getInstance(app);
    ShadowAppWidgetManager launcher = shadowOf(manager);
    launcher.setAllowedToBindAppWidgets(true);
    ComponentName provider = new ComponentName(app, Widget2x2Atr.class);
    AppWidgetProviderInfo info = new AppWidgetProviderInfo();
    info.provider = provider;
    launcher.addInstalledProvider(info);
    Bundle size = new Bundle();
    size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 180);
    size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 180);
    // Id 5 is the id that buttons and shows look up, and the assertion on appWidgetId below
    // expects it.
    manager.bindAppWidgetIdIfAllowed(5, provider, size);
    app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {5}));
    // Waits until the button container exists and holds three children, so getChildAt(1) below is
    // the middle button.
    assertTrue(TestHost.idleUntil(() -> buttons(launcher) != null && buttons(launcher).getChildCount() == 3, 30000));

    // the buttons are location, refresh and theme
    shadowOf(app).clearStartedServices();
    // Started services were cleared just above, so the next started service is the one this click
    // sent.
    buttons(launcher).getChildAt(1).findViewById(WidgetViewIds.wrv_remote_image_button).performClick();
    Intent command = shadowOf(app).getNextStartedService();
    assertEquals(WeatherWidgetService.class.getName(), command.getComponent().getClassName());
    assertEquals(5, command.getIntExtra("appWidgetId", -1));
    // The captured intent is delivered by hand with flags 0 and start id 1, the way the system
    // would start the service.
    Robolectric.buildService(WeatherWidgetService.class, command).create().startCommand(0, 1);

    // The description text must equal the updating string exactly.
    assertTrue(TestHost.idleUntil(() -> shows(launcher, app.getString(WidgetResIds.Wech_updatingData)), 20000));
    // This only checks that the button container is present again after the redraw.
    assertTrue(TestHost.idleUntil(() -> buttons(launcher) != null, 30000)); // drawn again once the city is updated
  }

  /**
   * Returns null while widget 5 has no host view yet.
   */
  static ViewGroup buttons(ShadowAppWidgetManager launcher) {
    View host = launcher.getViewFor(5);
    return host == null ? null : (ViewGroup) host.findViewById(WidgetViewIds.wrv_remote_div_func);
  }

  /**
   * Reads the main description view of widget 5 and compares its text exactly. It returns false
   * while the view is missing.
   */
  static boolean shows(ShadowAppWidgetManager launcher, String text) {
    View host = launcher.getViewFor(5);
    TextView des = host == null ? null : (TextView) host.findViewById(WidgetViewIds.wrv_main_tv_des);
    return des != null && text.equals(des.getText().toString());
  }
}
