/*
 * A stateless function object, shared through INSTANCE, that tells whether the given Resources are
 * in night mode.
 */
package androidx.activity;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

/**
 * Default dark-mode check of the system bar styles (see SystemBarStyle): the resources' night mode is on.
 */
public final class DarkModeDetector implements Function1<Resources, Boolean> {
    public static final DarkModeDetector INSTANCE = new DarkModeDetector();

    @Override
    public final Boolean invoke(Resources resources) {
        // The mask keeps only the night bits, so the UI type bits don't affect the test.
        // UI_MODE_NIGHT_UNDEFINED and UI_MODE_NIGHT_NO both count as light.
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
