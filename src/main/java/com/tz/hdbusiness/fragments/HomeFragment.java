/*
 * Drives the home tab: a pull-to-refresh product list, a region picker, and entries to search and
 * QR scanning. onActivityCreated wires the views and then calls initData, which sizes the product
 * images and starts an automatic pull-down. Each refresh reloads the home data through HomeAdapter
 * and asks RegionService for regions. The region callback rebuilds the QuickAction menu and
 * selects the first region in the shared application object. Scrolling past the adapter's tag list
 * position shows a fixed copy of the hot-sell tag header, and onResume and onPause rely on
 * initView having already created the adapter.
 */
package com.tz.hdbusiness.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.ObjectManager;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.TagItem;
import com.tz.decoration.resources.actions.ActionItem;
import com.tz.decoration.resources.actions.OnClickQuickActionListener;
import com.tz.decoration.resources.actions.QuickAction;
import com.tz.decoration.resources.xlistview.OnXListViewListener;
import com.tz.decoration.resources.xlistview.OnXListViewScrollListener;
import com.tz.decoration.resources.xlistview.XRefreshListView;
import com.tz.hdbusiness.BaseFragment;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.adapters.HomeAdapter;
import com.tz.hdbusiness.beans.RegionItem;
import com.tz.hdbusiness.services.RegionService;
import com.tz.hdbusiness.ui.QRCodeScanActivity;
import com.tz.hdbusiness.ui.SearchActivity;
import com.tz.hdbusiness.utils.HDecorationApplication;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.menus.SearchTypes;

import java.util.List;

public class HomeFragment extends BaseFragment {
	
	// 地区选择区域控件
	private LinearLayout mareacontainerll = null;
	// 地区文本显示控件
	TextView mareatv = null;
	// 列表控件
	private XRefreshListView mHomeLstXrv = null;
	// 快速操作动作对象
	QuickAction mqaction = null;
	
	//热销商品Title Tag浮动层
	private View hotSellTagFixTsp = null;
	
	// 固定订单列表Title Tag Tag数据
	private TagItem currTagItem = new TagItem(); 
	
	/**
	 * Created in initView. onResume and onPause dereference it without a null check.
	 */
	private HomeAdapter curradapter = null;
	
	HDecorationApplication currapp = null;
	
	private RegionService mrservice = new RegionService(){

		public void onRequestCompleted(List<RegionItem> regions) {
			// The list is stored on the application object so the click handler can look up a
			// region by menu position.
			currapp.setCurrRegionList(regions);
			// A new menu is built on every response, which replaces the placeholder from initData
			// and keeps items from piling up across refreshes. An empty list leaves an empty menu
			// and the previous selection.
			mqaction = new QuickAction(getActivity());
			for(int i=0;i<regions.size();i++){
				RegionItem region=regions.get(i);
				mqaction.addQuickActionItem(new ActionItem(getActivity(),region.getName(),region.getId(), 0, i));
				// 默认选择第一个城市
				if(i==0){
					// The first region becomes the current one, and its id is kept as the text
					// view's tag.
					currapp.setCurrRegionItem(region);
					mareatv.setTag(region.getId());
					mareatv.setText(region.getName());
					Drawable archit = getResources().getDrawable(R.drawable.loca_icon);
					mqaction.updateQuickActionIcon(region.getId(), archit);
				}
			}
			// 区域单击事件监听器
			mqaction.setOnClickQuickActionListener(new OnClickQuickActionListener() {
				// tag is the region id used for the icon, and position indexes the stored region
				// list.
				public void OnClickQuickAction(String tag, int position) {
					// Update
					Drawable archit = getResources().getDrawable(R.drawable.loca_icon);
					mqaction.updateQuickActionIcon(tag, archit);
					// Change Filter Text
					RegionItem region=currapp.getCurrRegionList().get(position);
					currapp.setCurrRegionItem(region);
					mareatv.setTag(region.getId());
					mareatv.setText(region.getName());
					
				}
			});
		}	
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 *      android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.home_view, container, false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tz.hdbusiness.BaseFragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initData();
	}

	@Override
	public void onResume() {
		curradapter.setTimeFlag(false);
		super.onResume();
	}
	
	@Override
	public void onPause() {
		curradapter.setStartPlay(false);
		super.onPause();
	}
	
