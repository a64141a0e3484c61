/*
 * Connects the consent SDK's failure callback to AdsStartHandler. The FormError is never read, and
 * onAdsReady is called just as it would be on success, so a failed consent fetch never blocks the
 * start sequence.
 */
package androidx.core.view;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import launcher.AdsStartHandler;

/**
 * The app's consent listener that the shrinker made (no library class): when the consent
 * status can't be fetched, the start goes on without it.
 */
public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final AdsStartHandler startHandler;

    public ConsentFailureListener(AdsStartHandler startHandler) {
        this.startHandler = startHandler;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        startHandler.onAdsReady();
    }
}
