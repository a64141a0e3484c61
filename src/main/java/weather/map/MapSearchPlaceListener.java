/*
 * Does a two-step reverse geocode of one map point with a single object. The first run, on any
 * thread other than the main one, fills places from the geocoder and posts this object to the main
 * thread. The second run there shows the first usable place name and enables search only when
 * something was found. The screen's placeListener field marks the newest lookup, so a result that
 * arrives after a newer lookup started, or after the screen began finishing, is dropped.
 */
package weather.map;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.work.db.ToolbarBinding;
import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase;

/**
 * Looks up the place under the map centre: the geocoder runs on a worker thread, the result is
 * shown on the main thread, and only the newest lookup of the screen is shown.
 */
public final class MapSearchPlaceListener implements Runnable {
    public final MapSearchActivityBase activity;
    public final LatLng location;
    /**
     * Written on the first thread before the post and read on the main thread; it stays null until
     * that first step finishes, so the main-thread step must not run first.
     */
    public ArrayList<Address> places;

    public MapSearchPlaceListener(MapSearchActivityBase activity, LatLng location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public final void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ArrayList<Address> found = new ArrayList<>();
            try {
                List<Address> list = new Geocoder(activity, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 5);
                if (list != null) {
                    found.addAll(list);
                }
            } catch (Exception ignored) {
                // No geocoder service or no network: the place stays unnamed.
            }
            places = found;
            new Handler(Looper.getMainLooper()).post(this);
            return;
        }
        if (activity.isFinishing() || activity.placeListener != this) {
            return;
        }
        activity.mapHelper = new ToolbarBinding(places, location);
        String name = null;
        // For each address the name falls back from locality to sub-admin area, admin area and
        // country; the first address with any non-empty name wins.
        for (Address address : places) {
            name = address.getLocality();
            if (TextUtils.isEmpty(name)) {
                name = address.getSubAdminArea();
            }
            if (TextUtils.isEmpty(name)) {
                name = address.getAdminArea();
            }
            if (TextUtils.isEmpty(name)) {
                name = address.getCountryName();
            }
            if (!TextUtils.isEmpty(name)) {
                break;
            }
        }
        activity.getCityNameView().setText(name == null ? "" : name);
        activity.getSearchButton().setEnabled(!places.isEmpty());
    }
}
