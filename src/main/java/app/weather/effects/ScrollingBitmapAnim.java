/*
 * Scrolls a set of bitmap layers sideways across the view, each layer wrapping from the left edge
 * back to the right at its own speed. drawFrame draws nothing until every slot in bitmaps is
 * non-null. onLayout stores the size and sets needsLayout, and the next complete frame sizes the
 * bitmaps and computes the scroll range once.
 */
package app.weather.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

import fenvaro.app.weather.weather_04.cos_view.WeatherBackgroundAnimView;

public abstract class ScrollingBitmapAnim extends LoopAnimView {
    public final BitmapDrawable[] bitmaps;
    public boolean needsLayout;

    public final float spacing;
    public float minOffset;
    public float maxOffset;
    public float height;
    public float width;

    public ScrollingBitmapAnim(Context ctx, int[] bitmapIds) {
        super(200000, new LinearInterpolator());
        this.bitmaps = new BitmapDrawable[bitmapIds.length];

        for (int i = 0; i < bitmapIds.length; i++) {
            WeatherBackgroundAnimView.getDrawable(ctx, bitmapIds[i], this.bitmaps, i);
        }
        this.spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, ctx.getResources()
                .getDisplayMetrics());

        float _density = ctx.getResources().getDisplayMetrics().density;
    }

    @Override
    public final void drawFrame(Canvas canvas, float progress, float alpha) {
        for (BitmapDrawable bm : bitmaps) {
            if (bm == null) {
                return;
            }
        }
        if (needsLayout) {
            needsLayout = false;
            float maxWidth = 0.0F;
            for (BitmapDrawable bm : bitmaps) {
                // Each bitmap is sized as if laid out for a 360-unit-wide screen: a 180 px wide
                // bitmap in a 1080 px view becomes 540 px wide, with its height kept in
                // proportion.
                int scaledWidth = (int) (bm.getBitmap()
                        .getWidth() / 360.0F * width);
                int scaledHeight = scaledWidth * bm.getIntrinsicHeight() / bm.getIntrinsicWidth();
                bm.setBounds(0, 0, scaledWidth, scaledHeight);
                maxWidth = Math.max((float) scaledWidth, maxWidth);
            }
            // A copy at minOffset sits fully off the left edge and one at maxOffset fully off the
            // right, each with spacing to spare.
            minOffset = -maxWidth - spacing;
            maxOffset = Math.max(maxWidth, width) + spacing;
        }
        int i = 0;
        for (BitmapDrawable bm : bitmaps) {
            // Layer i crosses i + 1 times per loop and is phase-shifted by a quarter per layer:
            // progress 0.6 for i = 1 gives frac(0.85 * 2) = 0.7.
            float localOffset = progress + i * 0.25F;
            localOffset -= (int) localOffset;
            localOffset *= ++i;
            localOffset -= (int) localOffset;

            canvas.save();
            if (alpha < 1.0F) {
                // While fading out, layers zoom in, and later layers zoom more: alpha 0.5 on the
                // second layer gives scale 2.
                float s = (1.0F - alpha) * (float) i + 1.0F;
                canvas.scale(s, s, this.width / 2.0F, this.height / 3.0F);
                bm.setAlpha((int) (alpha * alpha * 255.0F));
            }

            float translateX = minOffset * localOffset;

            canvas.translate(translateX, 0.0f);
            bm.draw(canvas);

            // The second copy slides from maxOffset to 0 while the first goes from 0 to minOffset,
            // so the layer wraps without a gap; the translate is relative, hence the minus
            // translateX.
            canvas.translate((maxOffset * (1.0f - localOffset)) - translateX, 0.0f);
            bm.draw(canvas);

            // The reset is needed because setAlpha above runs only while fading.
            bm.setAlpha(255);
            canvas.restore();
        }
    }

    // ---------------------- Layout ----------------------

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            width = (right - left);
            height = (bottom - top);
            needsLayout = true;
        }

    }
}
