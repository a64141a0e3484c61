/*
 * Every callback delegates to run, which is empty here, so a subclass that overrides nothing
 * reacts to nothing. Overriding a single callback replaces its call to run, unless the override
 * calls run itself.
 */
package app.settings;

/**
 * Listener of the notification settings (NotificationSettings.listeners): one method per setting.
 * Each runs run() unless a subclass overrides it, so a listener that only refreshes overrides
 * run() alone.
 */
public abstract class NotificationListener implements Runnable {

    @Override
    public void run() {
    }

    public void onAlertChanged() {
        run();
    }

    public void onCityNotificationChanged() {
        run();
    }

    public void onDailyPushChanged() {
        run();
    }

    public void onTempThresholdChanged() {
        run();
    }

    public void onWeatherNoticeChanged() {
        run();
    }
}
