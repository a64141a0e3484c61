// Stand-in for Facebook Audience Network: the implementation behind a MediaView.
package com.facebook.ads.internal.api;

import com.facebook.ads.MediaView;

public interface MediaViewApi {
    void initialize(MediaViewConstructorParams params, MediaView mediaView);
}
