package com.google.android.gms.common;

import android.graphics.ImageDecoder;

/**
 * ImageDecoder calls (API 28+), kept apart so that callers check the API level first: o() lets
 * the decoder use hardware bitmaps, B() keeps the pixels in software memory.
 */
public final class a_2 {

    private a_2() {
    }

    public static void o(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void B(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
