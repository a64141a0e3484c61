/*
 * Draws a vertical three-color gradient over the indicator rectangle it is handed, with the same
 * code whatever the type. The canvas is moved and scaled so the gradient, defined over 0 to 1000
 * local units, stretches from rectF.top minus i down to rectF.bottom.
 */
package app.hourly;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import app.tab.indicator.IndicatorHelper;

public final class GradientIndicator extends IndicatorHelper {

    /**
     * Made on the first draw with a non-null rectangle and reused for every later call.
     */
    public Paint mPaint;

    public final int type;

    public GradientIndicator(int i) {
        this.type = i;
    }

    @Override
    public final void drawIndicator(Canvas canvas, RectF rectF, int i) {
        switch (this.type) {
            case 0:
                // A null rectangle draws nothing.
                if (rectF != null) {
                    if (this.mPaint == null) {
                        Paint paint = new Paint();
                        this.mPaint = paint;
                        paint.setStyle(Paint.Style.FILL);
                        this.mPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, 1000.0f, new int[]{16777215, 436207615, 16777215}, null, Shader.TileMode.CLAMP));
                    }
                    // save and restore keep the translate and scale from affecting anything drawn
                    // on this canvas afterwards.
                    canvas.save();
                    // With top 100, i 40 and bottom 300, f is 60 and the scale is 240 / 1000 =
                    // 0.24, so local 0 lands at 60 and local 1000 at 300.
                    float f = rectF.top - i;
                    canvas.translate(0.0f, f);
                    canvas.scale(1.0f, (rectF.bottom - f) / 1000.0f);
                    // The rectangle reaches up to -1000 local units, where CLAMP repeats the first
                    // color above the gradient's start.
                    canvas.drawRect(rectF.left, -1000.0f, rectF.right, 1000.0f, this.mPaint);
                    canvas.restore();
                    return;
                }
                return;
            default:
                if (rectF != null) {
                    if (this.mPaint == null) {
                        Paint paint2 = new Paint();
                        this.mPaint = paint2;
                        paint2.setStyle(Paint.Style.FILL);
                        this.mPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, 1000.0f, new int[]{16777215, 436207615, 16777215}, null, Shader.TileMode.CLAMP));
                    }
                    canvas.save();
                    float f2 = rectF.top - i;
                    canvas.translate(0.0f, f2);
                    canvas.scale(1.0f, (rectF.bottom - f2) / 1000.0f);
                    canvas.drawRect(rectF.left, -1000.0f, rectF.right, 1000.0f, this.mPaint);
                    canvas.restore();
                    return;
                }
                return;
        }
    }
}
