/*
 * A plain AppCompatTextView subclass that adds one field. The three constructors only pass through
 * to the parent, so the view can be built from code or from XML.
 */
package fenvaro.lib.weather.remote_view.ui.cos_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.LayoutIds;

/**
 * Place holder of a clock in a widget skin: the skin is drawn into a bitmap, so the widget shows a
 * live TextClock (clockLayout) at this view's place, size and colour instead.
 */
public class _RemoteClockAnchorView extends AppCompatTextView {
    /**
     * Defaults to widget_remote_text_clock; reassigning it gives this anchor another clock layout.
     */
    public int clockLayout = LayoutIds.widget_remote_text_clock;

    public _RemoteClockAnchorView(Context context) {
        super(context);
    }

    public _RemoteClockAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public _RemoteClockAnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
