/*
 * Lets callers post many small jobs as one Runnable class. The constructor pairs a target with a
 * type code, and run() switches on that code, casts target to the class the branch needs and acts
 * on it. A target of the wrong class fails with ClassCastException only when the task runs, not
 * when it is built. Any code without its own case, not just 25, falls into the earthquake card
 * branch, so an unknown code is never ignored.
 */
package app.forecast;

import android.animation.ValueAnimator;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;

import app.drawable.AppGlobals;
import app.ids.StringIds;
import app.quake.EarthquakeCard;
import app.settings.NotificationSettings;
import app.settings.dialogs.DailyPushTimeDialog;
import app.settings.dialogs.RadioDialog;
import app.tab.indicator.ViewPagerLinker;
import app.citymanager.SharedStore;
import app.weather.MainHandlers;
import app.weather.ui2.LocationListFragment;
import app.weather.ui2.MainWeatherFragment;
import app.weather.ui2.SearchEditorActionListener;
import app.weather.ui2.TabbedWeatherFragment;
import app.weather.ui2.WeatherPagerAdapter;
import app.widget2.WidgetListener;
import airquality.AirQualityMapPanel;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.base_settings.AlertPushSettingsItem;
import fenvaro.lib.weather.base.base_view.RadarMapButtonView;
import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import fenvaro.lib.weather.ui_helper.utils.LifecycleHelper;
import pages.PageHolderRef;
import weather.map.MapSearchPlaceListener;

import java.util.ArrayList;

