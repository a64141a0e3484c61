/*
 * Paints a SwapRadioView as a rounded grey track with a rounded yellow thumb inset inside it. The
 * track fills the whole canvas, and the thumb covers one of count equal slices at the animated
 * position, shrunk by a padding on every side. setColor changes both colours and repaints.
 */
package fenvaro.lib.weather.wwo.cos_view.radio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

public class SwapRadioViewCorners extends SwapRadioView {
    public int trackColor = 0x4D666666;
    public int thumbColor = 0xFFFFEE00;
    public Paint paint;
    public float padding;
    public float radius;

    public SwapRadioViewCorners(Context context) {
        super(context);
        init();
    }

    /**
     * Private, so it does not replace SwapRadioView's own init; each constructor runs the base one
     * through super and then this one. Padding is 2 dp and the corner radius 6 dp, both converted
     * to pixels.
     */
    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }


    @Override
    public void drawThumb(Canvas canvas, float progress, float count) {
        paint.setColor(thumbColor);
        float widthSize = canvas.getWidth() + 0f;
        // Each slice is width / count; with width 300, count 3 and progress 1.5, the thumb spans
        // 150 to 250 before padding.
        float widthIe = widthSize / count;
        float itemStart = widthIe * progress;
        float itemEnd = itemStart + widthIe;
        // Using radius minus padding keeps the thumb's corners concentric with the track's, so the
        // gap stays even around the curve.
        canvas.drawRoundRect(itemStart + padding, padding, itemEnd - padding, canvas.getHeight() - padding, this.radius - padding, this.radius - padding, paint);
    }

    @Override
    public void drawTrack(Canvas canvas) {
        paint.setColor(trackColor);
        canvas.drawRoundRect(0, 0, canvas.getWidth(), canvas.getHeight(), this.radius, this.radius, paint);
    }

    public void setColor(int thumbColor, int bgColor) {
        trackColor = bgColor;
        this.thumbColor = thumbColor;
        invalidate();
    }

    public SwapRadioViewCorners(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwapRadioViewCorners(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SwapRadioViewCorners(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
