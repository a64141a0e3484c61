package net.fenvaro.weather.worldweather_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.preference.ListPreference;
import android.widget.ListView;
import android.widget.TextView;
import fenvaro.app.weather.weather_04.fragment.city_management.CitySearchActivity;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import net.fenvaro.weather.worldweather_v3.db.CityDao;
import net.fenvaro.weather.worldweather_v3.db.DayWeatherDao;
import net.fenvaro.weather.worldweather_v3.entity.CityEntity;
import net.fenvaro.weather.worldweather_v3.util.PreferenceVal;
import net.fenvaro.weather.worldweather_v3.util.SystemUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import testhost.TestHost;

/** Job 28: the worldweather_v3 screens add a located city with its weather to SQLite, list it, and change a setting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = CityManagerActivityTest.BergenGeocoder.class)
public class CityManagerActivityTest {

  /** The device's geocoder, which needs the platform's backend: every fix lies in Bergen. */
  @Implements(Geocoder.class)
  public static class BergenGeocoder {
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
      Address address = new Address(Locale.US);
      address.setLocality("Bergen");
      address.setCountryName("Norway");
      address.setLatitude(latitude);
      address.setLongitude(longitude);
      return Collections.singletonList(address);
    }
  }

  @After
  public void tearDown() {
    TestHost.stop();
  }

  @Test
  public void locatedCityIsStoredWithItsWeatherListedAndSettingsChangeUnitAndRefresh() throws Exception {
    Application app = TestHost.prepare();
    PreferenceVal.sp = null;
    SystemUtil.citys = null;
    noCities(app);
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    LocationManager lm = app.getSystemService(LocationManager.class);
    shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

    // with no city saved, the screen starts locating at once
    CityManagerActivity manager = Robolectric.buildActivity(CityManagerActivity.class).setup().get();
    Location fix = new Location(LocationManager.NETWORK_PROVIDER);
    fix.setLatitude(60.39);
    fix.setLongitude(5.32);
    fix.setTime(System.currentTimeMillis());
    shadowOf(lm).simulateLocation(fix);
    // the city row is stored before its ten days: the screen reports success only once all are in
    assertTrue(TestHost.idleUntil(() -> app.getString(R.string.update_suc).equals(ShadowToast.getTextOfLatestToast()), 20000));
    assertEquals(1, CityDao.getInstance(app).queryCity().size());

    int cityId = CityDao.getInstance(app).queryCity().get(0).getId();
    assertNotNull(DayWeatherDao.getInstance(app).queryTenWeather(cityId)[9]); // ten days stored
    ListView list = manager.findViewById(R.id.citys);
    TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.cityName);
    assertEquals("Bergen", row.getText().toString());
    assertEquals(app.getString(R.string.citymgr_title) + " (1/10)", ((TextView) manager.findViewById(R.id.cityMgrTitle)).getText().toString());
    // adding by name goes to the app's city search
    manager.findViewById(R.id.addBtn).performClick();
    assertEquals(CitySearchActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    // picking the city hands the list on and returns its place
    list.performItemClick(row, 0, 0);
    assertEquals(101, shadowOf(manager).getResultCode());
    assertEquals(0, shadowOf(manager).getResultIntent().getIntExtra("currentPosition", -1));
    assertEquals("Bergen", SystemUtil.citys.get(0).getCityName());

    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    SettingActivity.SettingFragment fragment = (SettingActivity.SettingFragment) settings.getFragmentManager().findFragmentById(R.id.content);
    ListPreference temp = (ListPreference) fragment.findPreference("tempUnit");
    temp.setValue("0");
    assertEquals("°F", temp.getSummary().toString());
    assertFalse(PreferenceVal.isTempC());
    ((ListPreference) fragment.findPreference("update_interval")).setValue("1");
    assertEquals(UpdateWeatherService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
  }

  /** The v3 database outlives a test (its DAOs are process-wide): start each test from no city. */
  public static void noCities(android.content.Context context) {
    for (CityEntity c : CityDao.getInstance(context).queryCity()) {
      DayWeatherDao.getInstance(context).deleteDayWeaByCity(c.getId());
      CityDao.getInstance(context).deleteCity(c.getId());
    }
  }
}
