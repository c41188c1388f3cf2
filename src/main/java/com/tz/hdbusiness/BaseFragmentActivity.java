/*
 * FragmentActivity base that forwards lifecycle events to a WinObjectUtils helper and exposes
 * overridable hooks for the helper's result callbacks. It also draws page-indicator dots for
 * ViewPager screens. initBottomPoints must run before OnTabsPageChangeListener gets a page,
 * because the listener uses the dot list and the current dot that it sets.
 */
package com.tz.hdbusiness;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tz.hdbusiness.utils.WinObjectUtils;

import java.util.ArrayList;

public class BaseFragmentActivity extends FragmentActivity {
	private WinObjectUtils mwoutils=new WinObjectUtils(){
		
		@Override
		protected void receiveRSCResult(Intent data) {
			// When the result carries CHECK_AUTO_LOAD_FLAG=true, the activity reruns onCreate with
			// its launch intent's extras before passing the data to the subclass hook.
			boolean flag=data.getBooleanExtra("CHECK_AUTO_LOAD_FLAG", false);
			if(flag){
				onCreate(getIntent().getExtras());
			}
			BaseFragmentActivity.this.receiveRSCResult(data);
		}

		@Override
		protected void switchServiceAddressForReLoad(Intent data) {
			BaseFragmentActivity.this.switchServiceAddressForReLoad(data);
		}

		@Override
		protected void onCheckVersionUpdateListener() {
			// The update check runs only when ubll reports that checking is enabled.
			if(ubll.isCheckUpdate()){
				ubll.checkVersionUpdate(BaseFragmentActivity.this, true, false);
			}
		}
	};
	
	public UpdateBLL ubll=new UpdateBLL() {
		
		@Override
		protected void onCheckCompleted() {
			
		}
	};
	private ArrayList<ImageView> pointlist;
	private ImageView ivCurrentPoint;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The helper runs before super in onCreate, onStart and onDestroy, but after super in
		// onResume and onPause.
		mwoutils.onCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	protected void receiveRSCResult(Intent data){
		//根据不同的业务自行重写
	}
	
	protected void switchServiceAddressForReLoad(Intent data){
		//根据不同的业务自行重写
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mwoutils.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mwoutils.onPause(this);
	}
	
	@Override
	protected void onStart() {
		mwoutils.onStart(this);
		super.onStart();
	}
	
	@Override
	protected void onDestroy() {
		mwoutils.onDestroy(this);
		super.onDestroy();
	}
	
	/**
     * 初始化显示小圆点
     */
    protected void initBottomPoints(LinearLayout container,int pointcount){
    	// Rebuilding replaces the old list and clears the container, so calling it again resets
    	// the dots.
    	pointlist=new ArrayList<ImageView>();
    	container.removeAllViews();
    	
		for (int i = 0; i < pointcount; i++) {
			ImageView iv=new ImageView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// 10px margins on the left and right separate neighbouring dots.
			lp.setMargins(10, 0, 10, 0);
			iv.setLayoutParams(lp);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageResource(R.drawable.point_selector);
			container.addView(iv);
			pointlist.add(iv);
		}
		// pointcount must be at least 1, because with 0 this get(0) throws. The first dot starts
		// selected.
		ivCurrentPoint=pointlist.get(0);
	    ivCurrentPoint.setSelected(true);
    }
    
    /**
     * page change listener
     */
    public  class OnTabsPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// The previous dot is deselected before the new one is selected, so only one dot shows
			// as selected. position must be below the pointcount given to initBottomPoints.
			ivCurrentPoint.setSelected(false);
			ImageView iv = pointlist.get(position);
			iv.setSelected(true);
			ivCurrentPoint = iv;
		}
	};
}
