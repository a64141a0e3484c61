/*
 * Two Robolectric tests of NotificationWeatherWorker. The first sets up WorkManager itself with
 * one serial thread. It checks that enqueueWeatherWork creates exactly one ENQUEUED unique work
 * named "NotificationWeatherWorker" with the worker's class name as a tag, and that a second call
 * keeps the same id. The second launches the app with a saved city and notification permission,
 * then runs the work that the start scheduled through WorkRun. It checks the single ongoing
 * notification: its RemoteViews picture is written out as a PNG and must show more than ten
 * sampled colours, and its tap intent must open the city's main page.
 */
package fenvaro.lib.weather.base.base_worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.res.WidgetViewIds;
import testhost.TestHost;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The app's scheduling call puts the ongoing weather notification's worker into WorkManager. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationWeatherWorkerTest {

  @Test
  public void enqueueSchedulesThePeriodicNotificationWork() throws Exception {
    // This test skips TestHost.prepare and uses Robolectric's own application.
    Application app = RuntimeEnvironment.getApplication();
    // the host does what WorkManager's start-up provider does on a device; one serial background
    // thread keeps Room off the main thread and runs the enqueue before the queries
    ExecutorService serial = Executors.newSingleThreadExecutor();
    // each test gets a fresh WorkManager: the library keeps its instance in a static field
    androidx.work.impl.WorkManagerImpl.setDelegate(null);
    // The executor and the task executor are the same single thread, so the enqueue and the info
    // queries run in the order they were submitted.
    WorkManager.initialize(app, new Configuration.Builder()
        .setExecutor(serial).setTaskExecutor(serial).build());

    NotificationWeatherWorker.enqueueWeatherWork();

    WorkManager wm = WorkManager.getInstance(app);
    // The query returns a future, and get blocks until the serial thread has answered.
    List<WorkInfo> infos = wm.getWorkInfosForUniqueWork("NotificationWeatherWorker").get();
    assertEquals(1, infos.size());
    assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
    // WorkManager tags each request with its worker's class name, and this tag ties the unique
    // work to this worker.
    assertTrue(infos.get(0).getTags().contains(NotificationWeatherWorker.class.getName()));

    // a second call keeps the work already scheduled (ExistingPeriodicWorkPolicy.KEEP)
    NotificationWeatherWorker.enqueueWeatherWork();
    List<WorkInfo> again = wm.getWorkInfosForUniqueWork("NotificationWeatherWorker").get();
    assertEquals(1, again.size());
    // The same id means the existing work was kept, not replaced.
    assertEquals(infos.get(0).getId(), again.get(0).getId());
  }

  @After
  public void tearDown() throws Exception {
    WorkRun.drain();
    TestHost.stop();
  }

  @Test
  public void fromTheStartTheWorkerPostsTheSavedCitysWeather() throws Exception {
    Application app = TestHost.prepare();
    TestHost.agreed();
    // Granted before launch, so posting is not refused for lack of permission.
    shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    TestHost.saveCity("Oslo");
    CityWeatherState city = (CityWeatherState) CityListManager.getCityList().get(0);
    TestHost.launch(null);
    WorkInfo work = WorkRun.scheduled("NotificationWeatherWorker");
    assertNotNull("the start schedules the ongoing notification", work);
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Cleared so the count below covers only what the run posts.
    nm.cancelAll();

    WorkRun.run(work.getId());

    assertEquals(1, shadowOf(nm).size());
    Notification n = shadowOf(nm).getAllNotifications().get(0);
    assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    // the city's weather is drawn into the notification's picture like a widget
    RemoteViews views = n.contentView;
    assertNotNull(views);
    // Inflates the RemoteViews into a throwaway FrameLayout so the ImageView's drawable can be
    // read; the cast assumes a BitmapDrawable.
    android.view.View shown = views.apply(app, new android.widget.FrameLayout(app));
    android.graphics.Bitmap picture = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView)
        shown.findViewById(WidgetViewIds.wrv_remote_ImageView)).getDrawable()).getBitmap();
    // Writes the picture to a path relative to the working directory, so the target directory must
    // already exist there.
    try (java.io.OutputStream out = new java.io.FileOutputStream("target/notification_weather.png")) {
      picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
    }
    java.util.HashSet<Integer> colours = new java.util.HashSet<>();
    // Sampling every second pixel in both directions reads a quarter of the picture; for example,
    // 400×200 gives 20,000 samples. More than ten distinct ARGB values counts as drawn content.
    for (int y = 0; y < picture.getHeight(); y += 2) {
      for (int x = 0; x < picture.getWidth(); x += 2) {
        colours.add(picture.getPixel(x, y));
      }
    }
    assertTrue("the picture shows the drawn weather, not an empty frame", colours.size() > 10);
    // tapping it opens the main page of that city
    Intent opened = shadowOf(n.contentIntent).getSavedIntent();
    assertEquals("main", opened.getStringExtra("launchTo"));
    assertEquals(city.cityInfo.cityId, opened.getIntExtra("cityId", -2));
  }
}
