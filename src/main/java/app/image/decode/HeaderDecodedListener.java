/*
 * Configures each Android ImageDecoder decode once the image header is known, using options
 * captured at construction: it picks hardware or software allocation, a low-RAM memory policy for
 * RGB_565 requests, a target size and a target color space. The constructor reads every option
 * once from EncodeOptions into final fields, so later changes to that options object do not reach
 * a listener already built. onHeaderDecoded then combines those fields with the size and color
 * space reported in the header.
 */
package app.image.decode;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;

import app.load.DailyPageController;
import app.load.EncodeOptions;

import app.load.bitmap.DecodeOptions;
import app.load.bitmap.HardwareDecider;
import app.load.bitmap.PollutantPresenter;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {

    public final int overrideWidth;

    public final int overrideHeight;

    public final boolean allowHardware;

    public final PreferredColorSpace colorSpace;

    public final DecodeFormat decodeFormat;

    public final PollutantPresenter scaleCalculator;

    public final HardwareDecider hardwareDecider = HardwareDecider.getInstance();

    public HeaderDecodedListener(int overrideWidth, int overrideHeight, EncodeOptions options) {
        this.overrideWidth = overrideWidth;
        this.overrideHeight = overrideHeight;
        decodeFormat = (DecodeFormat) options.get(DecodeOptions.DECODE_FORMAT);
        scaleCalculator = (PollutantPresenter) options.get(PollutantPresenter.OPTION);
        DailyPageController allowHardwareDailyPageControllerKey = DecodeOptions.ALLOW_HARDWARE_CONFIG;
        // A missing hardware option counts as false; the null check comes before the unboxing
        // cast, which would otherwise throw.
        allowHardware = options.get(allowHardwareDailyPageControllerKey) != null
                && ((Boolean) options.get(allowHardwareDailyPageControllerKey));
        colorSpace = (PreferredColorSpace) options.get(DecodeOptions.PREFERRED_COLOR_SPACE);
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        if (hardwareDecider.isHardwareConfigAllowed(overrideWidth, overrideHeight, allowHardware, false))
            decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        else
            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);

        if (decodeFormat == DecodeFormat.PREFER_RGB_565)
            ImageDecoderHelper.setLowMemoryPolicy(decoder);

        // Returning false from this listener makes the decoder fail on incomplete or corrupt input
        // instead of handing back a partly decoded image.
        decoder.setOnPartialImageListener(new NoPartialImageListener());

        final Size size = info.getSize();
        // Integer.MIN_VALUE stands for the original size
        int targetWidth = overrideWidth == Integer.MIN_VALUE ? size.getWidth() : overrideWidth;
        int targetHeight = overrideHeight == Integer.MIN_VALUE ? size.getHeight() : overrideHeight;
        // The same factor scales both axes, so the output keeps the source aspect ratio; for
        // example a 4000x3000 header with factor 0.25 yields 1000x750, and Math.round turns 0.3333
        // x 1000 = 333.3 into 333.
        final float scaleFactor = scaleCalculator.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);

        final int outWidth = Math.round(scaleFactor * size.getWidth());
        final int outHeight = Math.round(scaleFactor * size.getHeight());
        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
            size.getWidth();
            size.getHeight();
        }

        decoder.setTargetSize(outWidth, outHeight);
        if (colorSpace != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                // Display P3 is chosen only when it was requested and the header reports a
                // wide-gamut color space; every other case, including a null header color space,
                // decodes to sRGB.
                decoder.setTargetColorSpace(ColorSpace.get(colorSpace == PreferredColorSpace.DISPLAY_P3
                                && info.getColorSpace() != null
                                && info.getColorSpace().isWideGamut()
                        ? ColorSpace.Named.DISPLAY_P3
                        : ColorSpace.Named.SRGB));
            } else if (Build.VERSION.SDK_INT >= 26) {
                ColorSpace.Named srgb = ColorSpace.Named.SRGB;
                decoder.setTargetColorSpace(ColorSpace.get(srgb));
            }
        }
    }
}
