/*
 * A RecyclerView with no behavior beyond the base class. Its type is what MainDailyRv looks for
 * among its ancestors when it blocks touch interception.
 */
package fenvaro.app.weather.weather_04.cos_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MainPageRv extends RecyclerView {
    public MainPageRv(Context context) {
        super(context);
        init();
    }

    public MainPageRv(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainPageRv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }
}
