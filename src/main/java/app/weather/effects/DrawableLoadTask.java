/*
 * Wraps two deferred actions in one Runnable: filling a slot of a Drawable array from a resource
 * id, or putting a SystemForegroundService in the foreground with a notification. Each constructor
 * stores its arguments in the same four fields under different meanings, and run() casts them back
 * according to kind, so a field must only be read as its constructor filled it.
 */
package app.weather.effects;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * One Runnable serves two jobs. The constructor used sets kind, and kind decides how run() reads
 * payload, arg, target and index.
 */
public final class DrawableLoadTask implements Runnable {
    /**
     * Only 0 and 1 are ever assigned, so the switch in run() needs no default case.
     */
    public final int kind;

    public final Object payload;
    public final int arg;
    public final Object target;
    public final int index;

    /**
     * For kind 0, out must have a slot at index i; run() writes the loaded drawable there and
     * replaces whatever the slot held.
     */
    public DrawableLoadTask(Context ctx, int res, Drawable[] out, int i) {
        kind = 0;
        this.payload = ctx;
        this.arg = res;
        this.target = out;
        this.index = i;
    }

    /**
     * For kind 1 the notification goes in payload and the service type in index, so run() reads
     * them back from those fields.
     */
    public DrawableLoadTask(SystemForegroundService service, int notificationId, Notification notification, int foregroundServiceType) {
        kind = 1;
        this.target = service;
        this.arg = notificationId;
        this.payload = notification;
        this.index = foregroundServiceType;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Drawable d = androidx.core.content.ContextCompat.getDrawable((Context) this.payload, this.arg);
                ((Drawable[]) this.target)[this.index] = d;
                break;
            case 1:
                final Service service = (SystemForegroundService) this.target;
                int notificationId = this.arg;
                Notification notification = (Notification) this.payload;
                int foregroundServiceType = this.index;
                // From API 29 startForeground also takes the service type. Below
                // 29, startForeground has no type parameter, so the type is dropped.
                if (Build.VERSION.SDK_INT >= 31) {
                    service.startForeground(notificationId, notification, foregroundServiceType);
                } else {
                    if (Build.VERSION.SDK_INT >= 29) {
                        service.startForeground(notificationId, notification, foregroundServiceType);
                    } else {
                        service.startForeground(notificationId, notification);
                    }
                }
                break;
        }
    }
}
