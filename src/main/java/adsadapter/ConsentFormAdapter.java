/*
 * Lets a caller check for an ad network's consent form and show it, hearing its events through
 * FormCallback.
 */
package adsadapter;

import android.app.Activity;

import adscallback.FormCallback;

/**
 * The part of an ad source that can show its network's privacy (consent) form.
 */
public interface ConsentFormAdapter {
    boolean isFormAvailable();

    /**
     * Returns false when no form could be shown.
     */
    boolean showForm(Activity activity, FormCallback callback);
}
