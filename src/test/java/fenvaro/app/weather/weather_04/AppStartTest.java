package fenvaro.app.weather.weather_04;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start command: App from the manifest, the launcher through its lifecycle, a PNG of its screen. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

  @Test
  public void launcherStartsOnItsFirstScreen() throws Exception {
    assertTrue(RuntimeEnvironment.getApplication() instanceof App);
    // the host does what WorkManager's start-up provider does on a device
    // each test gets a fresh WorkManager: the library keeps its instance in a static field
    androidx.work.impl.WorkManagerImpl.setDelegate(null);
    WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    MainActivity activity = controller.get();
    // a first start stays on the splash, which asks for the privacy agreement
    assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("splash"));
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File("target/start.png");
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    assertTrue(png.length() > 0);
  }
}
