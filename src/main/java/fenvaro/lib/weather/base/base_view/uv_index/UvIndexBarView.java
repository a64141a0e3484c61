/*
 * Draws a horizontal UV index scale: a bar drawable across the view, labels 0 to 12 in steps of
 * two under it, and a cursor drawable showing the current value at the matching spot. Every size
 * comes from the text height fixed in init, so onMeasure and onDraw repeat the same arithmetic and
 * must be changed together. In a right-to-left layout, positions are mirrored across the view
 * width. setUvIndex stores the value and asks for a redraw.
 */
package fenvaro.lib.weather.base.base_view.uv_index;

import app.util.StringUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.ids.DrawableIds;

import androidx.core.content.ContextCompat;

public class UvIndexBarView  extends View {
    private int uvIndex;
    private float ascent;
    private float cursorPadding;
    private float descent;
    private Paint textPaint;
    private Drawable barDrawable;
    private Drawable cursorDrawable;
    public UvIndexBarView(Context context) {
        super(context);
        init();
    }
    public UvIndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public UvIndexBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public UvIndexBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        // The size is 12sp converted to pixels. Ascent and descent are read right after it, so
        // they match this size and must be read again if it changes.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        descent = textPaint.descent();
        ascent = textPaint.ascent();

        cursorPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        barDrawable = ContextCompat.getDrawable(getContext(), DrawableIds.base_ic_uv_index_bar);
        cursorDrawable = ContextCompat.getDrawable(getContext(), DrawableIds.base_ic_uv_index_cursor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        // Ascent is negative, so descent minus ascent is one text line; the cursor box is twice
        // that. unitWidth equals rectHeight, which makes the cursor square. Half of it is kept as
        // a margin on each side, so a cursor at 0 or 12 stays inside the view.
        float rectHeight = (descent - ascent)*2;
        float unitWidth =  rectHeight/48 * 48;

        float marginLeftRight = unitWidth/2;

        float barRectWidth =getWidth()- marginLeftRight*2;
        // The bar keeps a 630 by 20 aspect ratio. For example, a 660px view with a 32px cursor box
        // gives 16px margins, a 628px bar and a bar height of about 19.9.
        float barRectHeight = barRectWidth/630f * 20;

        com.bumptech.glide.CallbackBase.drawInRect(canvas, barDrawable, marginLeftRight, 0, marginLeftRight + barRectWidth, barRectHeight);

        float tvBottom = barRectHeight +rectHeight/2 + cursorPadding;
        // Label i sits i twelfths of the bar width from the bar's left end, so 6 falls at the
        // centre. In RTL the same distance is measured from the view's right edge, and the cursor
        // below uses the same formula.
        for (int i = 0; i <= 12; i += 2) {
            if (rtl){
                com.bumptech.glide.CallbackBase.drawTextCentered(canvas, StringUtils.concatInt(i, ""), getWidth() - (marginLeftRight + i * barRectWidth / 12), tvBottom, textPaint);
            }else {
                com.bumptech.glide.CallbackBase.drawTextCentered(canvas,  StringUtils.concatInt(i, ""), marginLeftRight + i * barRectWidth / 12, tvBottom, textPaint);
            }
        }
        float centerX = rtl?getWidth()-(marginLeftRight + uvIndex * barRectWidth / 12):(marginLeftRight + uvIndex * barRectWidth / 12);

        com.bumptech.glide.CallbackBase.drawCentered(canvas, cursorDrawable, centerX, tvBottom,unitWidth,rectHeight);
        com.bumptech.glide.CallbackBase.drawTextCentered(canvas, "" + uvIndex, centerX, tvBottom, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width =  MeasureSpec.getSize(widthMeasureSpec);;
        float rectHeight = (descent - ascent)*2;
        float unitWidth =  rectHeight/48 * 48;
        float marginLeftRight = unitWidth/2;

        float barRectWidth =width- marginLeftRight*2;
        float barRectHeight = barRectWidth/630f * 20;
        // The cursor box is centred on tvBottom, so its lower edge is at barRectHeight +
        // rectHeight + cursorPadding. The extra pixel covers the int truncation, and the width is
        // the spec size whatever its mode.
        setMeasuredDimension(width,(int)(barRectHeight + rectHeight + cursorPadding + 1));
    }

    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
        invalidate();
    }
}
