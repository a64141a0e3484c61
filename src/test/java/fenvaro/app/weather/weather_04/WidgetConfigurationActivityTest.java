/*
 * Places a 2x2 widget through the shadow AppWidgetManager, waits for its first drawing, opens its
 * configuration from its last button and picks another theme. The provider info names
 * WidgetConfigurationActivity as its configure component; id 7 is bound, and an update broadcast
 * is sent for it. The picture helper reads the bitmap the widget's views show, and the alpha of
 * pixel (1, 1) tells whether a background was drawn. After the theme row is tapped, the activity
 * must finish with RESULT_OK, the stored theme for 7 must change, and the redrawn pixel must be
 * transparent.
 */
package fenvaro.app.weather.weather_04;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import app.res.WidgetStyle;
import app.res.WidgetViewIds;
import app.widget.theme.ThemeListItem;
import app.widget2.WidgetBase;
import app.widgetconfig.WidgetConfigFragment;
import fenvaro.lib.weather.base.app_widget.Widget2x2Abg;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import testhost.TestHost;

/** Jobs 17/18: a placed widget's theme button opens its configuration, which applies another theme of its group. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetConfigurationActivityTest {

  @After
  public void tearDown() {
    TestHost.stop();
  }

  @Test
  public void configurationAppliesTheChosenThemeAndRedrawsTheWidget() throws Exception {
    Application app = TestHost.prepare();
    TestHost.agreed();
    TestHost.saveCity("Oslo");
    AppWidgetManager manager = AppWidgetManager.getInstance(app);
    ShadowAppWidgetManager launcher = shadowOf(manager);
    // Binding is refused unless it is allowed, and bindAppWidgetIdIfAllowed below depends on it.
    launcher.setAllowedToBindAppWidgets(true);
    ComponentName provider = new ComponentName(app, Widget2x2Abg.class);
    AppWidgetProviderInfo info = new AppWidgetProviderInfo();
    info.provider = provider;
    info.configure = new ComponentName(app, WidgetConfigurationActivity.class);
    launcher.addInstalledProvider(info);
    // The options give widget 7 a minimum width and a maximum height of 180 each.
    Bundle size = new Bundle();
    size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 180);
    size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 180);
    manager.bindAppWidgetIdIfAllowed(7, provider, size);
    // The update broadcast, addressed to the provider with id 7 in EXTRA_APPWIDGET_IDS, is what
    // asks it to render.
    app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {7}));
    // picture stays null until the host view exists and holds a BitmapDrawable, so this waits for
    // the first render.
    assertTrue(TestHost.idleUntil(() -> picture(launcher) != null, 30000));
    // The unsigned shift by 24 leaves only the alpha byte of the ARGB pixel, from 0 to 255.
    assertTrue(picture(launcher).getPixel(1, 1) >>> 24 > 0); // the 2x2 A kind draws its background

    // the widget's theme button (the last of its buttons) opens its configuration screen
    ViewGroup buttons = launcher.getViewFor(7).findViewById(WidgetViewIds.wrv_remote_div_func);
    // The last child of the button row is used, so a button added before it keeps the test on the
    // theme button.
    buttons.getChildAt(buttons.getChildCount() - 1).findViewById(WidgetViewIds.wrv_remote_image_button).performClick();
    Intent configure = shadowOf(app).getNextStartedActivity();
    assertEquals(WidgetConfigurationActivity.class.getName(), configure.getComponent().getClassName());
    WidgetConfigurationActivity activity = Robolectric.buildActivity(WidgetConfigurationActivity.class, configure).setup().get();
    TestHost.idle(500);
    WidgetConfigFragment list = (WidgetConfigFragment) activity.getSupportFragmentManager().getFragments().get(0);
    int row = 0;
    // Scans the adapter's items for the transparent 2x2 B theme. If that theme is absent, the loop
    // runs past the end and fails with an index error.
    while (((ThemeListItem) list.adapter.items.get(row)).style != WidgetStyle.widget2x2BTransparent) {
      row++;
    }
    // Scrolling first ensures a view holder exists for that row before it is looked up.
    list.recyclerView.scrollToPosition(row);
    TestHost.idle(300);
    list.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();

    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // getTheme(7) reads the theme stored for widget id 7, which the tap must have changed.
    assertEquals(WidgetStyle.widget2x2BTransparent, WidgetBase.getTheme(7));
    assertTrue(TestHost.idleUntil(() -> (picture(launcher).getPixel(1, 1) >>> 24) == 0, 20000)); // redrawn without one
  }

  /**
   * Returns the bitmap shown in widget 7's image view. It returns null while the view is missing
   * or shows a drawable that is not a BitmapDrawable.
   */
  static Bitmap picture(ShadowAppWidgetManager launcher) {
    View host = launcher.getViewFor(7);
    Drawable drawn = host == null ? null : ((ImageView) host.findViewById(WidgetViewIds.wrv_remote_ImageView)).getDrawable();
    return drawn instanceof BitmapDrawable ? ((BitmapDrawable) drawn).getBitmap() : null;
  }
}
