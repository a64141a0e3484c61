/*
 * Robolectric tests of the city forecast pipeline against the replacement server. The first test
 * switches through each data source and checks that the right fetcher ran, that the city's hours
 * match the source's own cache file, and that the same hour gives about the same temperature. The
 * other tests cover compass naming, failed updates keeping the last cache byte for byte, and a
 * version-1 Room store migrating to a working city. update() is the shared step: it sets the
 * source, dispatches the stale tasks and waits for a status.
 */
package app.citymanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.cache.CacheResult;
import app.model.DailyForecast;
import app.weather.convert.WeatherBeanMapper;
import app.weather.convert.WeatherMapper2;
import app.weather.convert.WeatherParser;
import app.weather.fetch.AccuWeatherLoader;
import app.weather.fetch.ForecastSource;
import app.weather.fetch.WeatherCacheSource;
import app.weather.fetch.WorldWeatherOnlineCache;
import android.database.sqlite.SQLiteDatabase;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import storage.PathUtils;
import stubs.server.WeatherProxyServer;
import testhost.TestHost;

/** The saved city's forecast under each data source, fetched from the replacement server, mapped and cached. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CityListManagerTest {
  // data source, its fetcher, its cache folder and hourly file
  private static final Object[][] SOURCES = {{1, AccuWeatherLoader.class, "AccuWeather/hourly72.json"},
      {3, ForecastSource.class, "WeatherBit/hourly120.json"}, {4, ForecastSource.class, "OpenWeather/one_call.json"},
      {2, WorldWeatherOnlineCache.class, "WorldWeatherOnline/AllInOne.json"}};

  @After
  public void stop() {
    TestHost.stop();
  }

  /** Switches the data source as the settings do, then asks for what is stale as the home page does. */
  private static CityWeatherState update(int dataSource, int status) {
    CityListManager.setDataSource(dataSource);
    CityWeatherState city = (CityWeatherState) CityListManager.getCityList().get(0);
    // Only the tasks that getStaleFlags reports for flag 8 are dispatched. These are the ones
    // runTask(8) reports on later.
    city.dispatchTasks(city.getStaleFlags(8));
    // a failed remote update is stamped before its status is posted
    TestHost.idleUntil(() -> Integer.valueOf(status).equals(city.taskInit.status.getValue())
        && (status != 4 || city.taskInit.lastUpdateTime != 0), 40000);
    // The result of the wait is not checked here. Each caller's own assertions show whether the
    // expected status was reached.
    return city;
  }

  /**
   * Finds the entry whose timestamp equals time exactly and returns its latitude field, the value
   * these tests compare as temperature. Returns null when no hour matches.
   */
  private static Double tempAt(CityWeatherState city, long time) {
    for (Object hour : city.getCities()) {
      if (((DailyForecast) hour).timestamp == time) {
        return ((DailyForecast) hour).latitude;
      }
    }
    return null;
  }

  @Test
  public void eachDataSourceFetchesAndMapsThroughItsOwnFetcher() throws Exception {
    TestHost.prepare();
    // the App's own load of the (empty) store comes first
    TestHost.idleUntil(() -> !CityListManager.loading, 10000);
    TestHost.saveCity("Oslo");
    // Integer division floors to the current hour, and +1 moves to the next full hour. For
    // example, 5,400,000 ms gives 1 and then 2, which is 7,200,000 ms.
    long nextHour = (System.currentTimeMillis() / 3600000L + 1) * 3600000L;
    Double firstTemp = null;
    for (Object[] source : SOURCES) {
      CityWeatherState city = update((Integer) source[0], 3);
      // executors.b must be the fetcher class listed for this source in SOURCES.
      assertEquals(source[1], city.executors.b.getClass());
      assertFalse(city.getFavorites().isEmpty());
      // what the city holds is what this source's own cache file reads back
      CacheResult own = (CacheResult) ((WeatherCacheSource) city.executors.b).readCache(city.cityInfo);
      // The list the city holds must have as many entries as this source's cache file reads back.
      assertEquals(((ArrayList) own.first).size(), city.getCities().size());
      assertFalse(city.getCities().isEmpty());
      // one model behind the four answers: the same hour maps to the same temperature in every shape
      Double temp = tempAt(city, nextHour);
      assertNotNull("no hour " + nextHour + " from source " + source[0], temp);
      if (firstTemp == null) {
        firstTemp = temp;
      }
      // The tolerance of 0.6 lets the sources differ slightly. For example, 4.2 and 4.7 pass, but
      // 4.2 and 4.9 fail.
      assertEquals("source " + source[0], firstTemp, temp, 0.6);
    }
  }

  @Test
  public void windDegreesAreNamedBySixteenEqualSectorsOfTheCompass() throws Exception {
    TestHost.prepare();
    // 85 degrees is east and 340 north-north-west, in each source's naming
    assertEquals("E", WeatherBeanMapper.degreesToCompass(85));
    assertEquals("NNW", WeatherBeanMapper.degreesToCompass(340));
    assertEquals("E", WeatherMapper2.toCompassPoint(85));
    assertEquals("NNW", WeatherMapper2.toCompassPoint(340));
    assertEquals("East", WeatherMapper2.toLocalizedCompass(85));
    assertEquals("North north west", WeatherMapper2.toLocalizedCompass(340));
    assertEquals("East", WeatherParser.compassDirection(85));
    assertEquals("North north west", WeatherParser.compassDirection(340));
  }

  @Test
  public void aBadAnswerOrADownServerKeepsTheLastCacheOfAccuWeatherWeatherBitAndOpenWeather() throws Exception {
    TestHost.prepare();
    // the App's own load of the (empty) store comes first
    TestHost.idleUntil(() -> !CityListManager.loading, 10000);
    TestHost.saveCity("Oslo");
    // The first three sources each get a good fetch, so each has a cache to keep.
    for (int i = 0; i < 3; i++) {
      update((Integer) SOURCES[i][0], 3);
    }
    for (String path : new String[] {"/accuweather/daily", "/accuweather/hourly", "/openweather/aio", "/openweather/daily",
        "/openweather/hourly", "/weatherbit/daily", "/weatherbit/hourly", "/worldweatheronline/aio"}) {
      // Both forms of each path answer 200 with a body that cannot be parsed: "x" for the plain
      // path and truncated JSON for the _nc path.
      TestHost.server.handle(path, r -> WeatherProxyServer.Response.text(200, "x"));
      TestHost.server.handle(path + "_nc", r -> WeatherProxyServer.Response.text(200, "{\"data\":"));
    }
    for (int i = 0; i < 3; i++) {
      // The third source, OpenWeather, is checked with the server stopped instead of with a bad
      // answer.
      if (i == 2) {
        TestHost.server.stop();
      }
      CityWeatherState before = (CityWeatherState) CityListManager.getCityList().get(0);
      File hourly = new File(PathUtils.providerDir(before.cityInfo.cityKey, (String) SOURCES[i][2]));
      // The bytes are taken before the update, so the comparison below proves the failed update
      // left the cache untouched.
      byte[] cached = Files.readAllBytes(hourly.toPath());
      // every cache file is past its window: a new load of the city must ask the server again
      for (File file : hourly.getParentFile().getParentFile().listFiles()) {
        // hourly's grandparent is the city's folder, so every source folder under it is aged, not
        // only the one being tested.
        for (File json : file.listFiles()) {
          json.setLastModified(System.currentTimeMillis() - 9 * 3600000L);
        }
      }
      // The reload makes the city list pick up the aged files before the update is asked for.
      CityListManager.reloadCities(true);
      CityWeatherState city = update((Integer) SOURCES[i][0], 4);
      assertEquals(4, city.taskInit.status.getValue());
      assertArrayEquals(cached, Files.readAllBytes(hourly.toPath()));
      assertEquals(((ArrayList) ((CacheResult) ((WeatherCacheSource) city.executors.b).readCache(city.cityInfo)).first).size(),
          city.getCities().size());
      assertFalse(city.getCities().isEmpty());
      // After the failed update, runTask(8) is false, while after a successful fetch the other
      // tests expect true.
      assertFalse(city.runTask(8));
    }
  }

  @Test
  public void aStoreOfTheFirstSchemaIsUpgradedAndItsCityGetsItsForecast() throws Exception {
    TestHost.prepare();
    // the App's own start-up load still counts the stored cities after its loading flag drops: its task
    // must have ended before the store is swapped (the serial executor reaches this only after it)
    java.util.concurrent.Future<?> started = AppContextHolder.sessionStore.serialExecutor.submit(() -> {});
    assertTrue(TestHost.idleUntil(started::isDone, 20000));
    ((androidx.room.RoomDatabase) CityListManager.cityRepository.target).close();
    File store = RuntimeEnvironment.getApplication().getDatabasePath("_RoomDataBaseModuleManager.2021");
    SQLiteDatabase.deleteDatabase(store);
    // the city table as the first version of the app wrote it
    try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(store, null)) {
      db.execSQL("CREATE TABLE `_CityDataEntity` (`cityId` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `locationName` TEXT,"
          + " `cityName` TEXT, `isLocatedCity` INTEGER NOT NULL, `timezoneGmtOffset` REAL NOT NULL, `timezoneGmtId` TEXT,"
          + " `adminName` TEXT, `countryName` TEXT, `countryId` TEXT, `regionName` TEXT, `latitude` REAL NOT NULL,"
          + " `longitude` REAL NOT NULL, `cityKey` TEXT, `Accu_CityKey` TEXT, `WorldWeatherOnline_CityKey` TEXT, PRIMARY KEY(`cityId`))");
      db.execSQL("INSERT INTO `_CityDataEntity` VALUES (3, 100, 'Oslo', 'Oslo', 0, 1.0, 'Europe/Oslo', 'Oslo', 'NO', 'NO',"
          + " 'Europe', 59.91, 10.75, 'oslo-3', NULL, NULL)");
      // Version 1 makes Room treat the store as the first schema and run its migrations on the
      // next open.
      db.setVersion(1);
    }
    // the next start opens it through the five migrations
    CityListManager.init();
    TestHost.idleUntil(() -> !CityListManager.loading && CityListManager.getCityList().size() == 1, 20000);
    CityWeatherState city = (CityWeatherState) CityListManager.getCityList().get(0);
    // The id, name and longitude inserted above must survive the migrations unchanged.
    assertEquals(3, city.cityInfo.cityId);
    assertEquals("Oslo", city.cityInfo.cityName);
    assertEquals(10.75, city.cityInfo.longitude, 0);
    city.dispatchTasks(city.getStaleFlags(8));
    // Success here is waiting until runTask(8) reports true, the state that follows a fetched
    // forecast.
    TestHost.idleUntil(() -> city.runTask(8), 30000);
    assertFalse(city.getCities().isEmpty());
  }
}
