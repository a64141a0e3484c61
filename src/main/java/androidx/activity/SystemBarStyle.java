/*
 * An immutable value for one system bar: a scrim colour for light mode and one for dark mode, plus
 * the function that tells the two modes apart.
 */
package androidx.activity;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

/**
 * Style of one system bar drawn over an edge-to-edge window (the app's copy of a newer
 * androidx.activity SystemBarStyle, which this version of the library lacks): the scrim colours
 * for light and dark mode and how dark mode is detected.
 */
public final class SystemBarStyle {
    public final int lightScrim;
    public final int darkScrim;
    public final Function1<Resources, Boolean> detectDarkMode;

    public SystemBarStyle(int lightScrim, int darkScrim, Function1<Resources, Boolean> detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    /**
     * Picks a scrim by the caller's flag, for example getScrim(true) returns darkScrim.
     * detectDarkMode is not consulted here.
     */
    public final int getScrim(boolean isDark) {
        return isDark ? darkScrim : lightScrim;
    }
}
