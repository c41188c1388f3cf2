/*
 * Base activity for screens that show a row of dot indicators under paged content.
 * initBottomPoints builds one dot per page and selects the first. OnTabsPageChangeListener moves
 * the selection as pages change. Both share pointList and ivCurrentPoint, so initBottomPoints must
 * run before any page change reaches the listener.
 */
package com.tz.decoration.widget.pagertabs;

import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tz.decoration.R;
import com.tz.hdbusiness.BaseFragmentActivity;

import java.util.ArrayList;

public class BaseBottomPointFragmentActivity extends BaseFragmentActivity {

	ImageView ivCurrentPoint;
	ArrayList<ImageView> pointList;

	protected void initBottomPoints(LinearLayout llBottomPoints, int size) {

		this.pointList = new ArrayList<ImageView>();

		// Clearing first lets the method be called again, for example when the page count changes,
		// without leaving extra dots.
		llBottomPoints.removeAllViews();

		for (int i = 0; i < size; i++) {
			ImageView ivPoint = new ImageView(this);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 10, 0);

			ivPoint.setLayoutParams(params);
			ivPoint.setScaleType(ImageView.ScaleType.FIT_XY);
			ivPoint.setImageResource(R.drawable.selector_point);

			llBottomPoints.addView(ivPoint);
			pointList.add(ivPoint);
		}

		// size must be at least 1, since the first dot is fetched without a check.
		this.ivCurrentPoint = pointList.get(0);
		this.ivCurrentPoint.setSelected(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public class OnTabsPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int page) {
			// Only the previous and the new dot change state. page must index a dot built by
			// initBottomPoints.
			ivCurrentPoint.setSelected(false);
			pointList.get(page).setSelected(true);
			ivCurrentPoint = pointList.get(page);
		}

	}

}
