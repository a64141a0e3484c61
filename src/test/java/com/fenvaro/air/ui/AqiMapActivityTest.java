/*
 * Starts the AQI map activity with a latitude and longitude in its intent, waits for the map
 * fragment's GoogleMap, then checks the camera and the markers. The map arrives asynchronously, so
 * its callback stores it in an AtomicReference and the test idles the host until the map and nine
 * markers exist. Markers are read by reflection from a private list inside GoogleMap. Each
 * marker's snippet and title are then checked against the six AQI level strings.
 */
package com.fenvaro.air.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.fenvaro.air.R;
import com.fenvaro.air.widget.WeatherSupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import testhost.TestHost;

/** The full-screen AQI map centres on the asked place and marks the server's stations around it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AqiMapActivityTest {

  @After
  public void tearDown() {
    // Pairs with TestHost.prepare at the start of the test, so every test begins and ends the host
    // itself.
    TestHost.stop();
  }

  @Test
  public void mapShowsAMarkerPerStationWithItsAqiLevel() throws Exception {
    TestHost.prepare();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AqiMapActivity.class)
        .putExtra("LAT", 59.91).putExtra("LNG", 10.75);
    AqiMapActivity activity = Robolectric.buildActivity(AqiMapActivity.class, intent).setup().get();
    WeatherSupportMapFragment fragment = (WeatherSupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
    AtomicReference<GoogleMap> map = new AtomicReference<>();
    fragment.getMapAsync(map::set);

    // Both conditions are polled together because the map callback and the station load finish
    // independently. The 20000 ms bound makes the assertion fail rather than hang if nine markers
    // never appear.
    assertTrue(TestHost.idleUntil(() -> map.get() != null && markers(map.get()).size() == 9, 20000));
    GoogleMap googleMap = map.get();
    assertEquals(59.91, googleMap.getCameraPosition().target.latitude, 1e-6);
    assertEquals(10.75, googleMap.getCameraPosition().target.longitude, 1e-6);
    List<String> levels = new ArrayList<>();
    for (int id : new int[]{R.string.co_air_level_1, R.string.co_air_level_2, R.string.co_air_level_3,
        R.string.co_air_level_4, R.string.co_air_level_5, R.string.co_air_level_6}) {
      levels.add(activity.getString(id));
    }
    for (Marker marker : markers(googleMap)) {
      // The snippet holds fields joined by "_-_", and the AQI is the second field, so
      // "x_-_120_-_y" yields 120.
      String[] parts = marker.getSnippet().split("_-_");
      // each station is marked with its AQI and titled with that AQI's level
      int aqi = Integer.parseInt(parts[1]);
      assertTrue(aqi > 0);
      // Maps the AQI to an index into levels using the bands up to 50, 100, 150, 200 and 300, and
      // above. For example, 120 is past 100 and at most 150, giving index 2, the third level
      // string.
      int level = aqi <= 50 ? 0 : aqi <= 100 ? 1 : aqi <= 150 ? 2 : aqi <= 200 ? 3 : aqi <= 300 ? 4 : 5;
      assertEquals(levels.get(level), marker.getTitle());
      // Only the latitude is bounded: every station must lie within one degree of the requested
      // centre.
      assertTrue(Math.abs(marker.getPosition().latitude - 59.91) < 1);
    }
  }

  @SuppressWarnings("unchecked")
  private static List<Marker> markers(GoogleMap map) {
    try {
      // the stand-in map keeps what a real map would draw
      Field field = GoogleMap.class.getDeclaredField("markers");
      field.setAccessible(true);
      return (List<Marker>) field.get(map);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
