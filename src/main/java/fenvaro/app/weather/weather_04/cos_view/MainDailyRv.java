/*
 * A nested RecyclerView that, on every touch event, tells its nearest MainPageRv ancestor not to
 * intercept, so the gesture stays with this list. The ancestor is found by walking up the parent
 * chain and is cached once found.
 */
package fenvaro.app.weather.weather_04.cos_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public class MainDailyRv extends RecyclerView {
    private MainPageRv parent;

    public MainDailyRv(Context context) {
        super(context);
        init();
    }

    public MainDailyRv(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainDailyRv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Recurses up through View parents and returns null when the chain ends without a MainPageRv.
     * In that case the lookup runs again on the next event.
     */
    private static MainPageRv findParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof MainPageRv) {
            return (MainPageRv) parent;
        } else if (parent instanceof View) {
            return findParent((View) parent);
        }

        return null;
    }

    private void init() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (parent == null) {
            parent = findParent(this);
        }
        // Keep the enclosing page list from intercepting touches meant for this list.
        if (parent != null) {
            // The request is repeated on each event because ViewGroup clears this flag when a new
            // gesture begins. It is also passed on up through the ancestor's own parents.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
