/*
 * Builds and drives the air-quality page: the constructor inflates the page layout into the given
 * parent, looks up three groups of child views (current readings, daily list with pollutant
 * buttons, map card), wraps each group in a binding and a panel, and keeps the panels in one set.
 * Page events from the base helper (scroll styling, city change, city data update, show and hide)
 * are then passed on to every panel. Two fields are shared state: dayIndex, used as the id of the
 * displayed city, and isActive. checkLoadState reads both to request a reload of stale data and to
 * decide whether a loading Toast appears.
 */
package airquality;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.MultiRoleHolder;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.ui_helper.cos_view._DashBridgeView;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.util2.StatisticsHost;
import app.drawable.AppGlobals;
import app.drawable.LayoutIds;
import app.drawable.RadarStringRes;
import app.drawable.WeatherViewIds;

import androidx.viewbinding.ViewBindings;

import mapbinding.MapCardBinding;

import viewbinding.AirQualityViewBinding;

import app.page.BasePageHelper;
import pages.PageCallback;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Keeps no view fields of its own: every looked-up view goes into a binding that exactly one panel
 * receives, and the inflated root is handed to setRootView.
 */
public final class AirQualityPageHelper extends BasePageHelper {
    /**
     * Host activity, taken from the parent's context after the constructor has rejected any other
     * context type. It supplies the layout inflater and is the context of the loading Toast.
     */
    public final FragmentActivity activity;

    /**
     * Raw set of PageCallback panels, filled with exactly three entries at the end of a successful
     * constructor. As a HashSet it iterates in no guaranteed order, so no panel may rely on
     * another one being called first for the same event.
     */
    public final HashSet panels;

    /**
     * Despite its name, holds the id of the displayed city: onCityChanged stores it,
     * checkLoadState passes it to CityListManager.findCityById, panels receive it through
     * setCityId, and onCityUpdated compares incoming ids against it. It stays 0 until
     * onCityChanged is first called.
     */
    public int dayIndex;

    /**
     * Whether the page is shown (between onShow and onHide); the loading Toast needs it.
     */
    public boolean isActive;