	/**
	 * 初始化控件
	 * 
	 */
	private void initView() {
		mareacontainerll = (LinearLayout) findViewById(R.id.area_container_ll);
		mareacontainerll.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selRegionDealWith(v);
			}
		});
		mareatv = (TextView) findViewById(R.id.area_tv);
		
		findViewById(R.id.search_view_ll).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//开始跳转到搜索窗口
				Bundle sbdata=new Bundle();
				sbdata.putString("SEARCH_TYPE", SearchTypes.PRODUCTS.getValue());
				RedirectUtils.startActivity(getActivity(), SearchActivity.class, sbdata);
			}
		});
		
		View ssivw = findViewById(R.id.start_scan_iv);
		ssivw.setVisibility(View.VISIBLE);
		ssivw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				RedirectUtils.startActivity(getActivity(),
						QRCodeScanActivity.class);

			}
		});

		mHomeLstXrv = (XRefreshListView) findViewById(R.id.home_lst_xrv);
		// With pull-load enabled, reaching the end calls onLoadMore, which asks the adapter for
		// more tag products.
		mHomeLstXrv.setPullLoadEnable(true);
		mHomeLstXrv.setEnableSliding(false);
		// currTagItem is handed to the adapter and shared with it.
		curradapter = new HomeAdapter(getActivity(), currTagItem);
		mHomeLstXrv.setAdapter(curradapter);
		mHomeLstXrv.setXListViewListener(new OnHomeListListener());
		mHomeLstXrv
				.setOnXListViewScrollListener(new OnHomeListViewScrollListener());
		
		hotSellTagFixTsp = findViewById(R.id.hot_sell_tag_fix_tsp);
		LinearLayout hotsellFixlv=(LinearLayout) findViewById(R.id.hot_sell_content);
		// The adapter is given the fixed header's container so it can fill the floating copy.
		curradapter.setFixTagListContentView(hotsellFixlv);
	}

	//下拉列表事件监听器
	private class OnHomeListViewScrollListener implements
			OnXListViewScrollListener {

		public void onScrollPosition(int positionlocal) {
			// For example, if the tag list position is 5, scroll positions 6 and above show the
			// floating header, and 5 or below hide it.
			if (positionlocal > curradapter.getTagListPosition())
				hotSellTagFixTsp.setVisibility(View.VISIBLE);
			else
				hotSellTagFixTsp.setVisibility(View.GONE);
		}

		public void onLastVisibleItem(int lastvisibleitem) {
		}
	}

	//列表事件监听器
	private class OnHomeListListener implements OnXListViewListener {

		@Override
		public void onRefresh() {
			// Shows the located city until the region response replaces it with the first region.
			mareatv.setText(currapp.getBLEntity().getCity());
			mrservice.requestList(getActivity());
			curradapter.requestHomeData("");
		}

		@Override
		public void onLoadMore() {
			curradapter.requestTagProductList("");
		}
	}

	/**
	 * 初始化数据
	 * 
	 */
	private void initData() {
		currapp = HDecorationApplication.getInstance();
		
		DisplayMetrics dm=ObjectManager.getDisplayMetrics(getActivity());
		// Two images per row with a 3dp gap. On a 1080px-wide screen where 3dp is 9px, each image
		// is (1080-9)/2 = 535px, using integer division.
		int imgwidth=(dm.widthPixels-PixelUtils.dip2px(getActivity(), 3))/2;
		curradapter.setProductImageSize(imgwidth);
		
		curradapter.setLstXrv(mHomeLstXrv);

		// 创建快速操作对象
		mqaction = new QuickAction(getActivity());
		// 自动显示下拉刷新动画并执行刷新
		mHomeLstXrv.setAutoPullDown(true);
	}

	/**
	 * 地区选择处理
	 * 
	 */
	final void selRegionDealWith(View v) {
		try {
			// If no regions have loaded yet, a toast is shown instead of the menu. Otherwise the
			// menu opens under the area view, offset by 8dp and 18dp.
			if (!ObjectJudge.isNullOrEmpty(currapp.getCurrRegionList())) {
				mqaction.show(
						v,
						PixelUtils.dip2px(getActivity(),8),
						PixelUtils.dip2px(getActivity(),18));
			} else {
				ToastUtils.showLong(getActivity(), R.string.home_region_click_remind);
			}
		} catch (Exception ex) {
			Logger.L.error("select region click error:", ex);
		}
	}

}
