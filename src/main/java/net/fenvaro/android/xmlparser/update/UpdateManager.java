/*
 * Checks the store for a newer version of the app and, when one exists, shows a dialog offering
 * the update. checkForUpdate starts an asynchronous query and registers a listener.
 * handleUpdateResult takes the finished task and decides whether the dialog appears.
 */
package net.fenvaro.android.xmlparser.update;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;

import net.fenvaro.android.xmlparser.widget.dialog.DialogHelper;

import promotion.ads.util.ConsentAndUpdateListener;

/**
 * Asks the store's in-app update service whether a newer version of the app exists and, if so,
 * offers the user to update.
 */
public class UpdateManager {

    /**
     * Returns at once. The answer arrives later through the listener on the info task, so callers
     * get no result here.
     */
    public void checkForUpdate(Activity activity) {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);
        // The listener is handed this manager, the task, the activity and the update manager,
        // which are the same objects that handleUpdateResult takes.
        Task<AppUpdateInfo> infoTask = appUpdateManager.getAppUpdateInfo();
        ((Task) infoTask).addOnCompleteListener(new ConsentAndUpdateListener(this, infoTask, activity, appUpdateManager, 2));
    }

    /**
     * Called when the update information arrives; a failed query or a finishing activity shows
     * nothing.
     */
    public static void handleUpdateResult(UpdateManager manager, Task<?> infoTask, Activity activity, AppUpdateManager appUpdateManager, Task<Object> task) {
        // A finishing activity can no longer show a dialog. Reading the result of a failed task
        // would throw, so both cases return quietly.
        if (activity.isFinishing() || !task.isSuccessful()) {
            return;
        }
        AppUpdateInfo info = (AppUpdateInfo) task.getResult();
        // Only the UPDATE_AVAILABLE state shows the dialog; every other availability state shows
        // nothing.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            DialogHelper.createRestartUpdateDialog(activity, appUpdateManager).show();
        }
    }
}
