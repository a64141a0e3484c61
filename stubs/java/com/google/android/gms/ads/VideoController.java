// Stand-in for Google Mobile Ads: the video controls of an ad view; keeps the mute state.
package com.google.android.gms.ads;

public final class VideoController {
    private boolean muted;

    public void mute(boolean mute) {
        this.muted = mute;
    }
}
