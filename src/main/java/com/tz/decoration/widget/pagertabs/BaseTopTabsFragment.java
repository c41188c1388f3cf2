/*
 * Slides a tab underline image under a ViewPager's tab row inside a fragment as pages scroll.
 * initTabLineWidth stores the tab count and screen width and sizes the underline to one tab's
 * width. The inner listener reads those fields plus currentItem to set the underline's left
 * margin, and passes each selected page index to the overridable onTabChanged. Until
 * initTabLineWidth runs, screenWidth is 0, so the margin stays 0.
 */
package com.tz.decoration.widget.pagertabs;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tz.hdbusiness.BaseFragment;

/**
 * 封装一些用到Tabs共用的方法
 */
public class BaseTopTabsFragment extends BaseFragment {
	protected void onTabChanged(int position) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 初始化下划线的宽度
	 */
	protected void initTabLineWidth(ImageView mcursor, int tabnum) {
		this.tabnum = tabnum;
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams cursorP = (LinearLayout.LayoutParams) mcursor.getLayoutParams();
		// Integer division, e.g. 1080 px over 3 tabs gives 360; a zero tab count throws here.
		cursorP.width = screenWidth / tabnum;// 设置下划线宽度
		mcursor.setLayoutParams(cursorP);
	}

	private int screenWidth = 0;
	private int currentItem = 0;
	private int tabnum = 0;

	protected class OnTabsPageChangeListener implements ViewPager.OnPageChangeListener {
		private ImageView mcursor = null;

		public OnTabsPageChangeListener(ImageView mcursor, int tabnum) {
			super();
			this.mcursor = mcursor;
			// Overwrites the tab count shared with initTabLineWidth.
			BaseTopTabsFragment.this.tabnum = tabnum;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int arg2) {
			LinearLayout.LayoutParams cursorP = (LinearLayout.LayoutParams) mcursor.getLayoutParams();

			double w = screenWidth * 1.0 / tabnum;

			// Equal means dragging toward the next page: item 1, offset 0.4, w 360 gives 504;
			// otherwise position is one less, so offset 0.6 gives 360 - 144 = 216.
			if (currentItem == position) {
				cursorP.leftMargin = (int) (currentItem * w + positionOffset * w);
			} else {
				cursorP.leftMargin = (int) (currentItem * w + (positionOffset - 1) * w);
			}

			mcursor.setLayoutParams(cursorP);// 移动下划线位置
		}

		@Override
		public void onPageSelected(int position) {
			// Later scroll margins are measured from this page.
			currentItem = position;
			onTabChanged(position);
		}

	}

}
