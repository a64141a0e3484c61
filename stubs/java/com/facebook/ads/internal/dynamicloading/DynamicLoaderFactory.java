// Stand-in for Facebook Audience Network: the loader of the SDK's implementation; here media views get one that shows nothing.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.MediaView;
import com.facebook.ads.internal.api.MediaViewApi;
import com.facebook.ads.internal.api.MediaViewConstructorParams;

public final class DynamicLoaderFactory {
    private DynamicLoaderFactory() {
    }

    public static DynamicLoader makeLoader(Context context) {
        return new DynamicLoader() {
            @Override
            public MediaViewApi createMediaViewApi() {
                return new MediaViewApi() {
                    @Override
                    public void initialize(MediaViewConstructorParams params, MediaView mediaView) {
                        // No Audience Network ad is served, so the media view stays empty.
                    }
                };
            }
        };
    }
}