/**
 * One Runnable for the small posted tasks of the weather screens; type picks the branch in run()
 * and decides what target must be cast to.
 */
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Shows the first spinner state once the page views exist.
                ((WeatherPageFragment) this.target).updateLoadingAnimation();
                return;
            case 4: {
                // Jumps the pager to the page picked by the last scroll request.
                ViewPagerLinker linker = (ViewPagerLinker) this.target;
                // The time is stored before the jump, so code that reads lastScrollTime counts
                // this scroll as recent. Passing false changes the page at once, without a smooth
                // scroll.
                linker.lastScrollTime = System.currentTimeMillis();
                if (linker.viewPager != null) {
                    linker.viewPager.setCurrentItem(linker.targetPage, false);
                }
                return;
            }
            case 6: {
                // Spins the locating indicator while a location request runs (status 1 or 2).
                LocationListFragment fragment = (LocationListFragment) this.target;
                // No value yet counts as status 0, which stops the spinner.
                Integer current = (Integer) SharedStore.sharedStore.getValue();
                int status = current == null ? 0 : current;
                ValueAnimator spin = fragment.spinAnimator;
                if (status == 1 || status == 2) {
                    // Calling start on a running animator would restart it from the beginning, so
                    // it is started only when it is not running yet.
                    if (!spin.isStarted()) {
                        spin.start();
                    }
                } else {
                    spin.cancel();
                }
                return;
            }
            case 7: {
                SearchEditorActionListener listener = (SearchEditorActionListener) this.target;
                // The typed name is searched; without a network the error is shown instead.
                if (!listener.activity.isFinishing() && !listener.activity.search()) {
                    Toast.makeText(listener.activity, StringIds.w_common_network_error, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 8: {
                // Brings the selected tab into view once the page has settled.
                TabbedWeatherFragment fragment = (TabbedWeatherFragment) this.target;
                // Either view can be null by the time the post runs; the scroll is then skipped.
                if (fragment.tabs != null && fragment.viewPager != null) {
                    fragment.tabs.smoothScrollToPosition(fragment.viewPager.getCurrentItem());
                }
                return;
            }
            case 10:
                ((WeatherActivityBase) this.target).processPendingActions();
                return;
            case 11:
                MainWeatherFragment.applyCurrentCity((WeatherPageFragment) this.target);
                return;
            case 12:
                // Supplies one more page holder to a pager that found its pool empty.
                ((WeatherPagerAdapter) this.target).addPreloadedHolder();
                return;
            case 13: {
                // Back from the overlay permission screen: dialog alerts are stored only if it
                // was granted, then the row shows the stored choice again.
                AlertPushSettingsItem item = (AlertPushSettingsItem) this.target;
                if (item.mActivity.canDrawOverlays()) {
                    NotificationSettings.setAlertDialog(true);
                }
                // Both calls run whether or not permission was granted, so a refusal still redraws
                // the row with the unchanged stored choice.
                item.showDialogRadioScene();
                item.onLoadSettingsInfo();
                return;
            }
            case 14: {
                // Back from the overlay permission screen: the picked time is saved only if it
                // was granted.
                DailyPushTimeDialog dialog = (DailyPushTimeDialog) this.target;
                if (dialog.settingsItem.mActivity.canDrawOverlays()) {
                    DailyPushTimeDialog.saveSelectedTime(dialog);
                }
                return;
            }
            case 15:
                ((RadioDialog) this.target).shown = false;
                return;
            case 17: {
                RadarMapButtonView button = (RadarMapButtonView) this.target;
                // A null Lottie view is skipped instead of throwing.
                if (button.lottieAnimationView != null) {
                    button.lottieAnimationView.playAnimation();
                }
                return;
            }
            case 18: {
                // Replaces the launcher shortcuts (API 25+ only, checked by the caller too).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    // WeatherAppBase.instance supplies the context, so target only needs to carry
                    // the list.
                    ShortcutManager manager = WeatherAppBase.instance.getSystemService(ShortcutManager.class);
                    if (manager != null) {
                        // target must be an ArrayList of ShortcutInfo; the raw cast defers any
                        // mismatch to setDynamicShortcuts, which replaces all dynamic shortcuts at
                        // once.
                        manager.setDynamicShortcuts((ArrayList) this.target);
                    }
                }
                return;
            }
            case 19: {
                // The map stopped moving: look up the place under its centre.
                MapSearchActivityBase activity = (MapSearchActivityBase) this.target;
                GoogleMap map = activity.googleMap;
                if (map == null || activity.isFinishing()) {
                    return;
                }
                // The camera target is read when this task runs, so the lookup uses the point
                // where the map came to rest.
                MapSearchPlaceListener listener = new MapSearchPlaceListener(activity, map.getCameraPosition().target);
                // Stored on the activity before it is handed to WeatherAppBase.LOG, so the
                // activity always holds the newest lookup.
                activity.placeListener = listener;
                WeatherAppBase.LOG.execute(listener);
                return;
            }
            case 22: {
                // The page behind this reference is gone, so the reference is dropped.
                synchronized (AppGlobals.listeners) {
                    AppGlobals.listeners.remove((PageHolderRef) this.target);
                }
                return;
            }
            case 23: {
                AirQualityMapPanel panel = (AirQualityMapPanel) this.target;
                _GmsMapView gmsMapView = (_GmsMapView) panel.binding.gmsMapView;
                // getMapAsync hands the map later to a MapReadyCallback that holds the panel. The
                // map view's lifecycle is bound only if none is bound yet, so a repeated post does
                // not bind it twice.
                gmsMapView.mapView.getMapAsync(new airquality.MapReadyCallback(panel));
                LifecycleHelper lifecycleHelper = gmsMapView.lifecycleHelper;
                if (lifecycleHelper.currentLifecycle == null) {
                    lifecycleHelper.bindLifecycle(panel.lifecycleOwner);
                }
                return;
            }
            case 24: {
                // The theme zip is up to date, so this widget stops waiting for it.
                synchronized (MainHandlers.pendingCallbacks) {
                    // Same locking rule as type 22, here for MainHandlers.pendingCallbacks.
                    MainHandlers.pendingCallbacks.remove((WidgetListener) this.target);
                }
                return;
            }
            case 26: {
                // Map setup of the earthquake scene of the alert page, moved to the main thread.
                app.quake.EarthquakeScene scene = (app.quake.EarthquakeScene) this.target;
                _GmsMapView sceneMapView = (_GmsMapView) scene.binding.secondView;
                // Same steps as type 23, for the scene's second view and MapReadyCallback2.
                sceneMapView.mapView.getMapAsync(new app.quake.MapReadyCallback2(scene));
                LifecycleHelper sceneHelper = sceneMapView.lifecycleHelper;
                if (sceneHelper.currentLifecycle == null) {
                    sceneHelper.bindLifecycle(scene.lifecycleOwner);
                }
                return;
            }
            default: {
                // 25: map setup of the earthquake card, moved to the main thread.
                EarthquakeCard card = (EarthquakeCard) this.target;
                _GmsMapView mapView = (_GmsMapView) card.views.mapView;
                mapView.mapView.getMapAsync(new app.quake.MapReadyCallback(card));
                // The binding is skipped when the map view already has a lifecycle, so repeated
                // posts do not rebind it.
                LifecycleHelper helper = mapView.lifecycleHelper;
                if (helper.currentLifecycle == null) {
                    helper.bindLifecycle(card.lifecycleOwner);
                }
            }
        }
    }
}
