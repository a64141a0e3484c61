/*
 * Hands the messaging service a raw receive intent carrying a notification title, a body and a
 * plain data extra, then inspects the shadow notification manager. The service is created and
 * given a single start command directly. Exactly one notification must then be posted under id
 * 0x1234 with matching texts, and its content intent must target this package and carry the city
 * extra through.
 */
package com.fenvaro.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A delivered push with a notification part is shown as a notification that opens the app with the data. */
@RunWith(RobolectricTestRunner.class)
public class WeatherFirebaseMessagingServiceTest {

  @Test
  public void pushWithNotificationIsPostedAndCarriesItsData() {
    Application app = RuntimeEnvironment.getApplication();
    // The permission is granted before the service runs, since the checks that follow expect a
    // posted notification.
    shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    // The gcm.notification extras form the notification part, while city is a plain data extra
    // expected to reach the opened intent.
    Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
        .putExtra("gcm.notification.title", "Storm warning")
        .putExtra("gcm.notification.body", "Gusts up to 90 km/h")
        .putExtra("city", "Bergen");

    Robolectric.buildService(WeatherFirebaseMessagingService.class, push).create().startCommand(0, 1);

    ShadowNotificationManager nm =
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    assertEquals(1, nm.size());
    Notification n = nm.getNotification(0x1234);
    assertEquals("Storm warning", shadowOf(n).getContentTitle().toString());
    assertEquals("Gusts up to 90 km/h", shadowOf(n).getContentText().toString());
    // The saved intent is the one wrapped in the content PendingIntent, so its extras show what
    // the app receives when the notification is tapped.
    Intent opened = shadowOf(n.contentIntent).getSavedIntent();
    assertEquals("Bergen", opened.getStringExtra("city"));
    assertEquals(app.getPackageName(), opened.getComponent().getPackageName());
  }
}