    /**
     * Each required child view is looked up in turn, and id always holds the id looked up last.
     * When a lookup returns null, control falls out of the nested ifs to a throw that names that
     * resource. Only when every view is found are the bindings, the root view and the panels set
     * up. The lifecycleOwner argument is a Lifecycle and is passed to the map panel only.
     */
    public AirQualityPageHelper(final ViewGroup parent, Lifecycle lifecycleOwner) {
        this.panels = new HashSet();
        // This check runs before anything is inflated, so a rejected parent gets no child view
        // added.
        if (!(parent.getContext() instanceof FragmentActivity)) {
            throw new IllegalArgumentException("_AirQualityPageHelper:parent.getContext()必须是FragmentActivity，实际=" + parent.getContext());
        }
        this.activity = (FragmentActivity) parent.getContext();
        // Inflating with the parent but attachToRoot false gives the view layout params from
        // parent, and the next line attaches it explicitly. The layout's root must be a
        // _HelperRootView, because it is cast to that type once all lookups succeed.
        View v1 = activity.getLayoutInflater().inflate(LayoutIds._base_view_air_quality_page, parent, false);
        parent.addView(v1);

        {


            // 空气质量信息
            int id = WeatherViewIds.base_view_air_quality_page_daily;
            // Daily group: its container is searched for in the page root v1, and its six children
            // are then searched for inside that container v.
            View v = ViewBindings.findChildViewById(v1, id);
            if (v != null) {
                id = WeatherViewIds.base_air_quality_daily_btn_o3;
                AppCompatTextView btnO3 = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                if (btnO3 != null) {
                    id = WeatherViewIds.base_air_quality_daily_btn_pm10;
                    AppCompatTextView btnPm10 = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                    if (btnPm10 != null) {
                        id = WeatherViewIds.base_air_quality_daily_btn_pm25;
                        AppCompatTextView btnPm25 = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                        if (btnPm25 != null) {
                            id = WeatherViewIds.base_air_quality_daily_RecyclerView;
                            RecyclerView rvDaily = (RecyclerView) ViewBindings.findChildViewById(v, id);
                            if (rvDaily != null) {
                                id = WeatherViewIds.base_air_quality_daily_tv_title;
                                AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                                if (tvTitle != null) {
                                    id = WeatherViewIds.base_air_quality_ProgressBar;
                                    ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(v, id);
                                    if (progressBar != null) {
                                        // The trailing 5 is passed through unchanged to MultiRoleHolder. Its
                                        // meaning is not defined here.
                                        MultiRoleHolder viewBinding = new MultiRoleHolder((ConstraintLayout) v, btnO3, btnPm10, btnPm25, rvDaily, tvTitle, progressBar, 5);
                                        // Map group: v is reused and is searched for again in the
                                        // page root v1, not inside the daily container. If this
                                        // container is missing, control reaches the final throw,
                                        // which reads resources from v1 because v is null there.
                                        id = WeatherViewIds.base_view_air_quality_page_google_map;
                                        v = ViewBindings.findChildViewById(v1, id);
                                        if (v != null) {
                                            id = WeatherViewIds.base_google_map_btn_fullscreen;
                                            AppCompatImageView btnFullscreen = (AppCompatImageView) ViewBindings.findChildViewById(v, id);
                                            if (btnFullscreen != null) {
                                                id = WeatherViewIds.base_google_map_btn_reset;
                                                AppCompatImageView btnReset = (AppCompatImageView) ViewBindings.findChildViewById(v, id);
                                                if (btnReset != null) {
                                                    id = WeatherViewIds.base_google_map_GmsMapView;
                                                    _GmsMapView map = (_GmsMapView) ViewBindings.findChildViewById(v, id);
                                                    if (map != null) {
                                                        // Groups the map card's container, its fullscreen
                                                        // and reset buttons and the map view; only the map
                                                        // panel receives it.
                                                        MapCardBinding viewBinding2 = new MapCardBinding((ConstraintLayout) v, btnFullscreen, btnReset, map);
                                                        id = WeatherViewIds.base_view_air_quality_page_main;
                                                        // Main group: the current-reading container, whose
                                                        // 22 children below are all required. A missing
                                                        // child leads to the inner throw, because this v is
                                                        // non-null at that point.
                                                        v = ViewBindings.findChildViewById(v1, id);
                                                        if (v != null) {
                                                            id = WeatherViewIds.base_air_quality_DashBridgeView;
                                                            _DashBridgeView dashBridgeView = (_DashBridgeView) ViewBindings.findChildViewById(v, id);
                                                            if (dashBridgeView != null) {
                                                                id = WeatherViewIds.base_air_quality_iv_color_co;
                                                                AppCompatImageView ivColorCo = (AppCompatImageView) ViewBindings.findChildViewById(v, id);
                                                                if (ivColorCo != null) {
                                                                    id = WeatherViewIds.base_air_quality_iv_color_no2;
                                                                    AppCompatImageView ivColorNo2 = (AppCompatImageView) ViewBindings.findChildViewById(v, id);
                                                                    if (ivColorNo2 != null) {
                                                                        id = WeatherViewIds.base_air_quality_iv_color_o3;
                                                                        AppCompatImageView ivColorO3 = (AppCompatImageView) ViewBindings.findChildViewById(v, id);
                                                                        if (ivColorO3 != null) {
                                                                            id = WeatherViewIds.base_air_quality_iv_color_pm10;
                                                                            AppCompatImageView ivColorPm10 = (AppCompatImageView) ViewBindings.findChildViewById(v, id);
                                                                            if (ivColorPm10 != null) {
                                                                                id = WeatherViewIds.base_air_quality_iv_color_pm25;
                                                                                AppCompatImageView ivColorPm25 = (AppCompatImageView) ViewBindings.findChildViewById(v, id);
                                                                                if (ivColorPm25 != null) {
                                                                                    id = WeatherViewIds.base_air_quality_iv_color_so2;
                                                                                    AppCompatImageView ivColorSo2 = (AppCompatImageView) ViewBindings.findChildViewById(v, id);
                                                                                    if (ivColorSo2 != null) {
                                                                                        id = WeatherViewIds.base_air_quality_tv_aqi;
                                                                                        AppCompatTextView tvAqi = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                                                                                        if (tvAqi != null) {
                                                                                            id = WeatherViewIds.base_air_quality_tv_category;
                                                                                            AppCompatTextView tvCategory = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                                                                                            if (tvCategory != null) {
                                                                                                id = WeatherViewIds.base_air_quality_tv_des;
                                                                                                AppCompatTextView tvDes = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                                                                                                if (tvDes != null) {
                                                                                                    id = WeatherViewIds.base_air_quality_tv_key_co;
                                                                                                    AppCompatTextView tvKeyCo = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                                                                                                    if (tvKeyCo != null) {
                                                                                                        id = WeatherViewIds.base_air_quality_tv_key_no2;
                                                                                                        AppCompatTextView tvKeyNo2 = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                                                                                                        if (tvKeyNo2 != null) {
                                                                                                            id = WeatherViewIds.base_air_quality_tv_key_o3;
                                                                                                            AppCompatTextView tvKeyO3 = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                                                                                                            if (tvKeyO3 != null) {
                                                                                                                id = WeatherViewIds.base_air_quality_tv_key_pm10;
                                                                                                                AppCompatTextView tvKeyPm10 = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                                                                                                                if (tvKeyPm10 != null) {
                                                                                                                    id = WeatherViewIds.base_air_quality_tv_key_pm25;
                                                                                                                    AppCompatTextView tvKeyPm25 = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                                                                                                                    if (tvKeyPm25 != null) {
                                                                                                                        id = WeatherViewIds.base_air_quality_tv_key_so2;
                                                                                                                        AppCompatTextView tvKeySo2 = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                                                                                                                        if (tvKeySo2 != null) {
                                                                                                                            id = WeatherViewIds.base_air_quality_tv_value_co;
                                                                                                                            AppCompatTextView tvValueCo = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                                                                                                                            if (tvValueCo != null) {
                                                                                                                                id = WeatherViewIds.base_air_quality_tv_value_no2;
                                                                                                                                AppCompatTextView tvValueNo2 = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                                                                                                                                if (tvValueNo2 != null) {
                                                                                                                                    id = WeatherViewIds.base_air_quality_tv_value_o3;
                                                                                                                                    AppCompatTextView tvValueO3 = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                                                                                                                                    if (tvValueO3 != null) {
                                                                                                                                        id = WeatherViewIds.base_air_quality_tv_value_pm10;
                                                                                                                                        AppCompatTextView tvValuePm10 = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                                                                                                                                        if (tvValuePm10 != null) {
                                                                                                                                            id = WeatherViewIds.base_air_quality_tv_value_pm25;
                                                                                                                                            AppCompatTextView tvValuePm25 = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                                                                                                                                            if (tvValuePm25 != null) {
                                                                                                                                                id = WeatherViewIds.base_air_quality_tv_value_so2;
                                                                                                                                                AppCompatTextView tvValueSo2 = (AppCompatTextView) ViewBindings.findChildViewById(v, id);
                                                                                                                                                if (tvValueSo2 != null) {
                                                                                                                                                    // Bundles the gauge view, six colour images and
                                                                                                                                                    // fifteen text views: AQI, category and description,
                                                                                                                                                    // plus a key and a value for each of CO, NO2, O3,
                                                                                                                                                    // PM10, PM2.5 and SO2. The container v itself is not
                                                                                                                                                    // passed in.
                                                                                                                                                    AirQualityViewBinding viewBinding3 = new AirQualityViewBinding(dashBridgeView, ivColorCo, ivColorNo2, ivColorO3, ivColorPm10, ivColorPm25, ivColorSo2, tvAqi, tvCategory, tvDes, tvKeyCo, tvKeyNo2, tvKeyO3, tvKeyPm10, tvKeyPm25, tvKeySo2, tvValueCo, tvValueNo2, tvValueO3, tvValuePm10, tvValuePm25, tvValueSo2);
                                                                                                                                                    // setRootView is reached only after every lookup has
                                                                                                                                                    // succeeded, so a constructor that throws never gets
                                                                                                                                                    // here. The cast fails with ClassCastException if
                                                                                                                                                    // the layout's root is of another type.
                                                                                                                                                    setRootView((_HelperRootView) v1);
                                                                                                                                                    // Each panel gets only its own binding. Adding them
                                                                                                                                                    // in this order does not fix the order in which the
                                                                                                                                                    // set later hands them to callbacks.
                                                                                                                                                    this.panels.add(new AirQualityCurrentPanel(viewBinding3));
                                                                                                                                                    this.panels.add(new AirQualityDailyPanel(viewBinding));
                                                                                                                                                    this.panels.add(new AirQualityMapPanel(viewBinding2, lifecycleOwner));
                                                                                                                                                    // This return is the only normal exit; a failed
                                                                                                                                                    // check anywhere above ends at one of the two throws
                                                                                                                                                    // below.
                                                                                                                                                    return;
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // Reached when the main container exists but one of
                                                            // its children is missing. id names that child, and
                                                            // v is the non-null container, so its resources can
                                                            // be used.
                                                            throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any daily or map view, or the main container itself, is missing. v may
            // be null here, so the resource name is read through the page root v1, and id again
            // names the first view not found.
            throw new NullPointerException("Missing required view with ID: ".concat(v1.getResources().getResourceName(id)));
        }
    }

    /**
     * Passes the three scroll values to every panel unchanged; this helper does no styling of its
     * own.
     */
    @Override // pagehelper.BasePageHelper
    public final void applyStyle(float scrollFraction, int position, int scrollOffset) {
        Iterator it = this.panels.iterator();
        while (it.hasNext()) {
            ((PageCallback) it.next()).applyStyle(scrollFraction, position, scrollOffset);
        }
    }

    /**
     * Bit 64 of nodeType is the flag checkLoadState tests, so a load check runs only when the
     * update is for the displayed city and carries that bit. Example: with dayIndex 7, an update
     * (7, 0x41) triggers the check because 0x41 & 64 is 64, while (7, 0x01) and (3, 0x41) do not.
     * All panels are notified in every case, including for other cities.
     */
    @Override // pagehelper.BasePageHelper
    public final void onCityUpdated(int stateType, int nodeType, boolean isCurrentDay) {
        if (stateType == this.dayIndex && (nodeType & 64) != 0) {
            checkLoadState();
        }
        Iterator it = this.panels.iterator();
        while (it.hasNext()) {
            ((PageCallback) it.next()).onCityDataChanged(stateType, nodeType);
        }
    }

    /**
     * Clears each panel's isActive before its onHidden. A panel's pause logic therefore already
     * sees itself as inactive.
     */
    @Override // pagehelper.BasePageHelper
    public final void onHide() {
        // Once isActive is false, a later checkLoadState still dispatches the reload but shows no
        // Toast while the page is hidden.
        this.isActive = false;
        for (PageCallback pageCallback : (HashSet<PageCallback>) this.panels) {
            pageCallback.isActive = false;
            pageCallback.onHidden();
        }
    }

    /**
     * Sets isActive before onShown, so work a panel starts while resuming sees itself as active.
     */
    @Override // pagehelper.BasePageHelper
    public final void onShow() {
        // Set before the panel loop, so any checkLoadState that runs from this point on may show
        // the loading Toast again.
        this.isActive = true;
        for (PageCallback pageCallback : (HashSet<PageCallback>) this.panels) {
            pageCallback.isActive = true;
            pageCallback.onShown();
        }
    }

    /**
     * The new id is stored before checkLoadState, which reads this.dayIndex; swapping the two
     * lines would check the previous city. Panels receive the id only after the check, so a reload
     * may already have been dispatched when they switch.
     */
    @Override // pagehelper.BasePageHelper
    public final void onCityChanged(int dayIndex) {
        this.dayIndex = dayIndex;
        checkLoadState();
        Iterator it = this.panels.iterator();
        while (it.hasNext()) {
            ((PageCallback) it.next()).setCityId(dayIndex);
        }
    }

    /**
     * Looks up the displayed city, and an unknown id returns at once with no reload and no Toast.
     * When the city reports stale data under flag 64, tasks for that same flag are dispatched, and
     * a short loading Toast follows only while the page is active. Called from onCityChanged and
     * from onCityUpdated when an update matches.
     */
    public final void checkLoadState() {
        int dayIndex = this.dayIndex;
        StatisticsHost snapshot = AppGlobals.weatherSettings;

        snapshot.getClass();
        CityWeatherState cityById = CityListManager.findCityById(dayIndex);
        if (cityById == null) {
            return;
        }
        // Only zero versus non-zero matters here: any stale bit returned for mask 64 starts a
        // reload.
        if (cityById.getStaleFlags(64) != 0) {
            cityById.dispatchTasks(64);
            if (this.isActive) {
                // Duration 0 is Toast.LENGTH_SHORT. A new Toast is shown for every qualifying
                // check, including repeated ones in quick succession.
                Toast.makeText(this.activity, RadarStringRes.Accu_Loading, 0).show();
            }
        }
    }
}
