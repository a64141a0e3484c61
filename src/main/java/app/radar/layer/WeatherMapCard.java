/*
 * A page card that inflates either a radar map layout (mode 0) or a JMA map layout (mode 1) into
 * the given parent, and stores the layout's web view in a holder. Each mode pairs the card with a
 * WeatherViewLifecycleHelper whose own mode creates and destroys the matching web view. The helper
 * is bound to the lifecycle on the main thread, and the bind is posted there when the card is
 * built on another thread. A city change looks up that city's weather state and hands it to the
 * held web view.
 */
package app.radar.layer;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.drawable.AppGlobals;
import app.drawable.LayoutIds;
import app.drawable.WeatherViewIds;
import app.forecast.MultiRoleHolder;
import app.page.BasePageHelper;
import task.TaskRunnable;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;
import fenvaro.lib.weather.ui_helper.utils.LifecycleHelper;

public final class WeatherMapCard extends BasePageHelper {
    /**
     * Chosen once in the constructor. onCityChanged reads it again to decide how binding is cast,
     * treating only 0 as radar, so radar cards must be built with mode 0.
     */
    public final int mode;
    public final LifecycleHelper lifecycleHelper;
    public final androidx.lifecycle.Lifecycle owner;
    /**
     * A RadarViewHolder for the radar card or a MultiRoleHolder for the JMA card. It is typed as
     * Object, so every reader casts it according to mode.
     */
    public final Object binding;

    public WeatherMapCard(ViewGroup vg, androidx.lifecycle.Lifecycle owner, int mode) {
        this.mode = mode;
        switch (mode) {
            default: {
                // The one-argument helper constructor sets helper mode 0, which creates and
                // destroys the radar view held in binding.
                LifecycleHelper helper = new WeatherViewLifecycleHelper(this);
                this.lifecycleHelper = helper;
                Context context = vg.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with attachToRoot false and then added explicitly, so view is the
                // inflated root itself, not the parent.
                View view = inflater.inflate(LayoutIds._base_view_radar_page, vg, false);
                vg.addView(view);
                int i = WeatherViewIds.base_view_radar_map_MapView;
                _RadarWebView radarWebView = (_RadarWebView) ViewBindings.findChildViewById(view, i);
                // Fails fast with a NullPointerException naming the resource id when the layout
                // lacks the radar view, so the holder never stores a null view.
                if (null == radarWebView) {
                    String name = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(name));
                }
                // binding is assigned before bindLifecycle runs below, and the helper's onCreate
                // reads card.binding to reach the web view.
                this.binding = new RadarViewHolder((_HelperRootView) view, radarWebView);
                this.owner = owner;
                FragmentActivity activity = (FragmentActivity) vg.getContext();
                setRootView((_HelperRootView) view);
                // The bind runs directly when already on the main thread. Otherwise a TaskRunnable
                // with code 9 is posted to the main looper.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    helper.bindLifecycle(owner);
                } else {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new TaskRunnable(this, 9));
                }
                // The radar card hides the fullscreen button. This requires the radar view's
                // layout to contain that id, or setVisibility throws NullPointerException.
                View button = radarWebView.findViewById(WeatherViewIds.base_radar_map_btn_fullscreen);
                button.setVisibility(View.GONE);
                break;
            }
            case 1: {
                // The byte argument only selects the overload that gives the helper mode 2, the
                // JMA map mode.
                LifecycleHelper helper = new WeatherViewLifecycleHelper(this, (byte) 0);
                this.lifecycleHelper = helper;
                Context context = vg.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(LayoutIds._base_view_jma_map_card, vg, false);
                vg.addView(view);
                int i = WeatherViewIds.base_jma_JmaMapWebView;
                _JmaMapWebView mapWebView = (_JmaMapWebView) ViewBindings.findChildViewById(view, i);
                if (null == mapWebView) {
                    String name = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(name));
                }
                // The JMA web view is stored as the holder's target, and both onCityChanged and
                // the helper cast it back to _JmaMapWebView.
                this.binding = new MultiRoleHolder((_HelperRootView) view, mapWebView);
                this.owner = owner;
                FragmentActivity activity = (FragmentActivity) vg.getContext();
                setRootView((_HelperRootView) view);
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    helper.bindLifecycle(owner);
                } else {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new TaskRunnable(this, 9));
                }
                break;
            }
        }
    }

    @Override
    public final void onCityUpdated(int i, int j, boolean b) {
        switch (mode) {
            default:
                break;
        }
    }

    @Override
    public final void onShow() {
        switch (mode) {
            default:
                break;
        }
    }

    @Override
    public final void onHide() {
        switch (mode) {
            default:
                break;
        }
    }

    @Override
    public final void applyStyle(float f, int i, int j) {
        switch (mode) {
            default:
                break;
        }
    }

    @Override
    public final void onCityChanged(int id) {
        switch (mode) {
            case 0: {
                RadarViewHolder holder = (RadarViewHolder) binding;
                _RadarWebView radarWebView = holder.webView;
                // Throws NullPointerException if AppGlobals.listeners is null, before any city
                // lookup.
                AppGlobals.listeners.getClass();
                // The city's state is looked up by id on every change and passed straight to the
                // web view.
                CityWeatherState data = CityListManager.findCityById(id);
                radarWebView.setWeatherData(data);
                break;
            }
            // Every mode other than 0 is handled as a JMA card, with binding cast to
            // MultiRoleHolder.
            default: {
                MultiRoleHolder holder = (MultiRoleHolder) binding;
                _JmaMapWebView mapWebView = (_JmaMapWebView) holder.target;
                AppGlobals.listeners.getClass();
                CityWeatherState data = CityListManager.findCityById(id);
                mapWebView.setWeatherData(data);
            }
        }
    }
}
