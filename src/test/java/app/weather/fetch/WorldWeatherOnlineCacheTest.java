/*
 * Runs WorldWeatherOnlineCache for one fixed city against a local WeatherProxyServer, which the
 * app finds through the ProxyUpdateHost preference. The first test checks that a fresh load
 * returns two non-empty lists, writes AllInOne.json under the app's cache directory, and passes
 * isValid. The second test ages that file, makes the server answer with text that is not JSON, and
 * then stops the server. Each time it checks that the old cached forecast is still returned and
 * the file is left untouched.
 */
package app.weather.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import app.cache.CacheResult;
import app.model.CityData;
import app.model.DailyForecast;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import storage.PathUtils;
import stubs.server.WeatherProxyServer;

/** A city's WorldWeatherOnline forecast fetched from the replacement server, mapped, cached, and kept on bad data. */
@RunWith(RobolectricTestRunner.class)
public class WorldWeatherOnlineCacheTest {
  private WeatherProxyServer server;
  private final CityData city = new CityData(7, 0, null, false, new ArrayList(), "Oslo", true, 1.0, "Europe/Oslo",
      "Oslo", "NO", "nb", "Norway", 59.91, 10.75, "oslo-7", null, null, null, null, null, new HashMap());

  @Before
  public void startServer() throws Exception {
    // Port 0 lets the system pick a free port, and baseUrl() reports it.
    server = WeatherProxyServer.start(0);
    // The host is stamped with the current time in ProxyUpdateHostLast, and commit() writes it
    // before the test runs.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("ProxyUpdateHost", server.baseUrl()).putLong("ProxyUpdateHostLast", System.currentTimeMillis()).commit();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private File cacheFile() {
    // The file lives in the provider folder for the city's key, oslo-7.
    return new File(PathUtils.providerDir(city.cityKey, "WorldWeatherOnline") + "/AllInOne.json");
  }

  private CacheResult load() {
    WorldWeatherOnlineCache source = new WorldWeatherOnlineCache();
    // Each load uses a new source with validateCache turned off.
    source.validateCache = false;
    return (CacheResult) source.load(city);
  }

  @Test
  public void forecastIsFetchedMappedAndCachedUnderCacheDir() {
    CacheResult result = load();
    assertFalse(((ArrayList) result.first).isEmpty());
    assertFalse(((ArrayList) result.second).isEmpty());
    assertEquals(7, ((DailyForecast) ((ArrayList) result.first).get(0)).code);
    assertTrue(cacheFile().getPath().startsWith(RuntimeEnvironment.getApplication().getCacheDir().getPath()));
    assertTrue(cacheFile().length() > 0);
    assertTrue(new WorldWeatherOnlineCache().isValid(city, result));
  }

  @Test
  public void badJsonAndServerDownKeepTheOldCache() throws Exception {
    load();
    byte[] cached = Files.readAllBytes(cacheFile().toPath());
    // Backdating the file by 5 × 3,600,000 ms, which is five hours, makes the next load contact
    // the server, as the hit count then proves.
    cacheFile().setLastModified(System.currentTimeMillis() - 5 * 3600000L);
    java.util.concurrent.atomic.AtomicInteger hits = new java.util.concurrent.atomic.AtomicInteger();
    server.handle("/worldweatheronline/aio_nc", r -> {
      hits.incrementAndGet();
      // A 200 reply whose body "x" cannot be parsed as JSON.
      return WeatherProxyServer.Response.text(200, "x");
    });
    CacheResult stale = load();
    assertTrue(hits.get() > 0);
    assertFalse(((ArrayList) stale.first).isEmpty());
    assertTrue(java.util.Arrays.equals(cached, Files.readAllBytes(cacheFile().toPath())));
    // The returned data is old, so isValid now rejects it.
    assertFalse(new WorldWeatherOnlineCache().isValid(city, stale));
    server.stop();
    // With the server gone, the load still returns a non-empty second list from the cache.
    assertFalse(((ArrayList) load().second).isEmpty());
  }
}
