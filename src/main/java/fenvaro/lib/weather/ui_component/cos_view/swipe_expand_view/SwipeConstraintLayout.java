/*
 * Answers each swipe step by zeroing consumed on every axis the subclass allows, leaving other
 * entries as passed in, and calls the onSwipeChange hook only when an entry is still nonzero; the
 * axis checks and flinging stay abstract.
 */
package fenvaro.lib.weather.ui_component.cos_view.swipe_expand_view;

import android.content.Context;
import android.util.AttributeSet;

public abstract class SwipeConstraintLayout extends SwipeConstraintLayoutBase {

    private SwipeData horizontalSwipeData = new SwipeData();

    private SwipeData verticalSwipeData = new SwipeData();

    public SwipeConstraintLayout(Context context) {
        super(context);
    }

    public SwipeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void handleSwipe(int dx, int dy, int[] consumed){
        if(canSwipeHorizontally()){
            consumed[0] = 0;
        }
        if(canSwipeVertically()){
            consumed[1] = 0;
        }
        if(consumed[0] != 0 || consumed[1] != 0){
            onSwipeChange();
        }
    }

    /**
     * Empty hook for subclasses to react after a swipe step.
     */
    public void onSwipeChange(){

    }
}
