/*
 * Static helpers with no instances. updateWeather writes two static fields that the main screen's
 * background and effects code reads, so the last call applies to every reader. setupToolbar wires
 * a secondary screen's title and back button through id lookups, and startActivitySafely turns a
 * missing handler into a false result.
 */
package weather.app.core.main.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.resources.DrawableIds;
import app.resources.ViewIds;

/**
 * Shared helpers of the weather4 screens: the toolbar of the secondary screens, safe activity
 * starts, and the weather the main screen's background and effects follow.
 */
public final class ActivityUtils {
    public static final int BACKGROUND_TYPE_DEFAULT = 1;

    /**
     * Weather kind of the page shown on the main screen, in the app's codes (1 clear day, 2 clear
     * night, 3 and 4 partly cloudy, 5 overcast, 6 rain, 7 and 9 thunder, 8, 10 and 13 snow, 11
     * fog), and whether it is a night sky.
     */
    public static int WEATHER_KIND = 1;
    public static boolean WEATHER_LEVEL = false;

    private ActivityUtils() {
    }

    /**
     * The temperature does not change the effects; only the kind does.
     */
    public static void updateWeather(double temperature, int weatherKind) {
        WEATHER_KIND = weatherKind;
        // For example, kind 4 sets WEATHER_LEVEL to true and kind 3 sets it to false, although
        // both are partly cloudy.
        WEATHER_LEVEL = weatherKind == 2 || weatherKind == 4;
    }

    public static Drawable getBackgroundDrawable(Resources resources, int backgroundType) {
        return ResourcesCompat.getDrawable(resources, DrawableIds.bg_main_sunny_day, null);
    }

    /**
     * Shows the title in the screen's toolbar; its back button closes the screen.
     */
    public static void setupToolbar(final Activity activity, String title) {
        // Both lookups tolerate a layout without a toolbar: a missing title or back button is
        // skipped instead of causing a throw.
        TextView titleView = activity.findViewById(ViewIds.toolbar_tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View backButton = activity.findViewById(ViewIds.toolbar_btn_back);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delegates to the activity's normal back handling, so any override of
                    // onBackPressed applies here too.
                    activity.onBackPressed();
                }
            });
        }
    }

    /**
     * Returns false when no activity can handle the intent.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // Other failures, such as a SecurityException, are not caught and reach the caller.
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
