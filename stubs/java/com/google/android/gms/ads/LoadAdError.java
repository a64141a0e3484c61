// Stand-in for Google Mobile Ads: the error a failed load reports (the stand-ins report code 3, no fill).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
