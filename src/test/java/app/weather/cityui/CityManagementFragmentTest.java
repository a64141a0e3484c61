/*
 * Opens the city management screen from the home page's menu with three saved cities, drags one
 * row with synthetic touch events, and deletes another through its confirm dialog. It then checks
 * that the home pager and CityListManager's stored list both follow the new order. rows() reads
 * the city names of the list's laid-out children from top to bottom, so every assertion compares
 * the order shown on screen. touch() feeds one MotionEvent straight to the RecyclerView. The last
 * loop reopens the screen and taps rows to check which pager page and toolbar name come back.
 */
package app.weather.cityui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.forecast.WeatherPageFragment;
import app.resources.ViewIds;
import app.weather.convert.NetworkUtils;
import fenvaro.app.weather.weather_04.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import testhost.TestHost;

/** City management from the home page's menu: a row dragged up, another deleted, the home pager follows; a tapped row is shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CityManagementFragmentTest {
  @After
  public void tearDown() {
    TestHost.stop();
  }

  /**
   * Only attached children are read, so this works while every row fits on the 640dp screen; each
   * child must hold a TextView with the city name id.
   */
  static List<String> rows(RecyclerView list) {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      names.add(((TextView) list.getChildAt(i).findViewById(ViewIds.fg_management_item_tv_city_name)).getText().toString());
    }
    return names;
  }

  /**
   * Down time and event time are both taken at the moment of the call and meta state is 0, so each
   * call sends one event at the given list coordinates.
   */
  static void touch(RecyclerView list, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
  }

  @Test
  public void reorderAndDeleteFollowOnTheHomePage() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    for (String city : new String[] {"Oslo", "Lima", "Quito"}) {
      TestHost.saveCity(city);
    }
    MainActivity main = TestHost.launch(null).get();
    main.findViewById(ViewIds.toolbar_iv_menu).performClick();
    TestHost.idle(2000);
    RecyclerView list = main.findViewById(ViewIds.fg_management_RecyclerView);
    // Rows keep the order in which the cities were saved.
    assertEquals(List.of("Oslo", "Lima", "Quito"), rows(list));

    // long-press Quito's row, drag it above Lima's, let go
    View quito = list.getChildAt(2);
    View lima = list.getChildAt(1);
    float x = quito.getWidth() / 2f;
    // 5 px below Quito's top lands inside its row, and 10 px above Lima's top is past Lima's upper
    // edge; for rows with tops at 100 and 200, the drag runs from 205 to 90.
    float from = quito.getTop() + 5;
    float to = lima.getTop() - 10;
    touch(list, MotionEvent.ACTION_DOWN, x, from);
    // The pause after ACTION_DOWN outlasts the long-press delay, so the touch becomes a drag.
    TestHost.idle(1000);
    for (int step = 1; step <= 10; step++) {
      // The drag moves in ten equal steps: from 205 to 90, each step moves 11.5 px up (193.5, 182
      // and so on), ending on 90.
      touch(list, MotionEvent.ACTION_MOVE, x, from + step * (to - from) / 10f);
      TestHost.idle(100);
    }
    touch(list, MotionEvent.ACTION_UP, x, to);
    TestHost.idle(2000);
    assertEquals(List.of("Oslo", "Quito", "Lima"), rows(list));

    // delete Lima: its delete button, then the confirm dialog's delete
    list.getChildAt(2).findViewById(ViewIds.fg_management_item_btn_delete).performClick();
    TestHost.idle(500);
    // The most recently shown dialog is the delete confirmation.
    ShadowDialog.getLatestDialog().findViewById(ViewIds.base_dialog_btn_allow).performClick();
    TestHost.idle(2000);
    assertEquals(List.of("Oslo", "Quito"), rows(list));
    TestHost.png(main, "cities_managed");

    // back on the home page, the pager shows the cities in the new order
    main.findViewById(ViewIds.toolbar_btn_back).performClick();
    TestHost.idle(2000);
    // The home page is the fragment tagged "main".
    WeatherPageFragment home = (WeatherPageFragment) main.getSupportFragmentManager().findFragmentByTag("main");
    List<String> pages = new ArrayList<>();
    for (int i = 0; i < home.pagerAdapter.getCount(); i++) {
      pages.add(home.pagerAdapter.getCityAt(i).cityInfo.localName);
    }
    assertEquals(List.of("Oslo", "Quito"), pages);
    List<String> stored = new ArrayList<>();
    for (Object c : CityListManager.getCityList()) {
      stored.add(((CityWeatherState) c).cityInfo.localName);
    }
    assertEquals(List.of("Oslo", "Quito"), stored);
    TestHost.png(main, "cities_home_after");

    // a tapped row brings the home page back on that city; a tap on the city shown keeps it
    for (String city : new String[] {"Quito", "Quito", "Oslo"}) {
      main.findViewById(ViewIds.toolbar_iv_menu).performClick();
      TestHost.idle(2000);
      RecyclerView rows = main.findViewById(ViewIds.fg_management_RecyclerView);
      // Clearing the shared last-click time keeps each loop's tap from being dropped as a repeat
      // of the earlier one.
      NetworkUtils.lastClickTime = 0;
      // A city that isn't shown gives index -1, and getChildAt then returns no row, so the test
      // fails here.
      rows.getChildAt(rows(rows).indexOf(city)).performClick();
      TestHost.idle(2000);
      // An empty back stack means the management screen has closed.
      assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
      // Quito is page 1 and Oslo is page 0; the second Quito tap lands on the page already shown
      // and must leave it at 1.
      assertEquals(pages.indexOf(city), home.viewPager.getCurrentItem());
      assertEquals(city, ((TextView) main.findViewById(ViewIds.toolbar_tv_city_name)).getText().toString());
    }
  }
}
