/*
 * Draws 150 falling rain streaks as short gradient lines on a canvas tilted by ten degrees. Each
 * streak's depth scale, column and starting phase are picked once at construction, and drawFrame
 * places them using the size that onLayout records.
 */
package app.weather.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.animation.LinearInterpolator;

import java.util.Random;

public final class RainStreakAnim extends LoopAnimView {
    public final float[][] streaks;
    public final Paint paint;

    public int width, height;

    public RainStreakAnim(Context context_04) {
        // The loop length passed up is the screen height in pixels, floored at 2000: a 2400 px
        // screen gives 2400, a 1600 px screen gives 2000.
        super((int) (Math.max(context_04.getResources().getDisplayMetrics().heightPixels, 2000.0F) / 1.0F), new LinearInterpolator());

        this.streaks = new float[150][4];
        final Random random = new Random();
        for (int i = 0; i < 150; i++) {
            streaks[i][0] = 1f + 2f * random.nextFloat();
            // The column is chosen so that scaling by streak[0] about the center still lands on
            // screen; for scale 2 it falls in 0.25 to 0.75, which maps to 0 to the full width.
            streaks[i][1] = (1 / streaks[i][0]) * random.nextFloat() + (1f - (1 / streaks[i][0])) / 2f;
            streaks[i][2] = random.nextFloat();
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Shader coordinates follow the canvas translation in drawFrame, so the fade from
        // transparent at the tail to bright at the head moves with each 128 px line.
        paint.setShader(new LinearGradient(0, -128, 0, 0, new int[]{0x00FFFFFF, 0x33000000 | 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        paint.setColor(0xffffffff);
        paint.setStrokeWidth(1);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void drawFrame(Canvas canvas, float progress, float alpha) {
        canvas.save();

        canvas.rotate(-10, this.width / 2f, this.height / 2f);

        paint.setAlpha((int) (255 * alpha));

        for (float[] streak : streaks) {
            canvas.save();
            canvas.scale(streak[0], streak[0], this.width / 2f, this.height / 2f);

            float translateX = this.width * streak[1];

            float progress0 = streak[2] + progress;
            if (progress0 > 1) {
                progress0 -= 1;
            }

            canvas.save();

            // Y runs from 0 to height + 128, so each line starts just above the top edge and ends
            // fully below the bottom.
            canvas.translate(translateX, (this.height + 128) * progress0);
            canvas.scale(alpha, alpha);
            canvas.drawLine(0, -128, 0, 0, paint);
            canvas.restore();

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
