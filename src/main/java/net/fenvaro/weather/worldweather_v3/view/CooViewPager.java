/*
 * ViewPager that carries a canScroll flag, true by default and overwritten by setCanScroll; both
 * constructors pass straight through to ViewPager.
 */
package net.fenvaro.weather.worldweather_v3.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;

public class CooViewPager extends ViewPager {
	
	boolean canScroll = true;

	public CooViewPager(Context context) {
		super(context);
	}

	public CooViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanScroll(boolean _canScroll) {
		this.canScroll = _canScroll;
	}

}
