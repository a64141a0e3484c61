/*
 * Points the air-quality settings at a local WeatherProxyServer's /waqi path and fetches one
 * location's feed through LocationRepository on a worker thread. It then reads the feed back from
 * AqiDataBase. It checks that the fetched AQI is positive and equals the stored one, and that
 * daily elements were stored for id 3.
 */
package com.fenvaro.air.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.fenvaro.air.db.AqiDataBase;
import com.fenvaro.air.db.entity.LocationFeed;
import com.fenvaro.air.utils.AqiSettings;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.WeatherProxyServer;

/** The air-quality module: a location's AQI feed comes from the server and is stored in its Room database. */
@RunWith(RobolectricTestRunner.class)
public class LocationRepositoryTest {

  @Test
  public void feedIsFetchedAndStoredWithItsDailyElements() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    WeatherProxyServer server = WeatherProxyServer.start(0);
    try {
      app.getSharedPreferences("aqi_settings", Context.MODE_PRIVATE).edit()
          .putString(AqiSettings.KEY_SERVER_HOST, server.baseUrl() + "/waqi").commit();
      // AqiSettings gets the application through a weak reference.
      AqiSettings.attach(new WeakReference<>(app));
      AtomicReference<LocationFeed> fetched = new AtomicReference<>();
      AtomicReference<LocationFeed> stored = new AtomicReference<>();
      // Atomic holders carry the worker's results back to the test thread.
      AtomicReference<Integer> days = new AtomicReference<>();
      // Room refuses the main thread: the repository is called from a worker, as the map model does
      Thread worker = new Thread(() -> {
        fetched.set(LocationRepository.getInstance().getLocationFeed(3, "Oslo", 59.91, 10.75));
        AqiDataBase db = AqiDataBase.getInstance(app);
        stored.set(db.getLocationFeedDao().getLocationFeed(3));
        days.set(db.getDailyElementDao().getDailyElements(3).size());
      });
      worker.start();
      // join() waits for the worker and makes its writes visible on this thread.
      worker.join();

      assertTrue(fetched.get().getAqi() > 0);
      assertEquals(fetched.get().getAqi(), stored.get().getAqi());
      assertTrue(days.get() > 0);
    } finally {
      // The server is stopped even when an assertion fails.
      server.stop();
    }
  }
}
