/*
 * Saves one city, grants both location permissions, turns on the network provider and taps the
 * locate icon on city management, then feeds a network fix. The DeviceGeocoder shadow gives every
 * point the same address, so the menu dialog that appears lists its district and its town in that
 * order. Tapping the town must add an enabled city named Lakeside ahead of Oslo. The test waits
 * for SharedStore to reach 3 before it looks for the dialog.
 */
package app.weather.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.citymanager.SharedStore;
import app.resources.ViewIds;
import fenvaro.app.weather.weather_04.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import testhost.TestHost;

/** City management's locate icon: the located city's menu offers its place names; the picked one names it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = LocationMenuDialogTest.DeviceGeocoder.class)
public class LocationMenuDialogTest {
  /** The device's geocoder: every point lies in the district "Old Town" of the town "Lakeside". */
  @Implements(Geocoder.class)
  public static class DeviceGeocoder {
    /**
     * Ignores the point and maxResults and always returns one Address, in a mutable list.
     */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
      Address address = new Address(Locale.US);
      address.setSubLocality("Old Town");
      address.setLocality("Lakeside");
      address.setAdminArea("Lake County");
      address.setCountryName("Testland");
      address.setCountryCode("TL");
      return new ArrayList<>(List.of(address));
    }
  }

  @After
  public void tearDown() {
    TestHost.stop();
  }

  @Test
  public void locatedCityIsNamedFromItsMenu() throws Exception {
    Application application = TestHost.prepare();
    TestHost.agreed();
    TestHost.saveCity("Oslo");
    // a device with location on and the permission given
    shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    LocationManager lm = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    // Only the network provider is switched on, which matches the fix's provider below.
    shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    MainActivity main = TestHost.launch(null).get();
    main.findViewById(ViewIds.toolbar_iv_menu).performClick();
    TestHost.idle(2000);
    main.findViewById(ViewIds.fg_management_iv_locate).performClick();
    // Gives the locate request time to register before the fix arrives.
    TestHost.idle(1000);
    Location fix = new Location(LocationManager.NETWORK_PROVIDER);
    fix.setLatitude(45.5);
    fix.setLongitude(9.2);
    // An accuracy of 20 m and an elapsed realtime of now make the fix precise and recent.
    fix.setAccuracy(20);
    fix.setTime(System.currentTimeMillis());
    fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    shadowOf(lm).simulateLocation(fix);
    // Waits up to 30 s for the shared store's value to equal 3.
    assertTrue(TestHost.idleUntil(() -> Integer.valueOf(3).equals(SharedStore.sharedStore.getValue()), 30000));
    TestHost.idle(500);

    // the menu lists the located place's names; Lakeside is picked
    LocationMenuDialog menu = (LocationMenuDialog) ShadowDialog.getLatestDialog();
    assertTrue(menu.isShowing());
    // This ViewIds comes from app.ids, not from the imported app.resources class.
    RecyclerView choices = menu.findViewById(app.ids.ViewIds.base_dialog_RecyclerView);
    assertEquals("Old Town", ((TextView) choices.getChildAt(0)).getText().toString());
    // The menu lists the sub-locality first and the locality second.
    assertEquals("Lakeside", ((TextView) choices.getChildAt(1)).getText().toString());
    TestHost.png(main, "cities_menu");
    choices.getChildAt(1).performClick();
    // The wait's result is not asserted; the name list below checks the outcome.
    TestHost.idleUntil(() -> "Lakeside".equals(((CityWeatherState) CityListManager.getCityList().get(0)).cityInfo.localName), 20000);
    List<String> names = new ArrayList<>();
    for (Object c : CityListManager.getCityList()) {
      names.add(((CityWeatherState) c).cityInfo.localName);
    }
    // The located city comes first, ahead of the saved one.
    assertEquals(List.of("Lakeside", "Oslo"), names);
    assertTrue(((CityWeatherState) CityListManager.getCityList().get(0)).cityInfo.enabled);
  }
}
