/*
 * LocationListener whose behaviour is chosen by kind. Kind 0 serves a SystemLocationProvider's
 * single-update request, and any other kind moves an activity's map camera to the new location.
 * The provider, status and enable callbacks do nothing.
 */
package app.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase;

public final class LocationListenerAdapter implements LocationListener {
    public final int kind;
    /**
     * Cast in onLocationChanged to SystemLocationProvider for kind 0 and to MapSearchActivityBase
     * otherwise; a mismatched target throws ClassCastException.
     */
    public final Object target;

    public LocationListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLocationChanged(Location location) {
        switch (this.kind) {
            case 0: {
                SystemLocationProvider provider = (SystemLocationProvider) this.target;
                // Stops the provider before reporting, so its pending timeoutTask cannot also fire
                // after this fix.
                provider.stopUpdates();
                if (provider.listener != null) {
                    provider.listener.onLocationFound(provider, location);
                    return;
                }
                return;
            }
            default: {
                MapSearchActivityBase activity = (MapSearchActivityBase) this.target;
                GoogleMap googleMap = activity.googleMap;
                // Zoom level 9 centred on the fix; googleMap must already be set, or this throws.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(location.getLatitude(), location.getLongitude()), 9.0F));
                return;
            }
        }
    }

    @Override
    public void onProviderDisabled(String string) {
    }

    @Override
    public void onProviderEnabled(String string) {
    }

    @Override
    public void onStatusChanged(String string, int n, Bundle bundle) {
    }
}
