package com.airbnb.lottie;

import android.content.Context;

/**
 * Holds the context handed to the background-picture loader and the animation file cache (not
 * part of Lottie).
 * <pre>
 * new ContextHolder(context); ContextHolder.b: the held context
 * </pre>
 */
public final class ContextHolder {
    public final Context b;

    public ContextHolder(Context context) {
        this.b = context;
    }
}
