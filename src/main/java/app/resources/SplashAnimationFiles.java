/*
 * Overrides the inherited getLottieFiles so each call returns a new one-element array of paths.
 */
package app.resources;

import app.weather.ui2.SplashFragment;

public class SplashAnimationFiles extends SplashFragment {

    @Override
    public final String[] getLottieFiles() {
        return new String[] {
            "lottie/splash_04.json",
        };
    }
}
