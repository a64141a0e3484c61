// Stand-in for Play services maps: a marker on the stand-in map; its info window comes from the map's InfoWindowAdapter.
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class Marker {
    private final List<Marker> owner;
    private final AtomicReference<GoogleMap.InfoWindowAdapter> infoWindowAdapter;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final float zIndex;
    private final BitmapDescriptor icon;
    private Object tag;
    private View infoWindow;

    /**
     * Made by GoogleMap.addMarker: owner is the map's marker list and infoWindowAdapter the
     * adapter the map holds at the time a window is shown.
     */
    public Marker(MarkerOptions options, List<Marker> owner, AtomicReference<GoogleMap.InfoWindowAdapter> infoWindowAdapter) {
        this.owner = owner;
        this.infoWindowAdapter = infoWindowAdapter;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.zIndex = options.zIndex;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Builds the window through the map's adapter, the whole window first and else its contents. */
    public void showInfoWindow() {
        GoogleMap.InfoWindowAdapter adapter = infoWindowAdapter.get();
        View view = null;
        if (adapter != null) {
            view = adapter.getInfoWindow(this);
            if (view == null) {
                view = adapter.getInfoContents(this);
            }
        }
        // With no adapter, or with both its methods giving null, the window stays null here; the
        // library then shows its default window with title and snippet.
        infoWindow = view;
    }

    public void remove() {
        infoWindow = null;
        owner.remove(this);
    }
}
