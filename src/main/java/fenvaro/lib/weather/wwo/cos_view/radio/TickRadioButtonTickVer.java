/*
 * Draws a TickRadioButton as a ring that fills in and then shows a tick. onDrawImp spends the
 * first half of the progress blending the ring from the unchecked to the checked colour while
 * thickening its stroke until the circle is solid. It spends the second half growing the tick from
 * nothing to full size. Across the whole range the circle dips to 85% of the view's short side at
 * the midpoint and returns to full size at both ends.
 */
package fenvaro.lib.weather.wwo.cos_view.radio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import weatherkit.core.common.base.Drawables;
import weatherkit.core.common.base.draw.DrawUtils;

public class TickRadioButtonTickVer extends TickRadioButton {

    public Paint bgPaint;
    public Drawable tickDrawable;
    public int colorGrey = 0xFF2A2A2A;
    public int colorBlue = 0xFF2582FF;


    public TickRadioButtonTickVer(Context context) {
        super(context);
        init();
    }

    private void init() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(0xFF2582FF);
        bgPaint.setStyle(Paint.Style.STROKE);
        tickDrawable = ContextCompat.getDrawable(getContext(), Drawables.base_drawable_radio_button_tick);

    }


    /**
     * Colours of the ring when checked and when not (the data source preview uses orange on
     * translucent white).
     */
    public final void setBgColor(int checkedColor, int uncheckedColor) {
        colorBlue = checkedColor;
        colorGrey = uncheckedColor;
        invalidate();
    }

    private static final float MIN_RADIUS_SHAKE = 0.85f;

    @Override
    public void onDrawImp(Canvas canvas, float progress) {
        // colorP goes from 0 to 1 over progress 0 to 0.5, tickP from 0 to 1 over 0.5 to 1, and
        // shake is 1 at both ends and 0 at 0.5.
        float colorP = progress > 0.5f ? 1 : (progress * 2);
        float tickP = progress < 0.5f ? 0 : ((progress - 0.5f) * 2);
        float shake = Math.abs(progress - 0.5f) * 2;
        float radius = MIN_RADIUS_SHAKE + shake * (1 - MIN_RADIUS_SHAKE);
        float minR = Math.min(canvas.getWidth(), canvas.getHeight()) * radius;
        float lineR = minR / 2;
        // The stroke runs from minR/12 to lineR; at full width the stroke, centred at lineR minus
        // half of it, covers everything out to lineR, so the ring becomes a disc. E.g. a 48 px
        // view at progress 0.75 gives a radius factor of 0.925, minR 44.4, lineR 22.2, a stroke of
        // 22.2 and a tick of 22.2 px.
        float lineWidth = minR / 12 + (lineR - minR / 12) * colorP;
        bgPaint.setColor(ColorUtils.blendARGB(colorGrey, colorBlue, colorP));
        bgPaint.setStrokeWidth(lineWidth);
        canvas.drawCircle(canvas.getWidth() / 2f, canvas.getHeight() / 2f, lineR - lineWidth / 2, bgPaint);
        if (tickP > 0) {
            minR *= tickP;
            DrawUtils.drawCentered(canvas, tickDrawable, canvas.getWidth() / 2f, canvas.getHeight() / 2f, minR, minR);
        }
    }

    public TickRadioButtonTickVer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TickRadioButtonTickVer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TickRadioButtonTickVer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
