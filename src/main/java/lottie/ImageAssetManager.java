/*
 * Keeps the image folder and the image asset map for an animation drawable and lets callers attach
 * bitmaps to assets by id. The constructor adopts the given map and a context only when the
 * drawable callback is a View; bitmap updates are serialized on one lock shared by every instance.
 */
package lottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieImageAsset;

import java.util.HashMap;

import logging.Logger;

public final class ImageAssetManager {
    public static final Object LOCK = new Object();

    public final String imagesFolder;
    public final Context context;
    public final HashMap imageAssets;

    public ImageAssetManager(Drawable.Callback callback, String imagesFolderPath, HashMap imageAssets) {
        // Adds a trailing slash, so "images" becomes "images/"; null or empty paths are kept as
        // they are.
        if (!TextUtils.isEmpty(imagesFolderPath) && imagesFolderPath.charAt(imagesFolderPath.length() - 1) != '/') {
            imagesFolderPath = imagesFolderPath + '/';
        }
        this.imagesFolder = imagesFolderPath;

        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = new HashMap();
            this.context = null;
            return;
        }
        this.context = ((View) callback).getContext();
        this.imageAssets = imageAssets;
    }

    public final void updateBitmap(String id, Bitmap bitmap) {
        // The id must be a key in imageAssets, or get returns null and setBitmap cannot be called
        // on it.
        synchronized (LOCK) {
            ((LottieImageAsset) (imageAssets.get(id))).setBitmap(bitmap);
        }
    }

}
