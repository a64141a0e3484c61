/*
 * Holds the helpers the folder test reuses, plus two tests of city search. startInCityManagement
 * prepares the host with Oslo saved and opens city management from the home page. openSearch taps
 * add and builds the started CitySearchActivity. search types a name, fires the keyboard's search
 * action, and reads the names of the shown rows only after the screen's query field has become set
 * and then cleared again. savedNames reads the local names from CityListManager in list order.
 */
package fenvaro.app.weather.weather_04.fragment.city_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.ids.StringIds;
import app.resources.ViewIds;
import fenvaro.app.weather.weather_04.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import testhost.TestHost;

/** City search: opened by city management's add button, the typed name searched on the server, a tapped row added. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CitySearchActivityTest {
  @After
  public void tearDown() {
    TestHost.stop();
  }

  /** Home page -> city management -> add -> the search screen the app starts. */
  static CitySearchActivity openSearch(MainActivity main) {
    main.findViewById(ViewIds.toolbar_btn_add).performClick();
    CitySearchActivity search = Robolectric.buildActivity(CitySearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    // The wait's result is not checked, so the screen is returned even if no rows showed within 10
    // seconds.
    TestHost.idleUntil(() -> ((RecyclerView) search.findViewById(ViewIds.rv_search_result)).getChildCount() > 0, 10000);
    return search;
  }

  /** Types the name and presses the keyboard's search key; returns the names of the shown rows. */
  static List<String> search(CitySearchActivity search, String name, long waitMs) {
    TestHost.idle(600); // the screen drops a second tap within half a second
    search.searchInput.setText(name);
    search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // Waits up to 2 s for a query to start, then up to waitMs for it to clear. If none starts, the
    // second wait passes at once and the rows already shown are read.
    TestHost.idleUntil(() -> search.query != null, 2000);
    TestHost.idleUntil(() -> search.query == null, waitMs);
    // A further half second lets the list draw the results that arrived.
    TestHost.idle(500);
    RecyclerView rows = search.findViewById(ViewIds.rv_search_result);
    List<String> names = new ArrayList<>();
    // Only attached child views are read, so rows beyond the visible list are left out.
    for (int i = 0; i < rows.getChildCount(); i++) {
      names.add(((TextView) rows.getChildAt(i).findViewById(ViewIds.tv_search_item_name)).getText().toString());
    }
    return names;
  }

  static List<String> savedNames() {
    List<String> names = new ArrayList<>();
    for (Object c : CityListManager.getCityList()) {
      // The cast assumes every list entry is a CityWeatherState.
      names.add(((CityWeatherState) c).cityInfo.localName);
    }
    return names;
  }

  static MainActivity startInCityManagement() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    TestHost.saveCity("Oslo");
    MainActivity main = TestHost.launch(null).get();
    // Tapping the menu icon opens city management, and two seconds let it settle before add is
    // pressed.
    main.findViewById(ViewIds.toolbar_iv_menu).performClick();
    TestHost.idle(2000);
    return main;
  }

  @Test
  public void twoCitiesAddedBySearchJoinTheList() throws Exception {
    MainActivity main = startInCityManagement();
    // A fresh search screen is opened for each city, since tapping a result finishes the screen.
    for (String city : new String[] {"Lima", "Quito"}) {
      CitySearchActivity search = openSearch(main);
      assertEquals(List.of(city), search(search, city, 15000));
      ((RecyclerView) search.findViewById(ViewIds.rv_search_result)).getChildAt(0).performClick();
      assertTrue(TestHost.idleUntil(search::isFinishing, 20000));
      TestHost.idle(1000);
    }
    assertEquals(List.of("Oslo", "Lima", "Quito"), savedNames());
    RecyclerView managed = main.findViewById(ViewIds.fg_management_RecyclerView);
    // The count is polled first and then asserted, so a timeout shows up as a count mismatch.
    TestHost.idleUntil(() -> managed.getChildCount() == 3, 5000);
    assertEquals(3, managed.getChildCount());
    TestHost.png(main, "cities_search_added");
  }

  @Test
  public void searchRules() throws Exception {
    MainActivity main = startInCityManagement();
    CitySearchActivity search = openSearch(main);
    // a name found both in the bundled top cities and on the server is listed once
    assertEquals(List.of("Berlin"), search(search, "Berlin", 15000));
    // an empty search finds nothing and says so in the code's own words
    search(search, "", 15000);
    // The expected text is the two strings joined by a newline, in that order.
    assertEquals(search.getString(StringIds.w_Manager_search_no_result) + "\n" + search.getString(StringIds.w_Manager_search_check_spell),
        ShadowToast.getTextOfLatestToast());
    TestHost.png(search, "cities_search_empty");
    // without a connection the search does not start and says why
    shadowOf(search.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    search(search, "Lima", 3000);
    assertEquals(search.getString(StringIds.w_common_network_error), ShadowToast.getTextOfLatestToast());
  }
}
