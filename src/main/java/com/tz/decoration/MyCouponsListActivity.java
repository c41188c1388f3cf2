/*
 * Shows coupons on a two-page ViewPager: page 0 holds available coupons, page 1 history. Tapping
 * either tab text moves the pager through FragmentTabClickListener, the indicator line is sized
 * for tabnum tabs, and onTabChanged recolors the tab texts for the page index it receives.
 * initView must run before initData, which uses the views it finds.
 */
package com.tz.decoration;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.fragments.AvailableCouponsListFragment;
import com.tz.decoration.fragments.HistoryCouponsListFragment;
import com.tz.decoration.listeners.FragmentTabClickListener;
import com.tz.hdbusiness.BaseFragment;
import com.tz.decoration.widget.pagertabs.BaseTopTabsFragmentActivity;

public class MyCouponsListActivity extends BaseTopTabsFragmentActivity {

	private ViewPager mvpager=null;
	private ImageView mcourseiv=null;
	private TextView mavailablecouponstab=null;
	private TextView mhistorycouponstab=null;
	private TextView msubjectTv=null;
	/**
	 * Must match PanelFragments.getCount, since the indicator width and the page listener are
	 * built from it.
	 */
	private int tabnum=2;
	
	class PanelFragments extends FragmentPagerAdapter{
		
		PanelFragments(FragmentManager m){
			super(m);
		}
		
		@Override
		public int getCount(){
			return 2;
		}
		
		/**
		 * FragmentPagerAdapter calls this only when it has no fragment for the position yet; 1
		 * gives history and every other position, 0 included, gives available coupons.
		 */
		@Override
		public Fragment getItem(int position) {
			BaseFragment mf=null;
			switch(position){
			case 1:
				mf=new HistoryCouponsListFragment();
				break;
			default:
				mf=new AvailableCouponsListFragment();
				break;
			}
			return mf;
		}
		
	}
	
	/**
	 * Any exception is logged and the remaining steps are skipped, so a missing title view leaves
	 * the pager without an adapter.
	 */
	private void initData(){
		try{
			msubjectTv.setText(R.string.my_coupons_caption);
			this.initTabLineWidth(mcourseiv, tabnum);
			PanelFragments pagefragments=new PanelFragments(getSupportFragmentManager());
			mvpager.setAdapter(pagefragments);
			mvpager.setCurrentItem(0);
			mvpager.setOnPageChangeListener(new OnTabsPageChangeListener(mcourseiv,tabnum));
		}catch(Exception ex){
			Logger.L.error("init my coupons list data error:", ex);
		}
	}
	
	private void initView(){
		mvpager=(ViewPager)findViewById(R.id.vpagercoupons);
		mcourseiv=(ImageView)findViewById(R.id.ivcouponscurrline);
		ColorStateList mcurrtext=this.getResources().getColorStateList(R.color.ctabtext_down);
		mavailablecouponstab=(TextView)findViewById(R.id.tvavailablecoupons);
		// Page 0 shows first, so its tab starts in the selected color; the history tab keeps its
		// layout color until a page change.
		mavailablecouponstab.setTextColor(mcurrtext);
		mavailablecouponstab.setOnClickListener(new FragmentTabClickListener(mvpager, 0));
		mhistorycouponstab=(TextView)findViewById(R.id.tvhistorycoupons);
		mhistorycouponstab.setOnClickListener(new FragmentTabClickListener(mvpager, 1));
		msubjectTv=(TextView)findViewById(R.id.tvTitle);
		ImageButton btnleft=(ImageButton)findViewById(R.id.btnLeft);
		btnleft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyCouponsListActivity.this.finish();
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coupons_list);
		initView();
		initData();
	}
	
	/**
	 * Position 0 or 1 swaps which tab gets the selected color; any other value leaves both colors
	 * unchanged.
	 */
	@Override
	protected void onTabChanged(int p) {
		try{
			ColorStateList mcurrtext=getResources().getColorStateList(R.color.ctabtext_down);
			ColorStateList moldtext=getResources().getColorStateList(R.color.ctext_two);
			switch(p){
				case 0:
					mavailablecouponstab.setTextColor(mcurrtext);
					mhistorycouponstab.setTextColor(moldtext);
					break;
				case 1:
					mavailablecouponstab.setTextColor(moldtext);
					mhistorycouponstab.setTextColor(mcurrtext);
					break;
			}
		}catch(Exception ex){
			Logger.L.error("selecte tab item error:", ex);
		}
	}

}
