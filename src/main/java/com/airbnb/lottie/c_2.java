package com.airbnb.lottie;

import android.content.Context;

/**
 * Holds the context handed to the background-picture loader and the animation file cache (not
 * part of Lottie).
 * <pre>
 * new c_2(context); c_2.b: the held context
 * </pre>
 */
public final class c_2 {
    public final Context b;

    public c_2(Context context) {
        this.b = context;
    }
}
