/*
 * Draws 250 snowflakes drifting down the upper half of the view, each with its own depth scale,
 * opacity, size, column, tilt and phase fixed at construction. drawFrame needs the flake bitmap in
 * drawables[0] and returns without drawing until that slot is set. onLayout supplies the size used
 * for every placement.
 */
package app.weather.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.LinearInterpolator;

import app.resources.DrawableIds;
import fenvaro.app.weather.weather_04.cos_view.WeatherBackgroundAnimView;

import java.util.Random;

public class SnowflakeAnim extends LoopAnimView {
    public final Paint paint;
    public final BitmapDrawable[] drawables;
    public final float[][] flakes;

    public int width;
    public int height;

    public SnowflakeAnim(Context context_04, float scale) {
        // The loop length is ten times the screen height, at least 12800, divided by scale: a 2400
        // px screen with scale 2 gives 12000.
        super((int) (Math.max(context_04.getResources().getDisplayMetrics().heightPixels * 10, 12800f) / scale), new LinearInterpolator());
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.drawables = new BitmapDrawable[1];
        this.flakes = new float[250][6];

        final Random random = new Random();

        for (int i = 0; i < 250; i++) {
            flakes[i][0] = 1f + 2f * random.nextFloat();
            flakes[i][1] = 1f * random.nextFloat() * 0.5f + 0.5f;
            flakes[i][2] = 1f + random.nextFloat() * 1.5f;
            // The column is chosen so that scaling by flake[0] about the center stays on screen;
            // scale 2 limits it to 0.25 to 0.75.
            flakes[i][3] = (1 / flakes[i][0]) * random.nextFloat() + (1f - (1 / flakes[i][0])) / 2f;
            flakes[i][4] = random.nextFloat() * 90f - 45f;
            flakes[i][5] = random.nextFloat();
        }

        paint.setStrokeWidth(1);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xffffffff);

        WeatherBackgroundAnimView.getDrawable(context_04, DrawableIds.bg_anim_snow_flake, this.drawables, 0);
    }

    @Override
    public final void drawFrame(Canvas canvas, float progress, float alpha) {
        final BitmapDrawable drawables = this.drawables[0];
        if (drawables == null) {
            return;
        }

        canvas.save();

        final float alpha2 = alpha * alpha;

        for (float[] flake : flakes) {
            canvas.save();
            canvas.scale(flake[0], flake[0], this.width / 2f, this.height / 2f);
            // Rotating about the center tilts the whole fall line of the flake, by up to 45
            // degrees either way.
            canvas.rotate(flake[4], this.width / 2f, this.height / 2f);

            final float translateX = this.width * flake[3];

            float progress0 = flake[5] + progress;
            if (progress0 > 1) {
                progress0 -= 1;
            }
            final float translateY = this.height / 2f * progress0;

            // Flakes fade as they fall and reach 0 opacity at the end of their path.
            final float alpha0 = 1 - progress0 * progress0;
            final float scale = Math.abs(flake[0] - 2f);

            // Scales near 1 or 3 add opacity and scales near 2 add none: scale 1.5, base 0.8 and
            // progress 0.5 at full alpha give 0.65 * 0.75 * 255 = 124.
            int drawablesAlpha = (int) (alpha0 * ((flake[1] + scale) / 2f) * 255f * alpha2);
            paint.setAlpha(drawablesAlpha);

            // Each flake is 1 to 2.5 percent of the view width and shrinks with the square of
            // alpha.
            final float size = this.width * flake[2] / 100f * alpha2;
            paint.setStrokeWidth(size);

            drawables.setAlpha(drawablesAlpha);
            com.bumptech.glide.CallbackBase.drawCentered(canvas, drawables, translateX, translateY, size, size);
            drawables.setAlpha(255);
            canvas.restore();
        }

        canvas.restore();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            width = right - left;
            height = bottom - top;
        }
    }
}
