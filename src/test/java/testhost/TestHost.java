/*
 * Gives each test a device-like setup: frames paused to the looper clock, a fresh WorkManager, and
 * the local server with the app's proxy, weather and air-quality host settings pointed at it.
 * prepare must run first and stop last, since the server is held in one static field. The idle
 * helpers drive the paused main looper in 100 ms steps with short real sleeps so worker threads
 * can finish network and database work between steps. The rest launches the home activity, saves a
 * city through the app's own search and add, finds fragments and pages of an activity, and writes
 * screenshots.
 */
package testhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import app.citymanager.CityListManager;
import app.citymanager.LocationSearch;
import app.model.CityInfo;
import fenvaro.app.weather.weather_04.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import stubs.server.WeatherProxyServer;

/**
 * Host for the tests: what a device and the maker's servers give the app, set up the way the app
 * reads them (the replacement server behind the host preferences, WorkManager as its start-up
 * provider makes it), then the launcher started from the program's own start.
 */
public final class TestHost {
  /**
   * Set by prepare and read by stop; only one server is held, so a second prepare without stop
   * would leave the first running.
   */
  public static WeatherProxyServer server;

  /**
   * Only static helpers; no instances.
   */
  private TestHost() {}

  /** Starts the replacement server and points the app's host settings at it. */
  public static Application prepare() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // frames only follow the clock: the animated backgrounds never end, as on a device
    ShadowChoreographer.setPaused(true);
    // each test gets a fresh WorkManager: the library keeps its instance in a static field
    androidx.work.impl.WorkManagerImpl.setDelegate(null);
    // The delegate is cleared first because WorkManager.initialize throws an IllegalStateException
    // when an instance is already set.
    WorkManager.initialize(app, new Configuration.Builder().build());
    // The address is taken from the started server and written into the host settings below.
    server = WeatherProxyServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("ProxyUpdateHost", server.baseUrl())
        .putLong("ProxyUpdateHostLast", System.currentTimeMillis()).commit();
    app.getSharedPreferences("weather_settings", Context.MODE_PRIVATE).edit()
        .putString("wwo_host", server.baseUrl()).commit();
    // All hosts share one server; air-quality requests go under its /waqi path.
    app.getSharedPreferences("aqi_settings", Context.MODE_PRIVATE).edit()
        .putString("aqi_host", server.baseUrl() + "/waqi").commit();
    return app;
  }

  /** A returning user: privacy agreed and guide seen. */
  public static void agreed() {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("privacy.agreed?", true).putBoolean("showGuide", true).commit();
  }

  public static void stop() {
    // stop may run when prepare failed before the server started, or was never called.
    if (server != null) {
      server.stop();
    }
  }

  /** Runs the main looper for the given time while the app's worker threads go on. */
  public static void idle(long millis) {
    // Steps of 100 ms of looper time, rounded up: idle(1500) runs 15 steps, idle(150) runs 2 (200
    // ms), and zero or less runs none; each step also sleeps 10 ms of real time.
    for (long t = 0; t < millis; t += 100) {
      // With frames paused, idleFor moves the looper clock forward and runs what falls due; the
      // following real sleep lets worker threads go on.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      sleep(10);
    }
  }

  /** Idles until the condition holds; false after the given time of waiting. */
  public static boolean idleUntil(BooleanSupplier condition, long millis) {
    // The limit is real time, unlike idle's looper time; each round advances the looper 100 ms and
    // sleeps only 20 ms, so the looper clock can run far past millis.
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      if (condition.getAsBoolean()) {
        return true;
      }
      sleep(20);
    }
    // One last check after the deadline, so a condition that turned true during the final sleep
    // still counts.
    return condition.getAsBoolean();
  }

  public static ActivityController<MainActivity> launch(Intent intent) {
    ActivityController<MainActivity> controller =
        intent == null ? Robolectric.buildActivity(MainActivity.class) : Robolectric.buildActivity(MainActivity.class, intent);
    // setup carries the activity through create, start, resume and becoming visible; the 1500 ms
    // of idling then lets start-up work run.
    controller.setup();
    idle(1500);
    return controller;
  }

  /** Saves a city the way the search page does: the server's search answer, then the app's add. */
  public static CityInfo saveCity(String query) {
    // The server's first answer is taken; an empty result throws IndexOutOfBoundsException.
    ArrayList results = LocationSearch.searchCities(query, "en", false);
    CityInfo city = (CityInfo) results.get(0);
    int before = CityListManager.getCityList().size();
    CityListManager.loadCityAsync(city, null, false, false, 0, null);
    // The wait's result is ignored, so after 20 s the city is returned even if the list never
    // grew.
    idleUntil(() -> CityListManager.getCityList().size() > before, 20000);
    return city;
  }

  /** The first fragment of the given type that the activity holds. */
  public static <T> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
    // Only fragments added to this manager are scanned, not their child fragments, and the first
    // match in list order wins.
    for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) {
        return type.cast(f);
      }
    }
    return null;
  }

  /** The page that a page factory built into a container of this activity. */
  @SuppressWarnings("unchecked")
  public static <T> T page(java.util.Map<?, ?> pages, Activity activity) {
    // Keys must be views; a page matches only when its view's context is this activity itself, not
    // a wrapper of it. The entries are copied before scanning, so the loop does not walk the live
    // map.
    for (java.util.Map.Entry<?, ?> e : new ArrayList<>(pages.entrySet())) {
      if (((View) e.getKey()).getContext() == activity) {
        return (T) e.getValue();
      }
    }
    return null;
  }

  /** Writes what the activity shows to target/<name>.png. */
  public static File png(Activity activity, String name) throws Exception {
    return png(activity.getWindow().getDecorView(), name);
  }

  /** Writes what a window (a dialog's, say) shows to target/NAME.png. */
  public static File png(View root, String name) throws Exception {
    // createBitmap throws on a width or height of zero, so a view not yet laid out gives a 1x1
    // image instead.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is relative to the working directory, and FileOutputStream fails if target does not
    // exist.
    File png = new File("target/" + name + ".png");
    try (OutputStream out = new FileOutputStream(png)) {
      // PNG is lossless, so the quality of 100 is ignored.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return png;
  }

  private static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      // The interrupt flag is restored so callers can still see it; the wait simply ends early.
      Thread.currentThread().interrupt();
    }
  }
}
