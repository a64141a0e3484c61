/*
 * Sends cancel and dismiss callbacks to one of several owner objects, chosen by an int kind that
 * is fixed at construction. onCancel does one of three things: it marks an ads helper finished, it
 * cancels a city search's pending update request or clears its query, or it stops a map search's
 * pending controller. onDismiss clears a location list's dialog reference only when that reference
 * matches the dismissed dialog.
 */
package fenvaro.lib.weather.base.utils;

import fenvaro.app.weather.weather_04.fragment.city_management.CitySearchActivity;
import fenvaro.lib.weather.base.base_activity.MapSearchActivity;

import app.citymanager.UpdateRequest;

import app.weather.ui2.MapSearchController;

import app.weather.ui2.LocationListFragment;

import app.dialog.BaseDialog;

// One callback type for several targets; kind selects how target is handled.
public final class ActionDispatcher extends com.bumptech.glide.CallbackBase {
    /**
     * The owner object is cast blindly to the type that kind selects, so a mismatched pair throws
     * ClassCastException on the first callback.
     */
    public final Object target;
    public final int kind;

    public ActionDispatcher(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public void onCancel() {
        Object target = this.target;
        // Each case casts target to a fixed type: 0 ActivityAdsHelper, 1 CitySearchActivity, 4
        // MapSearchActivity. Kind 3 is handled only in o; no caller builds kind 2.
        switch (this.kind) {
            case 0:
                ((ActivityAdsHelper) target).finished = true;
                return;
            case 1:
                CitySearchActivity activity = (CitySearchActivity) target;
                UpdateRequest weatherRequest = activity.weatherRequest;
                // When a request is in flight, only that request is cancelled; the query and
                // resources are cleared only when there is no request.
                if (weatherRequest != null) {
                    weatherRequest.cancel();
                } else {
                    activity.query = null;
                    activity.releaseResources();
                }
                return;
            case 4:
                MapSearchController pendingAction = ((MapSearchActivity) target).pendingRequest;
                if (pendingAction != null) {
                    // The controller is flagged stopped before its request is cancelled, and it
                    // stays flagged even when it has no request.
                    pendingAction.stopped = true;
                    UpdateRequest request = pendingAction.request;
                    if (request != null) {
                        request.cancel();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        switch (this.kind) {
            case 3:
                LocationListFragment fragment = (LocationListFragment) this.target;
                // The check compares references, so a dialog that has since been replaced leaves
                // the field untouched.
                if (fragment.dialog == dialog) {
                    fragment.dialog = null;
                }
            default:
                return;
        }
    }
}
