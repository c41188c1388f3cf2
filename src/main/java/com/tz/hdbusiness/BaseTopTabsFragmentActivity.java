/*
 * Base activity that holds top-tab state (container width, current index and tab count) and an
 * inner ViewPager listener. The listener slides an indicator image under the tabs while paging and
 * passes each selected page to onTabChanged. The state fields are package-private and are read by
 * the listener on every scroll event.
 */
package com.tz.hdbusiness;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseTopTabsFragmentActivity extends BaseFragmentActivity {
	int containerWidth = 0;
	int currentIndex = 0;
	/**
	 * Tab数量
	 */
	int tabCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Moves the indicator under the tabs by changing its left margin. It is built with the
	 * indicator, and follows the activity that builds it.
	 */
	public class OnTabsPageChangeListener implements ViewPager.OnPageChangeListener {
		private ImageView indicator;
		BaseTopTabsFragmentActivity activity;

		public OnTabsPageChangeListener(ImageView indicator) {
			this.indicator = indicator;
			this.activity = BaseTopTabsFragmentActivity.this;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int position, float percentOffset,
				int offsetPixels) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indicator.getLayoutParams();
			// Each tab gets an equal share of the container width; for example, width 900 with 3
			// tabs gives 300.0 per tab.
			double tabWidth = activity.containerWidth * 1.0 / activity.tabCount;
			// ViewPager reports position as the leftmost visible page, so it equals currentIndex
			// while swiping forward; for example, index 1, offset 0.5 and tab width 300 give a
			// margin of 450.
			if (activity.currentIndex == position)// 还在同一页面上翻
			{
				lp.leftMargin = (int) (tabWidth * activity.currentIndex
						+ percentOffset * tabWidth);
			} else {
				// When swiping back, position is currentIndex - 1, so the margin starts one full
				// tab to the left and grows with the offset; for example, 300 + (-1 + 0.25) * 300
				// = 75.
				lp.leftMargin = (int) (tabWidth * activity.currentIndex + (-1 + percentOffset)
						* tabWidth);
			}

			indicator.setLayoutParams(lp);
		}

		@Override
		public void onPageSelected(int position) {
			// currentIndex changes only here, so later onPageScrolled calls measure from the newly
			// selected tab.
			activity.currentIndex = position;
			activity.onTabChanged(position);
		}

	}

	/**
	 * 当Tab或在ViewPager中被滑动式触发回调
	 * 
	 * @param tabIndex
	 *            当前TabIndex
	 */
	protected void onTabChanged(int tabIndex) {
	}
}
