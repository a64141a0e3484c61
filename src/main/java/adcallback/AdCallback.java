/*
 * Reports to whoever asked for a full-screen ad whether the ad was closed or was skipped.
 */
package adcallback;

/**
 * Told how a full-screen ad the app asked to show ends: dismissed by the user, or skipped
 * (it could not be shown).
 */
public interface AdCallback {
    void onAdDismissed();

    void onAdSkipped();
}
