/*
 * Identity transformation shared through a single instance: transform returns the resource it is
 * given whatever the requested size, and adds nothing to the disk cache key.
 */
package app.image.decode;

import android.content.Context;

import app.load.FormatRefreshTask;

import app.util2.ResourceHolder;

import java.security.MessageDigest;

public final class NoOpTransformation implements FormatRefreshTask {

    public static final NoOpTransformation INSTANCE = new NoOpTransformation();

    @Override
    public final ResourceHolder transform(Context context, ResourceHolder resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
