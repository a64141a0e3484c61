/*
 * Wraps one context in a final field, to pass it along as a single object.
 */
package com.airbnb.lottie;

import android.content.Context;

/**
 * Holds the context handed to the background-picture loader and the animation file cache (not
 * part of Lottie).
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
