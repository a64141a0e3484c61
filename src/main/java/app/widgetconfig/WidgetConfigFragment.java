/*
 * Shows only the theme group of the widget being configured, saves the chosen theme for that
 * widget id, and finishes the screen with an OK result.
 */
package app.widgetconfig;

import android.app.Activity;
import android.content.Intent;

import app.res.WidgetRuntime;
import app.res.WidgetStyle;
import app.widget.theme.ThemeListFragment;
import app.widget2.DelayedRefresh;
import app.widget2.WidgetBase;

import java.util.ArrayList;

/**
 * Lets the user pick the theme of one placed widget (argument "appWidgetId") from its own group,
 * then redraws it and closes the configuration screen.
 */
public class WidgetConfigFragment extends ThemeListFragment {

    public int getAppWidgetId() {
        // Returns -1 when the argument is absent; requireArguments throws if the fragment has no
        // arguments at all.
        return requireArguments().getInt("appWidgetId", -1);
    }

    // The group of the widget's current theme, or of its provider's default theme.
    public int getGroup() {
        WidgetStyle theme = getCurrentTheme();
        WidgetBase provider = WidgetBase.findProvider(getAppWidgetId());
        if (theme == null && provider != null) {
            theme = provider.resolveTheme();
        }
        // Group 2 is used when the widget has no saved theme and no provider is found, for example
        // an id of -1.
        return theme != null ? theme.groupId : 2;
    }

    @Override
    public WidgetStyle getCurrentTheme() {
        return WidgetBase.getTheme(getAppWidgetId());
    }

    @Override
    public String[] getThemeTitles() {
        // A single title and a single list, so the screen lists only the widget's own group.
        return new String[]{WidgetStyle.getGroupTitle(getGroup())};
    }

    @Override
    public ArrayList[] getThemeLists() {
        return new ArrayList[]{WidgetStyle.getStylesByGroup(getGroup())};
    }

    @Override
    public void applyTheme(WidgetStyle theme) {
        int appWidgetId = getAppWidgetId();
        // Saved before the redraw is queued, so the refresh reads the new theme.
        WidgetBase.saveTheme(appWidgetId, theme);
        WidgetBase provider = WidgetBase.findProvider(appWidgetId);
        if (provider != null) {
            // Without a provider the theme is still saved, but no redraw is queued.
            WidgetRuntime.runInBackground(new DelayedRefresh(provider, appWidgetId, true));
        }
        Activity activity = getActivity();
        if (activity != null) {
            // Android's widget configuration contract expects RESULT_OK with the widget id;
            // without it the host discards the new widget.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("appWidgetId", appWidgetId));
            activity.finish();
        }
    }
}
