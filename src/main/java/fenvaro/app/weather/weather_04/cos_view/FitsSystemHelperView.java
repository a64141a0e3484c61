/*
 * An invisible container that holds a full-size inner FrameLayout and attaches a
 * SystemBarInsetsListener to that child's layout changes. Its public static navHeight and
 * statusHeight start at -1, and the two spacer views treat any negative value as not yet known.
 */
package fenvaro.app.weather.weather_04.cos_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.weather.effects.SystemBarInsetsListener;

public class FitsSystemHelperView extends FrameLayout {
    public static final String TAG = FitsSystemHelperView.class.getSimpleName();

    public static int navHeight = -1;
    public static int statusHeight = -1;

    public FitsSystemHelperView(Context context) {
        super(context);
        init();
    }

    public FitsSystemHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FitsSystemHelperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FitsSystemHelperView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setVisibility(View.INVISIBLE);

        View contentView = new FrameLayout(getContext());
        LayoutParams params = new LayoutParams(-1, -1);
        // attachViewToParent adds the child without requesting layout. The -1 values mean
        // MATCH_PARENT, so the child follows the helper's bounds and its listener fires when those
        // bounds change.
        attachViewToParent(contentView, 0, params);

        contentView.addOnLayoutChangeListener(new SystemBarInsetsListener(this, 0));
    }
}
