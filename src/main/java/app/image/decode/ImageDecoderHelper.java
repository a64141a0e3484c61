package app.image.decode;

import android.graphics.ImageDecoder;

/**
 * ImageDecoder helper methods.
 * */
public abstract class ImageDecoderHelper {
    /**
     * Sets the low-RAM memory policy, letting the decoder trade quality for a smaller bitmap.
     */
    public static void setLowMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    // Only casts the given object; the result is not used.
    public static void toSource(Object resourceId) {
        ImageDecoder.Source source = (ImageDecoder.Source) resourceId;
    }
}
