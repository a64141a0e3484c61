/*
 * Hosts a Google Maps view and a loading spinner in one constraint layout, both pinned to the
 * parent so the spinner sits centred over the map. Each constructor runs the same layout setup
 * after the superclass is built. Callers reach the map through the public field, drive it with the
 * lifecycle helper bound to this view, and remove the spinner with hideProgressBar once the map is
 * ready; setProgressBarDark switches the spinner tint between orange and white.
 */
package fenvaro.lib.weather.ui_helper.google_map;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.radar.layer.WeatherViewLifecycleHelper;

import com.google.android.gms.maps.MapView;

import fenvaro.lib.weather.ui_helper.utils.LifecycleHelper;

public class _GmsMapView extends ConstraintLayout {
    /**
     * Built from this view so the helper can forward lifecycle events to the map it holds.
     */
    public final LifecycleHelper lifecycleHelper = new WeatherViewLifecycleHelper(this);
    /**
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * constructor's context here.
     */
    public final MapView mapView = new MapView(getContext());
    private final ProgressBar progressBar = new ProgressBar(getContext());

    public _GmsMapView(Context context) {
        super(context);
        init();
    }

    public _GmsMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public _GmsMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ConstraintLayout.LayoutParams p;
        p = generateDefaultLayoutParams();
        // A size of 0 means match constraints; with all four sides tied to the parent (id 0), the
        // map fills the whole layout.
        p.width = 0;
        p.height = 0;
        p.topToTop = 0;
        p.startToStart = 0;
        p.endToEnd = 0;
        p.bottomToBottom = 0;
        addView(mapView, p);

        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
        p = generateDefaultLayoutParams();
        // Converts 64 dp to pixels for the current screen, for example 128 px at a density of 2.0;
        // tying all four sides to the parent at this fixed size centres the spinner.
        p.width = p.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        p.topToTop = 0;
        p.startToStart = 0;
        p.endToEnd = 0;
        p.bottomToBottom = 0;
        addView(progressBar, p);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(GONE);
    }

    public void setProgressBarDark(boolean dark) {
        // Dark mode gives an opaque orange tint, otherwise white, which is also the tint set
        // during setup.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(dark ? 0xFFFF8A00 : Color.WHITE));
    }
}
