// Stand-in for Play services maps: a map that draws nothing but keeps its markers, circles, camera and listeners, and reports taps on markers.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class GoogleMap {
    public static final int MAP_TYPE_TERRAIN = 3;

    private static final float MAX_ZOOM = 21f;

    private final View host;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final AtomicReference<InfoWindowAdapter> infoWindowAdapter = new AtomicReference<>();
    private final Runnable cameraIdle = new Runnable() {
        @Override
        public void run() {
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        }
    };
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 2f, 0f, 0f);
    private float minZoom = 2f;
    private int mapType = 1;
    private MapStyleOptions mapStyle;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMarkerClickListener onMarkerClickListener;

    /** host is the view that shows the map; its size and density drive the projection. */
    GoogleMap(View host) {
        this.host = host;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        this.mapType = type;
    }

    /** The stand-in draws no tiles, so any style is taken. */
    public boolean setMapStyle(MapStyleOptions style) {
        this.mapStyle = style;
        return true;
    }

    public void setMinZoomPreference(float minZoomPreference) {
        this.minZoom = minZoomPreference;
        if (cameraPosition.zoom < minZoom) {
            moveCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition.target, minZoom));
        }
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.onCameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter.set(adapter);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The camera jumps at once; as in the SDK, the idle listener hears of it afterwards on the main thread. */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition, minZoom, MAX_ZOOM);
        mainHandler.removeCallbacks(cameraIdle);
        mainHandler.post(cameraIdle);
    }

    /** Nothing is drawn, so the animation ends where it starts: the move is made at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, infoWindowAdapter);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public void clear() {
        markers.clear();
        circles.clear();
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, host.getWidth(), host.getHeight(), host.getResources().getDisplayMetrics().density);
    }

    /**
     * A tap at (x, y) of the map view: the top-most marker within 24 dp goes to the click
     * listener; unless the listener consumes it, the camera centres on the marker and its info
     * window opens, as in the SDK. Returns whether a marker was hit.
     */
    boolean onTap(float x, float y) {
        Projection projection = getProjection();
        float radius = 24f * host.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point point = projection.toScreenLocation(marker.getPosition());
            if (Math.hypot(point.x - x, point.y - y) <= radius) {
                boolean consumed = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
                if (!consumed) {
                    animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    marker.showInfoWindow();
                }
                return true;
            }
        }
        return false;
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
