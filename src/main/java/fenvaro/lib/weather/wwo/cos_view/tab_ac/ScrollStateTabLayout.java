/*
 * A TabLayout that passes each change of its horizontal scroll offset to an optional listener
 * before doing its own scroll handling.
 */
package fenvaro.lib.weather.wwo.cos_view.tab_ac;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class ScrollStateTabLayout extends TabLayout {

    /**
     * Null until set. While it is null, onScrollChanged only runs the superclass logic.
     */
    private OnScrollChangedListener mOnScrollChangedListener;
    public ScrollStateTabLayout(Context context) {
        super(context);
    }

    public interface OnScrollChangedListener{
        void onScrollChanged2(int l, int t, int oldl, int oldt);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener mOnScrollChangedListener) {
        this.mOnScrollChangedListener = mOnScrollChangedListener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener runs before super with the new offsets (l, t) and the previous ones (oldl,
        // oldt). For example, a strip dragged from x=0 to x=40 reports l=40, oldl=0.
        if(mOnScrollChangedListener != null){
            mOnScrollChangedListener.onScrollChanged2(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public ScrollStateTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollStateTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
