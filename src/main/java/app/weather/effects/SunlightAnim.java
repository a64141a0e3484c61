/*
 * Swings one sunlight drawable back and forth around the top-right corner of the view. onLayout
 * stores the width and sets needsLayout. The next frame with the drawable loaded computes its
 * bounds once, and every frame rotates and scales it about that corner.
 */
package app.weather.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import app.resources.DrawableIds;
import fenvaro.app.weather.weather_04.cos_view.WeatherBackgroundAnimView;

public final class SunlightAnim extends LoopAnimView {
    public final Drawable[] drawables;

    public float pivotX;
    public float width;
    public boolean needsLayout;

    public SunlightAnim(Context context) {
        super(180000, new LinearInterpolator());
        this.drawables = new Drawable[1];
        this.needsLayout = false;
        WeatherBackgroundAnimView.getDrawable(context, DrawableIds.bg_an_sunlight, this.drawables, 0);
    }

    @Override
    public final void drawFrame(Canvas canvas, float progress, float alpha) {
        final Drawable borderDrawable = this.drawables[0];
        if (borderDrawable != null) {
            if (this.needsLayout) {
                this.needsLayout = false;

                final float pivotX = this.width;
                this.pivotX = pivotX;

                // For a 1080 px view the drawable is 1329 by 1311 px, shifted right by 357 and up
                // by 315, which gives bounds 108, -315, 1437, 996.
                final float scaledWidth = pivotX * 443f / 360f;
                final float scaledHeight = scaledWidth / 443f * 437f;

                final float offsetX = 0.26862305f * scaledWidth;
                final float offsetY = -scaledHeight * 0.2402746f;

                borderDrawable.setBounds((int) (pivotX - scaledWidth + offsetX), (int) (0f + offsetY), (int) (pivotX + offsetX), (int) (0f + scaledHeight + offsetY));
            }

            canvas.save();

            // The angle goes from 45 degrees at progress 0 to -45 at 0.5 and back to 45 at 1.
            final float angle = -45 + 90f * Math.abs(1 - progress * 2f);
            canvas.rotate(angle, this.pivotX, 0f);

            final float scale = alpha;
            // Fading out shrinks the light toward the same corner.
            canvas.scale(scale, scale, this.width, 0);

            final int borderAlpha = (int) (255f * alpha);
            borderDrawable.setAlpha(borderAlpha);
            borderDrawable.draw(canvas);
            canvas.restore();
        }

    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            this.needsLayout = true;
            this.width = right - left;
        }
    }
}
