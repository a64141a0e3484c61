// Stand-in for UMP consent: the consent form; there is never a form to show here.
package com.google.android.ump;

/**
 * No show method here, unlike the library's ConsentForm.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
