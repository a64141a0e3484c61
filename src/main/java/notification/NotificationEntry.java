/*
 * Value object pairing a notification kind with the id it is posted and cancelled under.
 */
package notification;

import android.content.Context;

/**
 * One kind of notification that NotificationWorker posts and the weather screen clears when it
 * starts: type 0 is the weather alert, type 1 the temperature reminder; notificationId is the id
 * it is posted under.
 */
public final class NotificationEntry {
    public final Context context;
    public final int type;
    public final int notificationId;

    public NotificationEntry(Context context, int type) {
        this.context = context;
        this.type = type;
        // Only type 0 gets the alert id; every other type, such as 1 or 7, gets 1002.
        this.notificationId = type == 0 ? ALERT_NOTIFICATION_ID : TEMP_REMIND_NOTIFICATION_ID;
    }

    public static final int ALERT_NOTIFICATION_ID = 1001;
    public static final int TEMP_REMIND_NOTIFICATION_ID = 1002;
}
