/*
 * A two-page product screen in a ViewPager, with all products on page 0 and promotions on page 1.
 * Each tab selects its page through PagerTabClickListener. TabPagerHelper moves the cursor and
 * calls back on page events, which turn both tabs black and then highlight the tab for the target
 * page. ProductListFragment reports its data size through productListener, which writes the count
 * into the all-products tab.
 */
package com.tz.merchant.ui;

import android.content.Context;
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
import com.tz.merchant.fragments.ProductListFragment;
import com.tz.merchant.fragments.PromotionListFragment;
import com.tz.merchant.listeners.ProductDataListener;

import java.util.ArrayList;
import java.util.List;

public class ProductManageActivity extends BaseFragmentActivity {
	
	private ViewPager viewPager = null;
	private ImageView cursorIv = null;
	
	TextView allTab = null;
	TextView activeTab = null;
	
	ProductDataListener productListener = new ProductDataListener() {
		
		@Override
		public void onDataChanged(Context cxt, int dataSize) {
			// The count is put into the label, for example 12 items gives "<all-tab label>(12)".
			allTab.setText(String.format("%s(%s)", getString(MerchantStrings.product_all_tab), dataSize));
		}
	};
	
	private void initViews() {
		viewPager = (ViewPager) findViewById(MerchantViewIds.viewpager);
		cursorIv = (ImageView) findViewById(MerchantViewIds.my_coupons_cursor);
		
		allTab = (TextView) findViewById(MerchantViewIds.product_all_tab);
		allTab.setTextColor(getResources().getColor(MerchantColors.text_def_one_color));
		allTab.setOnClickListener(new PagerTabClickListener(viewPager, 0));
		
		activeTab = (TextView) findViewById(MerchantViewIds.product_active_tab);
		activeTab.setOnClickListener(new PagerTabClickListener(viewPager, 1));

		
		TextView titleTV = (TextView) findViewById(MerchantViewIds.subject_tv);
		titleTV.setText(MerchantStrings.proudct_manage_text);
		
		// 返回按钮
		ImageButton returnBack = (ImageButton) findViewById(MerchantViewIds.return_ib);
		returnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void setupTabs() {
		List<Integer> tabList = new ArrayList<Integer>();
		tabList.add(MerchantViewIds.product_all_tab);
		tabList.add(MerchantViewIds.product_active_tab);

		List<BaseFragment> fragments = new ArrayList<BaseFragment>();
		ProductListFragment productListFragment = new ProductListFragment();
		// The listener is attached before the fragment goes to the helper, so the fragment's first
		// data change already updates the tab.
		productListFragment.setListener(productListener);
		fragments.add(productListFragment);
		fragments.add(new PromotionListFragment());

		tabHelper.init(this, cursorIv, tabList, fragments);
		tabHelper.build();
	}
	
	TabPagerHelper tabHelper = new TabPagerHelper(){

		@Override
		public int getMiddleMargin() {
			// As in the order list, but the free width is split into two margins for two tabs.
			// Example: width 1080, density 2 gives 6 px, and tabs of 400 px give (1080 - 6 - 400)
			// / 2 = 337.
			return (getHDWindow().getWidth() - (int) ((1.5f * 2) * getResources().getDisplayMetrics().density) - getAllTabsWidth()) / 2;
		}

		@Override
		public void onPageSelectedImpl(int position) {
			// Both tabs are reset to black first, so for positions 0 and 1 only the selected tab
			// keeps the highlight colour.
			allTab.setTextColor(getResources().getColor(MerchantColors.black_color));
			activeTab.setTextColor(getResources().getColor(MerchantColors.black_color));
			if(position==0){
				allTab.setTextColor(getResources().getColor(MerchantColors.text_def_one_color));
			}else if(position==1){
				activeTab.setTextColor(getResources().getColor(MerchantColors.text_def_one_color));
			}
		}
		
		@Override
		public void onPageScrolledImpl(int currentCursor, int toCursor,
				int offset) {
			allTab.setTextColor(getResources().getColor(MerchantColors.black_color));
			activeTab.setTextColor(getResources().getColor(MerchantColors.black_color));
			// Same reset-then-highlight as on selection, driven by the page being scrolled toward.
			if(toCursor==0){
				allTab.setTextColor(getResources().getColor(MerchantColors.text_def_one_color));
			}else if(toCursor==1){
				activeTab.setTextColor(getResources().getColor(MerchantColors.text_def_one_color));
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MerchantLayouts.product_manage_view);
		initViews();
		setupTabs();
	}
}
