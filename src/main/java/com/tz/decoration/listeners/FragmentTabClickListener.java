/*
 * Click listener that moves a ViewPager to the fixed page index it was built with.
 */
package com.tz.decoration.listeners;

import android.support.v4.view.ViewPager;
import android.view.View;

public class FragmentTabClickListener implements View.OnClickListener {
	private int index = 0;
	private ViewPager mVPager = null;
	
	public FragmentTabClickListener(ViewPager vPager, int index) {
		this.index = index;
		this.mVPager = vPager;
	}

	@Override
	public void onClick(View v) {
		// A listener built with a null pager ignores clicks.
		if (mVPager != null) {
			mVPager.setCurrentItem(index);
		}
	}
};
