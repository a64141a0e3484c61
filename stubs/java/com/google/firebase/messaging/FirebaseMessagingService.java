// Stand-in for Firebase Cloud Messaging: a service that turns the intents it is started with into onMessageReceived/onNewToken/onDeletedMessages calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Actions as the SDK delivers them: "com.google.firebase.messaging.NEW_TOKEN" with the extra
     * "token", and "com.google.android.c2dm.intent.RECEIVE" or "com.google.firebase.MESSAGING_EVENT"
     * with the message as extras (message_type "deleted_messages" for dropped messages).
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
                onNewToken(intent.getStringExtra("token"));
            } else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)
                    || "com.google.firebase.MESSAGING_EVENT".equals(action)) {
                String messageType = intent.getStringExtra("message_type");
                if ("deleted_messages".equals(messageType)) {
                    onDeletedMessages();
                } else if (messageType == null || "gcm".equals(messageType)) {
                    Bundle extras = intent.getExtras();
                    onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
                }
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }
}
