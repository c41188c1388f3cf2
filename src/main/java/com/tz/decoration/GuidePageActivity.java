/*
 * Shows a swipeable series of guide pages, each a GuidePageFragment, above a row of bottom
 * indicator points from the base activity. onCreate inflates the layout, initView looks up the
 * pager and the points container, and initData then builds the points, sets the adapter, opens
 * page 0 and attaches the base class's page-change listener. The adapter reads its page count back
 * from the activity's tabnum field, so the points and the pages share one count.
 */
package com.tz.decoration;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.tz.decoration.fragments.GuidePageFragment;
import com.tz.decoration.widget.pagertabs.BaseBottomPointFragmentActivity;

public class GuidePageActivity extends BaseBottomPointFragmentActivity {

	private ViewPager mvpager = null;
	private LinearLayout mcontainer = null;
	
	private void initView() {
		mvpager = (ViewPager) this.findViewById(R.id.vpager);
		mcontainer = (LinearLayout) this.findViewById(R.id.bottom_points_container);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_page_act);
		initView();
		initData();
	}
	
	/**
	 * The number of guide pages, used both for the indicator points and by the adapter's getCount;
	 * getItem marks index 3, which is the last page while this is 4.
	 */
	int tabnum = 4;
	private void initData() {
		this.initBottomPoints(mcontainer, tabnum);
		// The adapter must be set before setCurrentItem, since the pager has no pages to select
		// until it has one.
		mvpager.setAdapter(new PanelFragments(this, getSupportFragmentManager()));
		mvpager.setCurrentItem(0);
		mvpager.setOnPageChangeListener(new OnTabsPageChangeListener(GuidePageActivity.this));
	}

	class PanelFragments extends FragmentPagerAdapter {
		final GuidePageActivity activity;
		
		public PanelFragments(GuidePageActivity activity, FragmentManager fm) {
			super(fm);
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.tabnum;
		}

		@Override
		public Fragment getItem(int i) {
			GuidePageFragment mf = new GuidePageFragment();
			// Adds the page index to the resource id of tz_guide01, so page i shows the drawable
			// whose id is i above it (i = 2 gives tz_guide01 + 2); this holds only while the guide
			// drawables have consecutive ids.
			String url = "drawable://" + (R.drawable.tz_guide01 + i);
			// Index 3 alone gets true; every other page gets false.
			if (i == 3) {
				mf.setParams(url, true);
			} else {
				mf.setParams(url, false);
			}
			return mf;
		}
	}

}
