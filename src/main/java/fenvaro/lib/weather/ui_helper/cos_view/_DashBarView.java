/*
 * Draws a vertical round-capped bar that grows up from the bottom, with a text label centred above
 * its top. The bar's x position and thickness are fractions of the view width. Its height is a
 * fraction of the height left after room is reserved for the label. Setters skip unchanged values
 * and otherwise invalidate, so onDraw recomputes everything from the fields.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Objects;

public class _DashBarView extends View {

    public _DashBarView(Context context) {
        super(context);
        init();
    }

    public _DashBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public _DashBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public _DashBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private int barColor;
    private int textColor;
    private float barWeight = 0.25f;
    private float barBias = 0.5f;
    private float textSizeOrigin;
    private float textSizeScale = 1f;
    private float textPadding;
    /**
     * Fraction of the free height the bar fills; starts at 1, full height.
     */
    private float valueSch = 1;
    private String text = "--";

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private void init() {
        barColor = 0xff666666;
        textColor = 0xffffffff;
        textSizeOrigin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        textPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

        textPaint.setTextSize(textSizeOrigin * textSizeScale);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        barPaint.setColor(barColor);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float barWeightPx = getWidth() * barWeight;
        float barBiasPx = getWidth() * barBias;
        barPaint.setStrokeWidth(barWeightPx);
        // Room kept above the bar for one line of text plus padding.
        float textHeight = textPaint.descent() - textPaint.ascent() + textPadding;
        float barHeightContent = getHeight() - textHeight;
        float barHeight = barHeightContent * valueSch;

        // Round caps reach half the stroke width past each end, so both ends move inward by that
        // much to keep the caps inside the view.
        float y0 = getHeight() - barWeightPx / 2f;
        float y1 = getHeight() - barHeight + barWeightPx / 2f;
        // When the bar is shorter than its own thickness the ends would cross; this collapses it
        // to a single capped dot.
        if (y1 > y0) y1 = y0;

        canvas.drawLine(barBiasPx, y0, barBiasPx, y1, barPaint);
        // Baseline is set so the text's descent ends one padding above the bar's upper end point.
        canvas.drawText(text,
                barBiasPx,
                y1 - textPadding - textPaint.descent(),
                textPaint);
    }

    public void setBarColor(int color) {
        if (color == barColor) return;
        barColor = color;
        barPaint.setColor(barColor);
        invalidate();
    }

    public void setBarWeight(float weight, float bias) {
        if (weight == barWeight && bias == barBias) {
            return;
        }
        barWeight = weight;
        barBias = bias;
        invalidate();
    }

    public void setText(String value) {
        if (Objects.equals(text, value)) return;
        text = value;
        invalidate();
    }

    public void setTextStyle(int color, float sizeScale) {
        if (color == textColor && sizeScale == textSizeScale) return;
        textColor = color;
        textSizeScale = sizeScale;
        textPaint.setTextSize(textSizeOrigin * textSizeScale);
        textPaint.setColor(textColor);
        invalidate();
    }

    /**
     * Normalises value within min..max, multiplies by scale and maps the result onto 0.15..1, so
     * the minimum still shows a stub. E.g. value 20, min 10, max 30, scale 1 gives 0.5 * 0.85 +
     * 0.15 = 0.575. Values outside the range are not clamped.
     */
    public void setValue(double value, double min, double max, float scale) {
        double mx = max;
        if (mx < min) mx = min;

        float t = (float) ((value - min) / (mx - min) * 0.85f * scale + 0.15f);
        if (valueSch == t) return;
        valueSch = t;
        invalidate();
    }
}
