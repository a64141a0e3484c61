/*
 * Draws 100 twinkling, slowly spinning stars in the upper half of the view, plus a comet that
 * crosses once per loop. Star parameters are drawn once at construction, and onLayout stores the
 * size and builds the gradient for the comet tail. drawFrame skips the stars or the comet while
 * the matching drawable slot is still null.
 */
package app.weather.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

import app.resources.DrawableIds;
import fenvaro.app.weather.weather_04.cos_view.WeatherBackgroundAnimView;

import java.util.Random;

public final class ShootingStarAnim extends LoopAnimView {
    public final float[][] stars;
    public final Drawable[] drawables;
    public final Paint paint;
    public final float sizeDp;
    public final int sizePx;

    public int width;
    public int height;
    public boolean firstFrame = true;

    public ShootingStarAnim(Context context_04) {
        super(10000, new LinearInterpolator());
        // Per star: x fraction, y fraction, size factor from 1 to 3, twinkle phase, and a spin
        // count from 0 to 4.
        this.stars = new float[100][5];

        final Random random = new Random();

        for (int i = 0; i < 100; i++) {
            stars[i][0] = random.nextFloat();
            final float factor = random.nextFloat();
            // Multiplying two random values biases the y fraction toward small values, so stars
            // crowd toward the top.
            stars[i][1] = (random.nextFloat() * 0.5f + 0.5f) * factor;
            stars[i][2] = 1 + random.nextFloat() * 2f;
            // Using the mean of the x and y fractions as the phase makes nearby stars twinkle
            // roughly together.
            stars[i][3] = (stars[i][0] + stars[i][1]) / 2f;
            stars[i][4] = random.nextInt(5);
        }

        this.drawables = new Drawable[2];
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WeatherBackgroundAnimView.getDrawable(context_04, DrawableIds.bg_anim_star, this.drawables, 0);
        WeatherBackgroundAnimView.getDrawable(context_04, DrawableIds.bg_anim_star_comet, this.drawables, 1);

        sizeDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, context_04.getResources()
                .getDisplayMetrics());
        sizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context_04.getResources()
                .getDisplayMetrics());

        paint.setStrokeWidth(sizePx / 3f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void drawFrame(Canvas canvas, float unused, float alpha) {
        final float alpha2 = alpha * alpha;
        Drawable trgDrawable = this.drawables[0];
        if (trgDrawable != null) {
            for (float[] star : stars) {
                canvas.save();
                // Stars keep a 5 px margin from the sides and stay in the top half, starting 3 px
                // below the top edge.
                final float translateX = 5 + (this.width - 10) * star[0];
                final float translateY = 3 + (this.height / 2f) * star[1];
                final float size = (star[2] * sizeDp) / 2f;

                canvas.scale(alpha2, alpha2, translateX, translateY);

                float progress = (unused + star[3]);
                if (progress > 1) {
                    progress -= 1;
                }

                final float progress2 = 1 - Math.abs(1f - progress * 2f);
                // Opacity dips once per loop: 1 at phase 0, 0.75 at 0.25, 0 at 0.5, and back to 1
                // at 1.
                final float result = (1 - progress2 * progress2);

                trgDrawable.setAlpha((int) (result * 255 * alpha2));
                // A star with spin count 4 turns 360 degrees per loop at full alpha; a count of 0
                // never turns.
                canvas.rotate(star[4] * unused * alpha2 * 90f, translateX, translateY);
                trgDrawable.setBounds((int) (translateX - size), (int) (translateY - size), (int) (translateX + size), (int) (translateY + size));
                trgDrawable.draw(canvas);
                trgDrawable.setAlpha(255);
                canvas.restore();
            }
        }

        Drawable comet = this.drawables[1];
        if (comet != null) {
            if (firstFrame) {
                firstFrame = false;
                comet.setBounds(-sizePx, -sizePx, sizePx, sizePx);
            }

            // The comet shows only while unused lies between 0.25 and 0.3; 0.275 gives progress 1,
            // the midpoint of its path.
            final float progress = 10 * unused * 4 - 10;
            if (progress > 0 && progress < 2) {
                canvas.save();

                comet.setAlpha((int) (255 * alpha2));
                paint.setAlpha((int) (255 * alpha2));

                final float trgHeight = this.height / 10f;
                // The comet travels from the right edge to one width past the left, dropping from
                // a tenth to three tenths of the height.
                canvas.translate(this.width * (1 - progress), trgHeight + trgHeight * progress);
                comet.draw(canvas);
                // The tail points back along the path with the same slope as the motion, and it
                // fades along its length because the gradient is set in local coordinates.
                canvas.drawLine(0, 0, this.width, -trgHeight, paint);
                comet.setAlpha(255);
                canvas.restore();
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            width = right - left;
            height = bottom - top;

            final LinearGradient shader = new LinearGradient(0, 0, this.width, 0f, new int[]{0xFFFFFFFF, 0x0014164B}, null, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }
}
