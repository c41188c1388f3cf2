/*
 * Slides a tab underline image under a ViewPager's tab row inside an activity as pages scroll.
 * initTabLineWidth stores the tab count and window width and sizes the underline to one tab. The
 * inner listener uses those fields and currentItem to set the underline's left margin, then
 * reports each selected page to the overridable onTabChanged.
 */
package com.tz.decoration.widget.pagertabs;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tz.hdbusiness.BaseFragmentActivity;

/**
 * 封装一些用到Tabs共用的方法
 */
public class BaseTopTabsFragmentActivity extends BaseFragmentActivity {
	protected void onTabChanged(int position) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 初始化下划线的宽度
	 */
	protected void initTabLineWidth(ImageView mcursor, int tabnum) {
		this.tabnum = tabnum;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams cursorP = (LinearLayout.LayoutParams) mcursor.getLayoutParams();
		// Remainder is dropped: 1000 px over 3 tabs gives 333.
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
			// Replaces the tab count that initTabLineWidth stored.
			BaseTopTabsFragmentActivity.this.tabnum = tabnum;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int arg2) {
			LinearLayout.LayoutParams cursorP = (LinearLayout.LayoutParams) mcursor.getLayoutParams();

			double w = screenWidth * 1.0 / tabnum;

			// Same page means moving right: item 0, offset 0.5, w 250 gives 125; a lower position
			// moves left, so offset 0.75 on item 1 gives 187.
			if (currentItem == position) {
				cursorP.leftMargin = (int) (currentItem * w + positionOffset * w);
			} else {
				cursorP.leftMargin = (int) (currentItem * w + (positionOffset - 1) * w);
			}

			mcursor.setLayoutParams(cursorP);// 移动下划线位置
		}

		@Override
		public void onPageSelected(int position) {
			currentItem = position;
			onTabChanged(position);
		}

	}

}
