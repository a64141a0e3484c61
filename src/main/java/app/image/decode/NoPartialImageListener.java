/*
 * Makes ImageDecoder fail rather than return a partially decoded image.
 */
package app.image.decode;

import android.graphics.ImageDecoder;

public final class NoPartialImageListener implements ImageDecoder.OnPartialImageListener {
    public final boolean onPartialImage(ImageDecoder.DecodeException exception) {
        return false;
    }
}
