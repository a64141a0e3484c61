/*
 * Renders text badges, circles and camera moves on a GoogleMap, using the map view only for
 * display density. addMarker draws a pill-shaped bitmap, adds it to the map as a marker and
 * records it by coordinate in markers. clear empties that record along with the map, so the two
 * stay in step. getVisibleBounds reads the current projection, so it reflects the camera after any
 * move.
 */
package app.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Pair;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

/**
 * Draws the app's overlays on a Google map: value badges (a coloured rounded label with a short
 * text, e.g. a magnitude or an AQI value), circles, and camera moves to a place.
 */
public final class MapMarkerManager {
    /**
     * Zoom used when the camera is moved to a place.
     */
    public static final float PLACE_ZOOM = 9.0f;

    public final _GmsMapView mapView;
    public final GoogleMap googleMap;
    /**
     * Badges by position (latitude, longitude), so a place gets one badge only.
     */
    public final HashMap<Pair<Double, Double>, Marker> markers = new HashMap<>();

    public MapMarkerManager(_GmsMapView mapView, GoogleMap googleMap) {
        this.mapView = mapView;
        this.googleMap = googleMap;
    }

    /**
     * Adds a badge showing text in the given colour; title and snippet feed the info window, and
     * the first tag (if any) is kept on the marker for click handlers.
     */
    public final Marker addMarker(double latitude, double longitude, int color, String text, String title, String snippet, Object... tags) {
        // Sizes are given in dp and scaled by density, so a text size of 12 becomes 36 px at
        // density 3.
        float density = mapView.getResources().getDisplayMetrics().density;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setFakeBoldText(true);
        float padding = 4 * density;
        // Example at density 2: the text size is 24 px and padding is 8 px, so a text measuring 30
        // px gives a width of 46 and a height of 40.
        int width = (int) (textPaint.measureText(text) + padding * 2);
        int height = (int) (textPaint.getTextSize() + padding * 2);
        // The width is at least the height, so a short text still gets a full pill. For example, a
        // 10 px text at density 2 gives a width of 26, but the bitmap is 40 wide.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, height), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(color);
        // A corner radius of half the height rounds both ends into semicircles.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), height), height / 2f, height / 2f, background);
        // The text is centred in the possibly widened bitmap. ascent is negative, so padding minus
        // ascent places the baseline one ascent below the top padding.
        canvas.drawText(text, (bitmap.getWidth() - textPaint.measureText(text)) / 2f, padding - textPaint.ascent(), textPaint);
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .title(title)
                .snippet(snippet)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // addMarker may return null. In that case no tag is set, nothing is recorded and null is
        // returned.
        Marker marker = googleMap.addMarker(options);
        if (marker != null) {
            if (tags != null && tags.length > 0) {
                // Only the first tag is stored, and any further tags are ignored.
                marker.setTag(tags[0]);
            }
            markers.put(new Pair<>(latitude, longitude), marker);
        }
        return marker;
    }

    public final void addCircle(double latitude, double longitude, int strokeColor, int fillColor, double radius) {
        // The radius is in metres, as CircleOptions defines it. The stroke width is one dp
        // expressed in pixels, which is the display density.
        googleMap.addCircle(new CircleOptions()
                .center(new LatLng(latitude, longitude))
                .radius(radius)
                .strokeColor(strokeColor)
                .strokeWidth(mapView.getResources().getDisplayMetrics().density)
                .fillColor(fillColor));
    }

    /**
     * Removes every overlay from the map.
     */
    public final void clear() {
        // The record is cleared too, because GoogleMap.clear removes every marker, circle and
        // other overlay from the map.
        markers.clear();
        googleMap.clear();
    }

    /**
     * The camera always zooms to PLACE_ZOOM; animate only chooses between an animated move and an
     * instant jump.
     */
    public final void moveCamera(double latitude, double longitude, boolean animate) {
        LatLng target = new LatLng(latitude, longitude);
        if (animate) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, PLACE_ZOOM));
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, PLACE_ZOOM));
        }
    }

    /**
     * The visible area as (south-west, north-east) corners.
     */
    public final Pair<LatLng, LatLng> getVisibleBounds() {
        // latLngBounds is the smallest box around the visible region. With a tilted camera, it
        // therefore covers more than is actually shown.
        LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
        return new Pair<>(bounds.southwest, bounds.northeast);
    }
}
