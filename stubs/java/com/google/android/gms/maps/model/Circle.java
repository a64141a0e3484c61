// Stand-in for Play services maps: a circle on the stand-in map.
package com.google.android.gms.maps.model;

public final class Circle {
    private final LatLng center;
    private final double radius;
    private final int strokeColor;
    private final float strokeWidth;
    private final int fillColor;

    /** Made by GoogleMap.addCircle. */
    public Circle(CircleOptions options) {
        this.center = options.center;
        this.radius = options.radius;
        this.strokeColor = options.strokeColor;
        this.strokeWidth = options.strokeWidth;
        this.fillColor = options.fillColor;
    }
}
