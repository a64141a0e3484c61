/*
 * Tests the worldweather_v3 city manager in two runs, with the Geocoder shadowed in @Config so
 * lookups work without the platform backend. Each test first clears cached static state and
 * empties the process-wide database through noCities. The first test locates the device through a
 * simulated network fix and stores the city with its ten days. It adds a second city through the
 * search screen, returns the chosen position to the main screen and changes two settings. The
 * second test seeds two cities directly, shows that locating again moves the located flag, and
 * shows that destroying the screen removes a pending location listener.
 */
package net.fenvaro.weather.worldweather_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.preference.ListPreference;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import net.fenvaro.weather.worldweather_v3.db.CityDao;
import net.fenvaro.weather.worldweather_v3.db.DayWeatherDao;
import net.fenvaro.weather.worldweather_v3.entity.CityEntity;
import net.fenvaro.weather.worldweather_v3.entity.DayWeather;
import net.fenvaro.weather.worldweather_v3.util.PreferenceVal;
import net.fenvaro.weather.worldweather_v3.util.SystemUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testhost.TestHost;

/** The worldweather_v3 screens add a located city and one found by name with their weather to SQLite, list them, and change a setting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = CityManagerActivityTest.BergenGeocoder.class)
public class CityManagerActivityTest {

  /** The device's geocoder, which needs the platform's backend: every fix lies in Bergen, a name is a town in Norway. */
  @Implements(Geocoder.class)
  public static class BergenGeocoder {
    /**
     * Ignores maxResults and the coordinates' actual place: any fix becomes one Bergen address
     * that keeps the given coordinates.
     */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
      Address address = new Address(Locale.US);
      address.setLocality("Bergen");
      address.setCountryName("Norway");
      address.setLatitude(latitude);
      address.setLongitude(longitude);
      return Collections.singletonList(address);
    }

    /**
     * Any name becomes a single address with that name as its locality, always at 69.65, 18.96.
     */
    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
      Address address = new Address(Locale.US);
      address.setLocality(name);
      address.setCountryName("Norway");
      address.setLatitude(69.65);
      address.setLongitude(18.96);
      return Collections.singletonList(address);
    }
  }

  @After
  public void tearDown() {
    TestHost.stop();
  }

  @Test
  public void locatedAndSearchedCitiesAreStoredWithTheirWeatherListedAndSettingsChangeUnitAndRefresh() throws Exception {
    Application app = TestHost.prepare();
    // Cleared so values that an earlier test in this JVM left in these statics do not carry over.
    PreferenceVal.sp = null;
    SystemUtil.citys = null;
    noCities(app);
    // The permission and the enabled network provider let the location request go out. The fix
    // below is then delivered through that provider.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    LocationManager lm = app.getSystemService(LocationManager.class);
    shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

    // the main screen opens the manager, which with no city saved starts locating at once
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.cityBtn).performClick();
    // The same Intent builds the manager and is used later to return the manager's result to the
    // main screen.
    Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
    CityManagerActivity manager = Robolectric.buildActivity(CityManagerActivity.class, open).setup().get();
    Location fix = new Location(LocationManager.NETWORK_PROVIDER);
    fix.setLatitude(60.39);
    fix.setLongitude(5.32);
    fix.setTime(System.currentTimeMillis());
    // Delivers the fix to the registered listener. The shadow geocoder turns these coordinates
    // into Bergen.
    shadowOf(lm).simulateLocation(fix);
    // the city row is stored before its ten days: the screen reports success only once all are in
    assertTrue(TestHost.idleUntil(() -> app.getString(R.string.update_suc).equals(ShadowToast.getTextOfLatestToast()), 20000));
    assertEquals(1, CityDao.getInstance(app).queryCity().size());

    int cityId = CityDao.getInstance(app).queryCity().get(0).getId();
    // Index 9 exists only if all ten days were stored for the city.
    assertNotNull(DayWeatherDao.getInstance(app).queryTenWeather(cityId)[9]); // ten days stored
    ListView list = manager.findViewById(R.id.citys);
    TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.cityName);
    assertEquals("Bergen", row.getText().toString());
    // The title counts stored cities out of ten.
    assertEquals(app.getString(R.string.citymgr_title) + " (1/10)", ((TextView) manager.findViewById(R.id.cityMgrTitle)).getText().toString());
    // locating again from the located row, and cancelling its progress, stops the new request
    list.getAdapter().getView(0, null, list).findViewById(R.id.cityDel).performClick();
    // Exactly one listener shows the located row's button started a new request. Cancelling the
    // progress dialog has to remove it.
    assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
    ShadowDialog.getLatestDialog().cancel();
    // Lets the cancel handling run before the listener list is checked.
    TestHost.idle(100);
    assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    // adding by name: the search screen finds the town, stores it with its days and hands it back
    manager.findViewById(R.id.addBtn).performClick();
    Intent search = shadowOf(manager).getNextStartedActivityForResult().intent;
    LocationActivity location = Robolectric.buildActivity(LocationActivity.class, search).setup().get();
    TextView box = location.findViewById(R.id.searchEdit);
    box.setText("Tromso");
    // Sends the search action as the keyboard would, which starts the lookup for the typed name.
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    RecyclerView found = location.findViewById(R.id.addCityList);
    assertTrue(TestHost.idleUntil(() -> found.findViewHolderForAdapterPosition(0) != null, 10000));
    found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemLayout).performClick();
    assertTrue(TestHost.idleUntil(location::isFinishing, 20000));
    // Hands the search screen's result to the manager with result code 101, as the system would
    // when the screen finishes.
    shadowOf(manager).receiveResult(search, 101, shadowOf(location).getResultIntent());
    assertEquals(2, CityDao.getInstance(app).queryCity().size());
    assertEquals(app.getString(R.string.citymgr_title) + " (2/10)", ((TextView) manager.findViewById(R.id.cityMgrTitle)).getText().toString());
    TextView added = list.getAdapter().getView(1, null, list).findViewById(R.id.cityName);
    assertEquals("Tromso", added.getText().toString());
    // picking the city hands the list on and returns its place
    list.performItemClick(row, 0, 0);
    assertEquals(101, shadowOf(manager).getResultCode());
    assertEquals(0, shadowOf(manager).getResultIntent().getIntExtra("currentPosition", -1));
    assertEquals("Bergen", SystemUtil.citys.get(0).getCityName());
    shadowOf(main).receiveResult(open, 101, shadowOf(manager).getResultIntent());
    // The main screen's pager now has a page for each of the two cities.
    assertEquals(2, ((ViewPager) main.findViewById(R.id.weatherPager)).getAdapter().getCount());

    // Cleared so the next started service read below is the one the setting starts.
    shadowOf(app).clearStartedServices(); // the main screen's WeatherService
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    SettingActivity.SettingFragment fragment = (SettingActivity.SettingFragment) settings.getFragmentManager().findFragmentById(R.id.content);
    ListPreference temp = (ListPreference) fragment.findPreference("tempUnit");
    // "0" selects Fahrenheit, as the summary and PreferenceVal both show.
    temp.setValue("0");
    assertEquals("°F", temp.getSummary().toString());
    assertFalse(PreferenceVal.isTempC());
    ((ListPreference) fragment.findPreference("update_interval")).setValue("1");
    assertEquals(UpdateWeatherService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
  }

  @Test
  public void locatingFromTheLocatedRowMovesItsFlagAndLeavingStopsTheRequest() throws Exception {
    Application app = TestHost.prepare();
    PreferenceVal.sp = null;
    noCities(app);
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    LocationManager lm = app.getSystemService(LocationManager.class);
    shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    // Bergen was added by name, Tromso is the located city
    SystemUtil.citys = new ArrayList<>();
    for (String name : new String[] {"Bergen", "Tromso"}) {
      CityEntity city = new CityEntity();
      city.setCityName(name);
      city.setIsLocated(name.equals("Tromso"));
      city.setDayWeather(new DayWeather());
      city.setId(CityDao.getInstance(app).saveCity(city));
      SystemUtil.citys.add(city);
    }
    ActivityController<CityManagerActivity> controller = Robolectric.buildActivity(CityManagerActivity.class).setup();
    ListView list = controller.get().findViewById(R.id.citys);

    // refreshing the located row finds the device in Bergen: the flag moves from Tromso to Bergen
    list.getAdapter().getView(1, null, list).findViewById(R.id.cityDel).performClick();
    Location fix = new Location(LocationManager.NETWORK_PROVIDER);
    fix.setLatitude(60.39);
    fix.setLongitude(5.32);
    fix.setTime(System.currentTimeMillis());
    shadowOf(lm).simulateLocation(fix);
    // Lets the fix be handled, after which Bergen holds the located flag and Tromso does not.
    TestHost.idle(100);
    assertTrue(SystemUtil.citys.get(0).isLocated());
    assertFalse(SystemUtil.citys.get(1).isLocated());

    // leaving the screen while locating stops the request
    list.getAdapter().getView(0, null, list).findViewById(R.id.cityDel).performClick();
    assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
    // Tearing the activity down must remove the listener that is still waiting for a fix.
    controller.pause().stop().destroy();
    assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
  }

  /** The v3 database outlives a test (its DAOs are process-wide): start each test from no city. */
  public static void noCities(android.content.Context context) {
    // Each city's day rows are deleted before the city row itself, one city at a time.
    for (CityEntity c : CityDao.getInstance(context).queryCity()) {
      DayWeatherDao.getInstance(context).deleteDayWeaByCity(c.getId());
      CityDao.getInstance(context).deleteCity(c.getId());
    }
  }
}
