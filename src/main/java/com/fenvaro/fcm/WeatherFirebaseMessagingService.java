/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a system
 * notification. onMessageReceived decides whether posting is allowed. It then hands the message to
 * showNotification, which builds a tap intent carrying the message's data pairs and posts it on
 * the default channel. The token-refresh and deleted-message callbacks only defer to the base
 * class.
 */
package com.fenvaro.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import resources.Drawables;
import resources.Strings;

public class WeatherFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onNewToken(String s) {
        super.onNewToken(s);
    }

    @Override
    public final void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        message.getFrom();
        RemoteMessage.Notification notification = message.getNotification();
        // Data-only messages have no notification part, so nothing is posted for them.
        if (notification != null) {
            // On API 33 and higher, posting needs the runtime POST_NOTIFICATIONS grant, and a
            // result of 0 is PackageManager.PERMISSION_GRANTED. Without the grant the message is
            // dropped silently. Below 33, showNotification is called with no further check.
            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
                    Context context = getApplicationContext();
                    String channelId = getString(Strings.default_notification_channel_id);
                    boolean notShow = false;
                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (mgr != null) {
                            NotificationChannel channel = mgr.getNotificationChannel(channelId);
                            // A channel the user blocked (importance NONE) suppresses the
                            // notification. A channel that does not exist yet counts as enabled,
                            // because showNotification creates it.
                            notShow = channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
                        } else {
                            // no notification manager available: treat notifications as disabled
                            notShow = true;
                        }
                    }
                    if (!notShow) {
                        showNotification(message, notification);
                    }
                }
            } else {
                showNotification(message, notification);
            }
        }
    }

    public final void showNotification(RemoteMessage message, RemoteMessage.Notification notification) {
        // A null or empty title or body becomes an empty string.
        String title = TextUtils.isEmpty(notification.getTitle()) ? "" : notification.getTitle();
        String body = TextUtils.isEmpty(notification.getBody()) ? "" : notification.getBody();
        Map<String, String> data = message.getData();
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (data != null && data.size() > 0) {
            // Each data pair becomes a string extra on the launch intent, so the opened activity
            // can read the message payload.
            for (String key : data.keySet()) {
                launchIntent.putExtra(key, data.get(key));
            }
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with this message's data. FLAG_IMMUTABLE keeps the receiver from altering the wrapped
        // intent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(Strings.default_notification_channel_id));
        notificationBuilder.setSmallIcon(Drawables.ic_round_message_24);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(contentIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves the user's chosen importance
            // untouched, so this can run for every message. On API 26 and up it has to happen
            // before notify, or the notification has no channel to post to.
            notificationManager.createNotificationChannel(new NotificationChannel(getString(Strings.default_notification_channel_id), "message readable title", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // With a fixed id, each new message replaces the previous notification instead of
        // stacking.
        notificationManager.notify(0x1234, notificationBuilder.build());
    }
}
