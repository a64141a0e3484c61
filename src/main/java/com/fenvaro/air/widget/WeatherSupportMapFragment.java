/*
 * Wraps the map view made by SupportMapFragment in a FrameLayout whose dispatchTouchEvent sees
 * every touch before the map does. It calls the listener on presses and moves and then always
 * passes the event on unchanged, so map gestures keep working.
 */
package com.fenvaro.air.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment that tells its TouchListener when the map is touched, so that a scrolling parent
 * can leave the drag to the map.
 */
public class WeatherSupportMapFragment extends SupportMapFragment {

    public interface TouchListener {
        void onTouch();
    }

    /**
     * At most one listener: setting another replaces it, and null stops the reports.
     */
    private TouchListener mListener;

    public void setTouchListener(TouchListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        TouchableWrapper wrapper = new TouchableWrapper(inflater.getContext());
        // When the superclass gives no view, the wrapper is returned empty.
        if (mapView != null) {
            wrapper.addView(mapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return wrapper;
    }

    /** Passes every touch on to the map after reporting presses and drags. */
    private class TouchableWrapper extends FrameLayout {
        TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            // Lifting and cancelling are not reported, so the listener learns only that a touch
            // started or is going on.
            if (mListener != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
                mListener.onTouch();
            }
            return super.dispatchTouchEvent(event);
        }
    }
}
