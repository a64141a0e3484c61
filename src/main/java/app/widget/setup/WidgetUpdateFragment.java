/*
 * Theme list for the weather notification's style. It offers the styles of group -1 under one
 * title and reports the stored choice as current. On a pick, it saves the choice and enqueues
 * weather work.
 */
package app.widget.setup;

import androidx.datastore.preferences.protobuf.WeatherNotifications;

import app.res.ListenerRegistry;
import app.res.WidgetStyle;
import app.weather.ui2.ResultListener;
import app.widget.theme.ThemeListFragment;

import fenvaro.lib.weather.base.base_worker.NotificationWeatherWorker;

import java.util.ArrayList;
import java.util.HashSet;

public class WidgetUpdateFragment extends ThemeListFragment {

    @Override
    public WidgetStyle getCurrentTheme() {
        return WeatherNotifications.getChosenStyle();
    }

    @Override
    public String[] getThemeTitles() {
        return new String[]{WidgetStyle.getGroupTitle(-1)};
    }

    @Override
    public ArrayList[] getThemeLists() {
        return new ArrayList[]{
                WidgetStyle.getStylesByGroup(-1)
        };
    }

    @Override
    public void applyTheme(WidgetStyle theme) {
        WeatherNotifications.setChosenStyle(theme);

        // the worker is triggered once per registered listener
        HashSet listeners = ListenerRegistry.listeners;
        // Locking the shared set keeps writers that also lock it from changing it mid-iteration;
        // with three listeners the worker is enqueued three times, and with none, not at all.
        synchronized (listeners) {
            for (ResultListener listener : (HashSet<ResultListener>) listeners) {
                NotificationWeatherWorker.enqueueWeatherWork();
            }
        }
    }
}
