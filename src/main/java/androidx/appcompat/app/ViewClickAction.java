/*
 * One class serves as both a click listener and a Runnable for many screens. kind picks a branch
 * and target is cast to that branch's type, so pairing a kind with the wrong target type throws
 * ClassCastException. run forwards to onClick with no view, and no branch reads the view. Most
 * branches return at once when AppGlobals.isRepeatedCall is true. Kinds 4 and 14 do not check it.
 */
package androidx.appcompat.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.drawable.AppGlobals;
import app.settings.dialogs.DailyPushTimeDialog;
import app.settings.dialogs.RadioDialog;
import app.ui.BaseFragment;
import app.ui.settings.SettingsFragment;
import fenvaro.app.weather.weather_04.fragment.city_management.CityFolderActivity;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.base_settings.CheckUpdateItem;
import fenvaro.lib.weather.base.base_settings.DailyPushTimeSettingsItem;
import fenvaro.lib.weather.base.base_settings.FeedbackItem;
import fenvaro.lib.weather.base.base_settings.NotificationThemeSettingsItem;
import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;
import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;

/**
 * The app's click listener that the shrinker merged (no library class); kind picks
 * the action and the type target is cast to: 3 and 27 a JMA web view's fullscreen button, 4 an
 * item holder's click relay, 7 a page's back button, 11 the settings "get Platinum" row, 13 the
 * selected country of the city search, 14 the exit confirmation (also run as a dialog callback),
 * 15 to 18 the check-update, daily-push, feedback and notification-style rows, 21 a radio dialog's
 * close button.
 */
public final class ViewClickAction implements View.OnClickListener, Runnable {
    public final Object target;
    public final int kind;

    public ViewClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Passing null works because no branch reads the view argument.
        onClick(null);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Relays to the holder's item click callback. A holder with no callback set ignores
            // the click.
            case 4: {
                ItemViewHolder holder = (ItemViewHolder) target;
                if (holder.clickCallback != null) {
                    holder.clickCallback.onItemClick(holder);
                }
                return;
            }
            case 7:
                // Backs out through the activity the fragment keeps in its activity field.
                if (!AppGlobals.isRepeatedCall()) {
                    ((BaseFragment) target).activity.onBackPressed();
                }
                return;
            case 11: {
                if (AppGlobals.isRepeatedCall()) {
                    return;
                }
                SettingsFragment fragment = (SettingsFragment) target;
                // If nothing on the device can open the store link, startActivity throws
                // ActivityNotFoundException, which is caught so the click just does nothing.
                try {
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WeatherAppBase.playStoreUrl)));
                } catch (ActivityNotFoundException ignored) {
                }
                return;
            }
            case 13: {
                if (AppGlobals.isRepeatedCall()) {
                    return;
                }
                // The folder screen browses CitySearchActivityBase.selectedCity and hands the chosen
                // city back through onActivityResult (request 101).
                CitySearchActivityBase activity = (CitySearchActivityBase) target;
                activity.startActivityForResult(new Intent(activity, CityFolderActivity.class), 101);
                return;
            }
            // No repeat check here, so the activity is finished every time this runs.
            case 14:
                ((WeatherActivityBase) target).finish();
                return;
            case 15:
                if (!AppGlobals.isRepeatedCall()) {
                    // A new UpdateManager is made for each click and checks for updates with the
                    // row's activity.
                    new UpdateManager().checkForUpdate(((CheckUpdateItem) target).mActivity);
                }
                return;
            case 16: {
                if (AppGlobals.isRepeatedCall()) {
                    return;
                }
                DailyPushTimeSettingsItem item = (DailyPushTimeSettingsItem) target;
                // The dialog is created on the first click and kept on the item, so later clicks
                // reopen the same dialog.
                if (item.mDialog == null) {
                    item.mDialog = new DailyPushTimeDialog(item);
                }
                item.mDialog.show();
                return;
            }
            case 17:
                if (!AppGlobals.isRepeatedCall()) {
                    FeedbackActivity.intentToFeedback(((FeedbackItem) target).mActivity, 1);
                }
                return;
            case 18: {
                if (AppGlobals.isRepeatedCall()) {
                    return;
                }
                // Tab 1 of the theme screen lists the notification styles.
                WeatherActivityBase activity = ((NotificationThemeSettingsItem) target).mActivity;
                activity.showFragment(activity.createRemoteViewThemeFragment(1));
                return;
            }
            // Dismisses the radio dialog that owns this close button.
            case 21:
                if (!AppGlobals.isRepeatedCall()) {
                    ((RadioDialog) target).dismiss();
                }
                return;
            // Any kind without its own case, including 3 and 27, treats target as a web view. One
            // button toggles fullscreen, opening it when closed and closing it when open.
            default: {
                if (AppGlobals.isRepeatedCall()) {
                    return;
                }
                _BaseWebView webView = (_BaseWebView) target;
                if (webView.isFullscreen()) {
                    webView.closeFullscreen();
                } else {
                    webView.openFullscreen();
                }
            }
        }
    }
}
