/*
 * Holds two constant navigation bar scrims: a mostly opaque white and a half-transparent
 * near-black.
 */
package androidx.activity;

import android.graphics.Color;

/**
 * Default scrims of the navigation bar over an edge-to-edge window: a light one and a dark one.
 */
public final class EdgeToEdgeScrims {
    /**
     * Alpha 0xe6 is 230 of 255, about 90 percent opaque. The dark scrim's 0x80 is about 50
     * percent.
     */
    public static final int DEFAULT_LIGHT_SCRIM = Color.argb(0xe6, 0xFF, 0xFF, 0xFF);
    public static final int DEFAULT_DARK_SCRIM = Color.argb(0x80, 0x1b, 0x1b, 0x1b);

    private EdgeToEdgeScrims() {
    }
}
