/*
 * Shows paged brand search results for a keyword taken from the launching intent, in a
 * pull-to-refresh list. A pull-down resets pageIndex to 0 and asks for a refresh, while a
 * load-more raises pageIndex by one. Both go through requestBrandList, which sends page, size and
 * the optional keyword to BrandSellService. The service callback clears dataList on a refresh,
 * appends the returned page and tells the adapter to redraw. The adapter reads dataList directly
 * by position. Taps on a row or its buy button are passed to RedirectUtils.sendBroadcast as a
 * bundle carrying the product id.
 */
package com.tz.hdbusiness.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.beans.BrandSellItem;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.commondata.viewbeans.BrandSellItemViewHolder;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.xlistview.BaseXListAdapter;
import com.tz.decoration.resources.xlistview.OnXListViewListener;
import com.tz.decoration.resources.xlistview.OperatorItemEntity;
import com.tz.decoration.resources.xlistview.SlidingSlideView;
import com.tz.decoration.resources.xlistview.XListInstanceEntity;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.services.BrandSellService;
import com.tz.hdbusiness.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BrandSearchResultActivity extends BaseActivity {
 
	XRefreshView searchResultView = null;
	BrandListAdapter listAdapter = null;
	/**
	 * Shared by the service callback, which fills it, and the adapter, whose positions and view
	 * tags index straight into it.
	 */
	List<BrandSellItem> dataList = new ArrayList<BrandSellItem>(); 
	private ImageUtils imageUtils = new ImageUtils();
	/**
	 * Zero-based page number: onRefresh sets it to 0 and onLoadMore adds one, so after two
	 * load-mores the request asks for page 2 with size 10. The callback also reads it to tell a
	 * first page from a later one.
	 */
	int pageIndex = 0;
	private int pageSize = 10;
	String keyword = "";
	/**
	 * Prints at most two decimals and drops trailing zeros: 12.0 gives "12", 12.5 gives "12.5" and
	 * 3.456 gives "3.46".
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("#.##");
	TextView searchTextView = null;
	ImageView searchClearView = null;
	
	private BrandSellService brandSellService = new BrandSellService(){

		@Override
		public void onRequestBrandCompleted(List<BrandSellItem> dataSource,
				String strJson, String requestState) {
			// Only an empty first page switches to the empty-data scroll view. An empty later page
			// keeps the list, because earlier pages are still shown.
			if (ObjectJudge.isNullOrEmpty(dataSource)&&(pageIndex==0)) {  
				searchResultView.showScrollView();
				searchResultView.getRefreshScrollView().initRL();
				
			} else {
				searchResultView.showListView();
			}

			// 如果是刷新,则先把集合清空
			if (TextUtils.equals(requestState, ListStateEnum.Refresh.getValue())) {
				dataList.clear();
			}

			// Load-more requests pass an empty state, so their items are appended after the pages
			// already held.
			dataList.addAll(dataSource);

			listAdapter.notifyDataSetChanged(); 
			searchResultView.getRefreshListView().initRL();
		}
		
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_search_result_list_view);
		initView();
		initData();
	}		
	private void initView() {
		try {
			findViewById(R.id.return_ib).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					finish();
				}
				
			});
			
			// Tapping the search bar closes this screen and broadcasts the extras it was opened
			// with, plus GO_SEARCH_RESULT_WIN_FLAG set to true.
			findViewById(R.id.search_view_ll).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
					Bundle bundle = getIntent().getExtras();
					bundle.putBoolean("GO_SEARCH_RESULT_WIN_FLAG",
							true);
					RedirectUtils.sendBroadcast(
							BrandSearchResultActivity.this,
							bundle); 
				} 
				
			});
			
			searchClearView = (ImageView)findViewById(R.id.search_clear_iv);
			searchClearView.setOnClickListener(new OnClickListener() { 

				@Override
				public void onClick(View v) {
					// Once keyword is empty, requestBrandList leaves out the content parameter, so
					// the pull-down started here reloads without a keyword filter.
					searchTextView.setText("");
					keyword = ""; 
					searchResultView.setAutoPullDown(true); 
				}
				
			});
			
			searchTextView = (TextView)findViewById(R.id.search_tv);
			searchTextView.addTextChangedListener(new TextWatcher() { 
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) { 
					// The clear icon is shown only while the field holds text, and it is hidden
					// again after the text is cleared.
					if(TextUtils.isEmpty(s)){
						searchClearView.setVisibility(View.GONE);
					}else{
						searchClearView.setVisibility(View.VISIBLE);
					}
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					 
					
				}
				
				@Override
				public void afterTextChanged(Editable s) { 
					
				}
			});

			searchResultView = (XRefreshView) findViewById(R.id.search_result_lst_xrlv);
			searchResultView.setEmptyDataView(CommonUtils.getEmptyDataView(this));
			// Load-more is on and sliding is off for both the list and each row (see
			// getInstanceView), which matches getItemView returning no slide operators.
			searchResultView.setPullLoadEnable(true);
			searchResultView.setEnableSliding(false);
			listAdapter = new BrandListAdapter();
			searchResultView.setAdapter(listAdapter);
			
			CouponsListItemListener rlitl = new CouponsListItemListener();
			searchResultView.setXListViewListener(rlitl);
	
			 
		} catch (Exception e) { 
			Logger.L.error("init search result coupons list error:", e);
		}
	}  
	private void initData()
 	{
 		// Must run after initView, because it writes to searchTextView and searchResultView.
 		// Without a SEARCH_KEYWORD_KEY extra, no pull-down is started here.
 		try {
 			Bundle bundle = getIntent().getExtras();
			if (bundle != null) 
			{
				if (bundle.containsKey("SEARCH_KEYWORD_KEY")) 
				{
					keyword = bundle.getString("SEARCH_KEYWORD_KEY");
					searchTextView.setText(keyword); 
					searchResultView.setAutoPullDown(true); 
				} 
			}
 		} catch (Exception e) { 
			Logger.L.error("init data error:", e);
		}
 	}
	// 获取品牌列表
	private void requestBrandList(String requestState) {
		// The keyword goes in as "content" only when it is non-empty; page and size are always
		// sent.
		RequestParams parameters = new RequestParams();
		parameters.put("page",pageIndex);
		parameters.put("size",pageSize);
		if(!TextUtils.isEmpty(keyword)){
			parameters.put("content", keyword);
		}  
		brandSellService.requestBrandList(this, parameters, requestState);
	}

	/**
	 * Backed directly by the activity's dataList, so the callback's notifyDataSetChanged is enough
	 * to show new pages.
	 */
	class BrandListAdapter extends BaseXListAdapter<BrandSellItemViewHolder> {

		@Override
		public Object getItem(int position) {
			return ObjectJudge.isNullOrEmpty(dataList) ? null : dataList.get(position);
		}

		@Override
		public int getCount() {
			return ObjectJudge.isNullOrEmpty(dataList) ? 0 : dataList.size();
		}

		@Override
		public XListInstanceEntity<BrandSellItemViewHolder> getInstanceView() {
			XListInstanceEntity<BrandSellItemViewHolder> xlinstenty = new XListInstanceEntity<BrandSellItemViewHolder>();
			xlinstenty.setContext(BrandSearchResultActivity.this);
			xlinstenty.setLayoutItemId(R.layout.brand_list_view);
			xlinstenty.setHolder(new BrandSellItemViewHolder());
			xlinstenty.setEnableSliding(false);
			return xlinstenty;
		}

		@Override
		public void buildViewHolder(BrandSellItemViewHolder holder, View contentView) {
			holder.setLogoIv((ImageView) contentView.findViewById(R.id.brand_iv));
			holder.setBrandsNameTv((TextView) contentView.findViewById(R.id.brand_name_tv));
			holder.setDefaultPriceTv((TextView) contentView.findViewById(R.id.def_price_tv));
			holder.setRelPriceTv((TextView) contentView.findViewById(R.id.rel_price_tv));
			holder.setStockNumberTv((TextView) contentView.findViewById(R.id.stock_number_tv));
			holder.setBuyNowBtn((Button) contentView.findViewById(R.id.buy_now_btn));
			// Listeners are attached once per inflated row. They find their item through the
			// position tag that getItemView writes on every bind, so a recycled row still opens
			// its current item.
			View productView =(View) contentView.findViewById(R.id.framelayout);
			holder.setView((View) contentView.findViewById(R.id.framelayout));
			productView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					RedirectToProductDetail(v,false);
				}
				
			});
			holder.getBuyNowBtn().setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					RedirectToProductDetail(v,true);
				}
			});
		}

		@Override
		public List<OperatorItemEntity> getItemView(int position,
				BrandSellItemViewHolder holder, SlidingSlideView slideView) {
			try {  
				//设置标签
				holder.getBuyNowBtn().setTag(position);
				holder.getView().setTag(position);
				BrandSellItem brandItem = dataList.get(position);
				imageUtils.displayImage(BrandSearchResultActivity.this, brandItem.getMainImageUrl(), holder.getLogoIv());
            	holder.getBrandsNameTv().setText(brandItem.getName());
            	// A missing price shows the currency symbol followed by "0". Otherwise the price
            	// goes through decimalFormat, so 199.50 shows as 199.5 after the symbol.
            	if(brandItem.getDefaultPrice()==null){
            		holder.getDefaultPriceTv().setText(BrandSearchResultActivity.this.getString(R.string.rmb_symbol)+"0");
            	}else{
            		holder.getDefaultPriceTv().setText(BrandSearchResultActivity.this.getString(R.string.rmb_symbol)+decimalFormat.format(brandItem.getDefaultPrice()));
            	}  
        		// Strikes through the default price so it reads as the crossed-out price beside
        		// the minimum price.
        		holder.getDefaultPriceTv().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        		if(brandItem.getMinPrice()==null){
        			holder.getRelPriceTv().setText(BrandSearchResultActivity.this.getString(R.string.rmb_symbol)+"0");
        		}else{
        			holder.getRelPriceTv().setText(BrandSearchResultActivity.this.getString(R.string.rmb_symbol)+decimalFormat.format(brandItem.getMinPrice()));
            	}  
        		holder.getStockNumberTv().setText(String.format(getResources().getString(R.string.stock_number_text), brandItem.getStock()));
        		// Both branches set the button state, because a recycled row may still hold the
        		// disabled look from a sold-out item it showed before.
        		if(brandItem.getStock()==0)
        		{
        			holder.getBuyNowBtn().setBackgroundResource(R.drawable.def_btn_bg_disable);
             	    holder.getBuyNowBtn().setEnabled(false);
               	}
        		else
        		{
        			holder.getBuyNowBtn().setBackgroundResource(R.drawable.def_btn_bg);
             	    holder.getBuyNowBtn().setEnabled(true);
         		}
				
			} catch (Exception e) { 
				Logger.L.error("build item view error:", e);
			}
			// Null means the row has no slide operators.
			return null;
		}

	}
	/**
	 * isStart is true from the buy button and false from a row tap, and it is sent as
	 * START_PRODUCT_SPECIFICATION. The row index comes from the view's tag, and any failure is
	 * logged and no broadcast is sent.
	 */
	final void RedirectToProductDetail(View v,boolean isStart)
	{
		try {
			int index = ConvertUtils.toInt(v.getTag()); 
			BrandSellItem brand = dataList.get(index);
			Bundle bundler = new Bundle();
			bundler.putBoolean("START_PRODUCT_SPECIFICATION", isStart); 
			bundler.putString("PRODUCT_ID", brand.getProductId());
 			bundler.putBoolean("GO_PRODUCT_DETAIL_WIN_FLAG", true); 
 			RedirectUtils.sendBroadcast(BrandSearchResultActivity.this, bundler);
		} catch (Exception e) { 
			Logger.L.error("redirect to product detail error:", e);
		}
	}
	/**
	 * Drives paging: a refresh restarts at page 0 with the Refresh state, and a load-more asks for
	 * the next page with an empty state.
	 */
	private class CouponsListItemListener implements OnXListViewListener {

		@Override
		public void onRefresh() {
			pageIndex = 0;

			requestBrandList(ListStateEnum.Refresh.getValue());
		}

		@Override
		public void onLoadMore() {
			pageIndex = pageIndex + 1;

			requestBrandList("");

		}

	}
}
