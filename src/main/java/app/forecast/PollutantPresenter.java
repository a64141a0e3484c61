/*
 * Listener that WizardSettingsDialog registers with NotificationSettings while resumed, used to
 * reschedule the dialog's refresh task.
 */
package app.forecast;

import app.settings.NotificationListener;

public final class PollutantPresenter extends NotificationListener {
    public final WizardSettingsDialog dialog;

    public PollutantPresenter(WizardSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        WizardSettingsDialog dialog = this.dialog;
        // Removing the task before posting it leaves only one pending post, so a burst of
        // notifications leads to a single run.
        dialog.binding.root.removeCallbacks(dialog.formatRefreshTask);
        dialog.binding.root.post(dialog.formatRefreshTask);
    }
}
