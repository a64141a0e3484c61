/*
 * Opens city search from city management under a Japanese locale, follows the folder button into
 * CityFolderActivity and drills down by tapping rows by name. The folder activity is built from
 * the intent the search screen started for a result, and its result is passed back by hand through
 * receiveResult. The first tap on a city, with no internet capability on the active network, must
 * show the network error and keep the screen. After the capability is added, the same tap finishes
 * it with RESULT_OK, and the city is saved after Oslo.
 */
package fenvaro.app.weather.weather_04.fragment.city_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ids.StringIds;
import app.resources.ViewIds;
import fenvaro.app.weather.weather_04.MainActivity;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import testhost.TestHost;

/** Browse by region (the bundled Japan city list, shown for Japanese): a city picked in the folders is added. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ja-w360dp-h640dp-xhdpi")
public class CityFolderActivityTest {
  @After
  public void tearDown() {
    TestHost.stop();
  }

  /**
   * Looks only among the currently attached rows, so a name scrolled out of view is not found and
   * raises an AssertionError naming it.
   */
  static void tapRow(RecyclerView rows, String name) {
    TestHost.idle(600); // the folder screen drops a second tap within half a second
    for (int i = 0; i < rows.getChildCount(); i++) {
      View row = rows.getChildAt(i);
      if (name.equals(((TextView) row.findViewById(ViewIds.tv_city_folder_name)).getText().toString())) {
        row.performClick();
        TestHost.idle(300);
        return;
      }
    }
    throw new AssertionError(name + " not shown");
  }

  @Test
  public void cityPickedByRegionIsAdded() throws Exception {
    MainActivity main = CitySearchActivityTest.startInCityManagement();
    CitySearchActivity search = CitySearchActivityTest.openSearch(main);
    View folders = search.findViewById(ViewIds.btn_search_city_folder);
    assertEquals(View.VISIBLE, folders.getVisibility());
    Thread.sleep(350);
    folders.performClick();
    // The intent is taken from the for-result record because receiveResult later needs this same
    // intent to route the folder's result back.
    Intent opened = shadowOf(search).getNextStartedActivityForResult().intent;
    CityFolderActivity folder = Robolectric.buildActivity(CityFolderActivity.class, opened).setup().get();
    RecyclerView rows = folder.findViewById(android.R.id.list);
    TestHost.idle(500);
    tapRow(rows, "関東地方");
    tapRow(rows, "東京都");
    // without internet access a tapped city is refused with the network error, and the screen stays
    tapRow(rows, "新宿区");
    assertEquals(folder.getString(StringIds.w_common_network_error), ShadowToast.getTextOfLatestToast());
    assertFalse(folder.isFinishing());
    // The network gets the internet capability only now, so the same city row can be tapped again
    // and this time accepted.
    ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
    NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
    shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    tapRow(rows, "新宿区");
    TestHost.png(folder, "cities_folder");
    assertTrue(folder.isFinishing());
    // Hands the folder's result code and intent to the search screen, whose finishing the test
    // then waits on.
    shadowOf(search).receiveResult(opened, shadowOf(folder).getResultCode(), shadowOf(folder).getResultIntent());
    assertEquals(Activity.RESULT_OK, shadowOf(folder).getResultCode());
    assertTrue(TestHost.idleUntil(search::isFinishing, 20000));
    TestHost.idle(1000);
    // The added city is saved under its local name, after the city saved at the start.
    assertEquals(List.of("Oslo", "新宿区"), CitySearchActivityTest.savedNames());
  }
}
