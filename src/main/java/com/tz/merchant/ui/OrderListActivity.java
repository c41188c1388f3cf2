/*
 * A three-page order list with active, complete and cancelled pages in a ViewPager. Each tab text
 * selects page 0, 1 or 2 through PagerTabClickListener. setupTabs gives TabPagerHelper the tab ids
 * and fragments in matching order. The helper then moves the cursor image and calls back on page
 * events, which colour the matching tab red. The active tab starts red.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.hdbusiness.BaseFragment;
import com.tz.hdbusiness.BaseFragmentActivity;
import com.tz.hdbusiness.listeners.PagerTabClickListener;
import com.tz.merchant.MerchantColors;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.TabPagerHelper;
import com.tz.merchant.fragments.OrderActiveFragment;
import com.tz.merchant.fragments.OrderCancelFragment;
import com.tz.merchant.fragments.OrderCompleteFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseFragmentActivity {

	private ViewPager viewPager;
	private ImageView cursorIv;
	
	TextView activeTab;
	TextView completeTab;
	TextView cancelTab;
	
	private void initViews() {
		TextView titleTV = (TextView) findViewById(MerchantViewIds.subject_tv);
		titleTV.setText(MerchantStrings.my_order_text);
		
		// 返回按钮
		ImageButton returnBack = (ImageButton) findViewById(MerchantViewIds.return_ib);
		returnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The pager must be found before the tab listeners below are built, because each one is
		// given it.
		viewPager = (ViewPager) findViewById(MerchantViewIds.viewpager);
		cursorIv = (ImageView) findViewById(MerchantViewIds.my_coupons_cursor);
		
		activeTab = (TextView) findViewById(MerchantViewIds.order_active_tab);
		activeTab.setTextColor(getResources().getColor(MerchantColors.order_red_color));
		activeTab.setOnClickListener(new PagerTabClickListener(viewPager, 0));
		
		completeTab = (TextView) findViewById(MerchantViewIds.order_complete_tab);
		completeTab.setOnClickListener(new PagerTabClickListener(viewPager, 1));
		
		cancelTab = (TextView) findViewById(MerchantViewIds.order_cancel_tab);
		cancelTab.setOnClickListener(new PagerTabClickListener(viewPager, 2));
	}

	private void setupTabs() {
		// Tab ids and fragments at the same index belong together, and the index is the page
		// number the tab listeners use.
		List<Integer> tabList = new ArrayList<Integer>();
		tabList.add(MerchantViewIds.order_active_tab);
		tabList.add(MerchantViewIds.order_complete_tab);
		tabList.add(MerchantViewIds.order_cancel_tab);
		
		List<BaseFragment> fragments = new ArrayList<BaseFragment>();
		fragments.add(new OrderActiveFragment());
		fragments.add(new OrderCompleteFragment());
		fragments.add(new OrderCancelFragment());

		tabHelper.init(this, cursorIv, tabList, fragments);
		tabHelper.build();
	}
	
	TabPagerHelper tabHelper = new TabPagerHelper(){
		@Override
		public int getMiddleMargin() {
			// The free width, split into three margins. The free width is the window width, minus
			// 3dp turned into pixels, minus the total tab width. Example: width 1080, density 3
			// gives 9 px, and tabs of 600 px give (1080 - 9 - 600) / 3 = 157.
			return (getHDWindow().getWidth() - (int) ((1.5f * 2) * getResources().getDisplayMetrics().density) - getAllTabsWidth()) / 3;
		}
		@Override
		public void onPageSelectedImpl(int position) {
			// Positions outside 0 to 2 change no colour.
			if(position==0){
				activeTab.setTextColor(getResources().getColor(MerchantColors.order_red_color));
			}else if(position==1){
				completeTab.setTextColor(getResources().getColor(MerchantColors.order_red_color));
			}else if(position==2){
				cancelTab.setTextColor(getResources().getColor(MerchantColors.order_red_color));
			}
		}
		@Override
		public void onPageScrolledImpl(int currentCursor, int toCursor,
				int offset) {
			// Colours the tab being scrolled toward, chosen by toCursor; the offset is not used.
			if(toCursor==0){
				activeTab.setTextColor(getResources().getColor(MerchantColors.order_red_color));
			}else if(toCursor==1){
				completeTab.setTextColor(getResources().getColor(MerchantColors.order_red_color));
			}else if(toCursor==2){
				cancelTab.setTextColor(getResources().getColor(MerchantColors.order_red_color));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MerchantLayouts.merchant_order_list_view);
		// initViews must run first, because setupTabs hands the cursor image it finds to the
		// helper.
		initViews();
		setupTabs();
	}

}
