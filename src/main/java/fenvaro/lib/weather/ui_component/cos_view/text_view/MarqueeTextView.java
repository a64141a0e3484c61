/*
 * Adds forced focus to FontScaleTextView so long single-line titles keep scrolling even while
 * another view holds focus.
 */
package fenvaro.lib.weather.ui_component.cos_view.text_view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Font-scaled text view for titles that scroll when they are too long (ellipsize="marquee").
 */
public class MarqueeTextView extends FontScaleTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Marquee scrolling only runs on a focused view, so returning true keeps the text scrolling
     * without real focus.
     */
    @Override
    public boolean isFocused() {
        // Any other code asking this view isFocused() also gets true.
        return true;
    }
}
