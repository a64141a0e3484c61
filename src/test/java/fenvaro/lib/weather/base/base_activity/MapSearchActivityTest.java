/*
 * Shadows Geocoder so every lookup returns one fixed address, then opens MapSearchActivity
 * directly with Oslo saved. The test waits until the search button is enabled, checks the shown
 * name and the camera latitude, and taps search. The city must then be in the saved list under the
 * address's sub-locality, after Oslo.
 */
package fenvaro.lib.weather.base.base_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.location.Geocoder;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.model.CityInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import testhost.TestHost;

/** Pick on a map: the place under the map's centre is named by the geocoder and added as a city. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = MapSearchActivityTest.DeviceGeocoder.class)
public class MapSearchActivityTest {
  /** The device's geocoder: every point lies in the district "Old Town" of the town "Lakeside". */
  @Implements(Geocoder.class)
  public static class DeviceGeocoder {
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
      Address address = new Address(Locale.US);
      address.setSubLocality("Old Town");
      address.setLocality("Lakeside");
      address.setAdminArea("Lake County");
      address.setCountryName("Testland");
      address.setCountryCode("TL");
      address.setLatitude(latitude);
      address.setLongitude(longitude);
      return new ArrayList<>(List.of(address));
    }
  }

  @After
  public void tearDown() {
    TestHost.stop();
  }

  @Test
  public void placeUnderTheMapCentreIsAdded() throws Exception {
    TestHost.prepare();
    TestHost.agreed();
    CityInfo oslo = TestHost.saveCity("Oslo");
    // nothing in the app opens this screen; it is the manifest's component, started as Android does
    MapSearchActivity map = Robolectric.buildActivity(MapSearchActivity.class).setup().get();
    // the map opens on the saved city; once it rests, the place under its centre is looked up
    assertTrue(TestHost.idleUntil(() -> map.getSearchButton().isEnabled(), 10000));
    // The name shown here is the locality, while the saved name checked at the end is the
    // sub-locality.
    assertEquals("Lakeside", map.getCityNameView().getText().toString());
    assertEquals(oslo.latitude, map.googleMap.getCameraPosition().target.latitude, 1e-6);
    TestHost.png(map, "cities_map");
    Thread.sleep(350);
    map.getSearchButton().performClick();
    assertTrue(TestHost.idleUntil(map::isFinishing, 20000));
    TestHost.idle(1000);
    List<String> names = new ArrayList<>();
    for (Object c : CityListManager.getCityList()) {
      names.add(((CityWeatherState) c).cityInfo.localName);
    }
    // Old Town, not Lakeside, is expected, because the added city is stored under the address's
    // sub-locality.
    assertEquals(List.of("Oslo", "Old Town"), names);
  }
}
