/*
 * Offers the same provider list as the plain data-source row, but a new pick is handled at once
 * through a DatasourceDialogHolder instead of a sub scene. onApplySettings caches the pick and
 * closes any earlier holder. It then shows the new holder's dialog with the updating-weather
 * message, arms a 10-second dismissal and passes the holder's showRunnable to WeatherAppBase.LOG.
 * The cache makes getCurrentSettings report the new pick right away, and detaching cancels the
 * timer and dismisses immediately.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import fenvaro.lib.weather.base.WeatherAppBase;

import app.citymanager.CityListManager;

import app.dialog.LifecycleTask;

import java.util.ArrayList;
import java.util.Collections;

import app.ids.StringIds;

import app.settings.dialogs.DatasourceDialogHolder;
import app.settings.dialogs.RadioItem;

public class DatasourceSettingsPremiumItem extends RadioDialogEntranceSettingsItem {
    public static final String TAG = "DatasourceSettingsPremiumItem";

    public DatasourceSettingsPremiumItem(Context context) {
        super(context);
    }

    public DatasourceSettingsPremiumItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DatasourceSettingsPremiumItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DatasourceSettingsPremiumItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLoadSettingsInfo(AppCompatTextView tvTitle, AppCompatTextView tvValue, RadioItem currentRadioItem) {
        tvTitle.setText(StringIds.w_Settings_Datasource);
        tvValue.setText(currentRadioItem.title);
    }

    @Override
    public ArrayList<RadioItem> onCreateSettingsItems() {
        ArrayList<RadioItem> list = new ArrayList<>();
        RadioItem worldWeatherOnlineItem = new RadioItem(2, "World Weather Online");
        RadioItem accuWeatherItem = new RadioItem(1, "AccuWeather");
        RadioItem openWeatherItem = new RadioItem(4, "OpenWeather");
        RadioItem weatherBitItem = new RadioItem(3, "Weather Bit");
        list.add(worldWeatherOnlineItem);
        list.add(openWeatherItem);
        list.add(weatherBitItem);
        list.add(accuWeatherItem);
        // Same comparator as the plain data-source row: value 2 sorts first and is the only
        // recommended item.
        Collections.sort(list, (o1, o2) -> {
            if (o1.value == 2) {
                return -1;
            } else if (o1.value == 3) {
                return o2.value == 2 ? 1 : -1;
            } else {
                return 1;
            }
        });
        // World Weather Online is marked as recommended
        for (RadioItem item : list) {
            if (item.value == 2) {
                item.recommended = true;
            }
        }
        return list;
    }

    /**
     * Set by the first getCurrentSettings call and replaced on each new pick, so it can differ
     * from CityListManager.getDataSource() while a switch is running.
     */
    private RadioItem currentSettingsItem;

    @Override
    public RadioItem getCurrentSettings(ArrayList<RadioItem> items) {
        // Once set, the cached item is returned even for a newly built items list, so later calls
        // look at neither the data source nor the passed list.
        if (currentSettingsItem != null) {
            return currentSettingsItem;
        }
        currentSettingsItem = items.get(0);
        final int currentDatasource = CityListManager.getDataSource();
        for (RadioItem item : items) {
            if (item.value == currentDatasource) {
                currentSettingsItem = item;
                break;
            }
        }
        return currentSettingsItem;
    }

    @Override
    public void onApplySettings(RadioItem radioItem) {
        final int currentDatasourceId = CityListManager.getDataSource();
        // Compares with the stored source, not the cache, so picking the active provider again
        // returns before any dialog work.
        if (radioItem.value == currentDatasourceId) {
            return;
        }
        currentSettingsItem = radioItem;
        // An earlier holder has its timed dismissal cancelled and its dismissRunnable run now, so
        // at most one of this row's dialogs stays open.
        if (onApplySettingsTask != null) {
            onApplySettingsTask.handler.removeCallbacks(onApplySettingsTask.dismissRunnable);
            onApplySettingsTask.dismissRunnable.run();
        }
        onApplySettingsTask = new DatasourceDialogHolder(radioItem.value, this);
        LifecycleTask dialog = onApplySettingsTask.dialog;
        // Clears the dialog's pending flag and drops its queued delayedRunnable before the
        // explicit show().
        dialog.pending = false;
        dialog.handler.removeCallbacks(dialog.delayedRunnable);
        dialog.messageView.setText(StringIds.w_common_updating_weather);
        dialog.show();
        // the dialog is dismissed after 10 seconds at the latest
        onApplySettingsTask.handler.removeCallbacks(onApplySettingsTask.dismissRunnable);
        onApplySettingsTask.handler.postDelayed(onApplySettingsTask.dismissRunnable, 10000L);
        // Passed to the executor after the dismiss timer is armed, so the 10000 ms limit counts
        // from this call.
        WeatherAppBase.LOG.execute(onApplySettingsTask.showRunnable);
    }

    /**
     * Null until the first pick, and kept after dismissal, so the cancel-and-run steps may run
     * again on a holder that is already dismissed.
     */
    private DatasourceDialogHolder onApplySettingsTask;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the callback first stops the timer from running dismissRunnable a second time
        // after the view is gone.
        if (onApplySettingsTask != null) {
            onApplySettingsTask.handler.removeCallbacks(onApplySettingsTask.dismissRunnable);
            onApplySettingsTask.dismissRunnable.run();
        }
    }
}
