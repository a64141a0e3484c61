/*
 * A text view that always reports itself as focused, so a marquee line keeps scrolling without
 * holding focus.
 */
package com.fenvaro.air.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeText extends AppCompatTextView {
    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TextView runs its marquee only for a focused or selected view.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
