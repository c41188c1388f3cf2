/*
 * Shows the coupons that match a search keyword as a paged list with pull-to-refresh and
 * load-more. The keyword comes from the intent, and the current page index and region are sent
 * through CouponsService. The service calls back into the anonymous subclass, which fills
 * mdatalist and notifies the adapter. Each row stores its list position as the tag on its click
 * targets. receiveCoupons and switchToCouponsDetail read that tag back to find the entry, so the
 * positions must stay in step with mdatalist.
 */
package com.tz.decoration;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.beans.CouponInfosItem;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.menus.CouponsListType;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.resources.xlistview.BaseXListAdapter;
import com.tz.decoration.resources.xlistview.OperatorItemEntity;
import com.tz.decoration.resources.xlistview.SlidingSlideView;
import com.tz.decoration.resources.xlistview.XListInstanceEntity;
import com.tz.decoration.resources.xlistview.XRefreshListView;
import com.tz.decoration.services.CouponsService;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.ui.LoginActivity;
import com.tz.hdbusiness.ui.SearchActivity;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.viewbeans.CouponsItemViewHolder;
import com.tz.decoration.viewbeans.CouponsListItemViewEntity;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;

import java.util.ArrayList;
import java.util.List;

public class SearchResultCouponsListActivity extends BaseActivity{

	//region private fields
	
	XRefreshListView couponsListView = null;
	@SuppressWarnings("rawtypes")
	CouponsListAdapter curradapter = null;
	/**
	 * Backing list shared by the adapter and the callbacks; a row's position tag is an index into
	 * it.
	 */
	List<CouponsListItemViewEntity> mdatalist = new ArrayList<CouponsListItemViewEntity>();
	ImageUtils imgutils = new ImageUtils();
	/**
	 * Zero-based page sent as "page": refresh resets it to 0 and load-more increments it before
	 * requesting.
	 */
	int currpageindex = 0;
	private int pagesize = 10;
	private String keyword = "";

	/**
	 * One dialog instance reused for every receive result message.
	 */
	BaseMessageBox receivedg = new BaseMessageBox();

	//endregion
	
	//region service fields

	private CouponsService mcservice = new CouponsService() {

		// Result codes: -1 already received, 0 total quantity limit, 1 success, 2 per-person
		// limit; any other code does nothing.
		@Override
		public void onReceiveSuccessful(int resultCode, int position) {
			switch (resultCode) {
				case -1:
					//已经领取
					receiveCouponSuccessDealWith(position, false);
					break;
				case 0:
					//已到数量控制
					receivedg.setContent(getString(R.string.coupons_receive_sum_control));
					receivedg.show(SearchResultCouponsListActivity.this, DialogButtonsEnum.Confirm);
					break;
				case 1:
					ToastUtils.showLong(SearchResultCouponsListActivity.this, R.string.coupons_receive_successful);
					
					//领取成功，刷新列表
					currpageindex = 0;
					requestCouponsList(ListStateEnum.Refresh.getValue());
					break;
				case 2:
					//已到一人领取控制
					receivedg.setContent(getString(R.string.coupons_receive_pers_sum_control));
					receivedg.show(SearchResultCouponsListActivity.this, DialogButtonsEnum.Confirm);
					break;
			}
		}
		@Override
		public void onRequestCouponsCompleted(List<CouponInfosItem> couponslist,String state) {
			//数据模板是否正常显示
			View globalNodataView = findViewById(R.id.incl_no_data);
			// The empty view appears only when the first page is empty; an empty later page keeps
			// the current list visible.
			if (ObjectJudge.isNullOrEmpty(couponslist) && currpageindex == 0) {
				//空数据提示
				globalNodataView.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						requestCouponsList(ListStateEnum.Refresh.getValue());
					}
				});
				globalNodataView.setVisibility(View.VISIBLE);
				couponsListView.setVisibility(View.GONE);
				CommonUtils.showNodataView(globalNodataView, R.drawable.icon_nodata, R.string.msg_nodata);
			} else {
				globalNodataView.setVisibility(View.GONE);
				couponsListView.setVisibility(View.VISIBLE);
				// A Refresh state replaces the list; load-more passes "" so new pages are appended
				// to the rows already shown.
				if(TextUtils.equals(state, ListStateEnum.Refresh.getValue())){
					//下拉刷新
					mdatalist.clear();
				}
				for(CouponInfosItem item : couponslist){
					CouponsListItemViewEntity entity = new CouponsListItemViewEntity();
					entity.setId(item.getId());
					entity.setName(item.getName());
					entity.setLogoImage(item.getLogoImage());
					entity.setCouponType(item.getCouponType());
					entity.setBgColour(item.getBgColour());
					entity.setValue1(item.getValue1());
					entity.setValue2(item.getValue2());
					entity.setFounderType(item.getFounderType());
					mdatalist.add(entity);
				}
				curradapter.notifyDataSetChanged();
				couponsListView.initRL();
			}
		}
	};
	
	//endregion
	
	//region override methods
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_all_coupons_content);
			initView();
			initData();
		}
	
	//endregion

	//region private methods
	
	private void initData(){
		try{
			// With no extras, the keyword stays "" and the request sends an empty brandName.
			Bundle bundle = getIntent().getExtras();
			if(null != bundle){
				if(bundle.containsKey("SEARCH_KEYWORD_KEY")){
					keyword = bundle.getString("SEARCH_KEYWORD_KEY");
				}
			}
			requestCouponsList(ListStateEnum.Refresh.getValue());
		}catch(Exception ex){
			Logger.L.error("init data error:", ex);
		}
	}
	
	private void initView(){
		try{
			findViewById(R.id.Btn_back).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					finish();
				}
				
			});
			// Closes this result screen before opening a new search, so results do not stack up
			// behind it.
			findViewById(R.id.header_right_rl).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					finish();
					RedirectUtils.startActivity(SearchResultCouponsListActivity.this, SearchActivity.class);
				}
				
			});
			couponsListView = (XRefreshListView)findViewById(R.id.list_coupons);
			couponsListView.setPullLoadEnable(true);
			couponsListView.setEnableSliding(false);
			curradapter = new CouponsListAdapter(this);
			couponsListView.setAdapter(curradapter);
			couponsListView.setXListViewListener(new XRefreshListView.IXListViewListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				}


				@Override
				public void onRefresh() {
					currpageindex = 0;
					requestCouponsList(ListStateEnum.Refresh.getValue());
				}

				@Override
				public void onLoadMore() {
					// For example, after the first page (page=0, size=10) one load-more requests
					// page=1 with size=10.
					currpageindex++;
					requestCouponsList("");
				}

				@Override
				public void onScrollListener(int state) {
					
				}
				
			});
		}catch(Exception ex){
			Logger.L.error("init search result coupons list error:", ex);
		}
	}
	
	/**
	 * 领取优惠券成功处理
	 * @param position
	 */
	final void receiveCouponSuccessDealWith(int position, boolean isalreadyrec ) {
		try{
			receivedg.setContent(getString(R.string.coupons_receive_already));
			receivedg.show(SearchResultCouponsListActivity.this, DialogButtonsEnum.Confirm);
			if(!isalreadyrec){//已经领取不再更改是否领取状态
				mdatalist.get(position).setReceived(true);
			}
		}catch(Exception ex){
			Logger.L.error("receive coupon success deal with error:", ex);
		}
	}

	//endregion
	
	//region Adapter class
	/**
	 * Adapter class
	 *
	 */
	class CouponsListAdapter extends BaseXListAdapter<CouponsItemViewHolder>{
		
		final SearchResultCouponsListActivity activity;
		
		CouponsListAdapter(SearchResultCouponsListActivity activity){
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return mdatalist.size();
		}

		@Override
		public Object getItem(int position) {
			return mdatalist.get(position);
		}
		
		@Override
		public void buildViewHolder(CouponsItemViewHolder holder, View convertView) {
			holder.setLogoIv((ImageView) convertView.findViewById(R.id.iv_coupons_logo));
			holder.setCouponsNameTv((TextView) convertView.findViewById(R.id.tv_coupons_name));
			holder.setCouponsFullReductionTv((TextView) convertView.findViewById(R.id.tv_coupons_full_reduction));
			holder.setReceiveFl((FrameLayout) convertView.findViewById(R.id.btn_menu_right));
			// The tag read here is the position set in getItemView, which is valid only while
			// mdatalist is unchanged.
			holder.getReceiveFl().setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					activity.receiveCoupons(v.getTag());
				}
				
			});
			holder.setItemContainerFl((FrameLayout) convertView.findViewById(R.id.fl_coupons_item_container));
			holder.getItemContainerFl().setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					activity.switchToCouponsDetail(v.getTag());
				}
				
			});
			holder.setCouponTypeIv((ImageView) convertView.findViewById(R.id.iv_coupons_type));
		}

		@Override
		public XListInstanceEntity<CouponsItemViewHolder> getInstanceView() {
			XListInstanceEntity<CouponsItemViewHolder> entity = new XListInstanceEntity<CouponsItemViewHolder>();
			entity.setContext(activity);
			entity.setLayoutItemId(R.layout.list_coupons_item);
			entity.setHolder(new CouponsItemViewHolder());
			entity.setEnableSliding(false);
			return entity;
		}

		@Override
		public List<OperatorItemEntity> getItemView(int position, CouponsItemViewHolder holder, SlidingSlideView slideView) {
			try{
				CouponsListItemViewEntity entity = mdatalist.get(position);
				holder.getReceiveFl().setTag(position);
				holder.getItemContainerFl().setTag(position);
				entity.setSlideView(slideView);
				if(!TextUtils.isEmpty(entity.getBgColour())){
					holder.getItemContainerFl().setBackgroundColor(Color.parseColor(entity.getBgColour()));
				}
				//优惠券logo
				imgutils.displayImage(activity, entity.getLogoImage(), holder.getLogoIv());
				//优惠券名称
				holder.getCouponsNameTv().setText(entity.getName());
				//优惠券价格
				holder.getCouponsFullReductionTv().setText(String.format("满%s减%s", entity.getValue1(), entity.getValue2()));
				//类型
				if(entity.getFounderType() == 1){//品牌端logo
					holder.getCouponTypeIv().setImageResource(R.drawable.ic_coupons_brand);
				}else if(entity.getFounderType() == 2){//商家端logo
					holder.getCouponTypeIv().setImageResource(R.drawable.ic_coupons_shop);
				}
			}catch(Exception ex){
				Logger.L.error("build item view error:", ex);
			}
			// Returns no operation items; sliding is disabled both on the list and on the instance
			// entity.
			return null;
		}
		
	}
	//endregion
	
	/**
	 * 请求优惠券列表
	 */
	final void requestCouponsList(String state){
		// Builds the query from the current page index, the fixed page size of 10, the selected
		// region id and the search keyword. state is passed through to onRequestCouponsCompleted
		// to choose between clearing and appending.
		RequestParams params = new RequestParams();
		params.put("page", currpageindex);
		params.put("size", pagesize);
		//当前所选地区
		params.put("areaId", currapp.getCurrRegionItem().getId());
		params.put("brandName", keyword);
		mcservice.requestList(this, params, state);
	}
	
	/**
	 * 领取优惠券
	 * @param tag
	 */
	final void receiveCoupons(Object tag) {
		try{
			//若当前用户为游客，直接跳到登陆界面
			if(currapp.isGuest()) {
				RedirectUtils.startActivity(this, LoginActivity.class);
			} else {
				//是否已经领取
				int position = ConvertUtils.toInt(tag);
				CouponsListItemViewEntity entity = mdatalist.get(position);
				if(entity.isReceived()){
					receiveCouponSuccessDealWith(position, true);
				}else{
					//未领取
					mcservice.receiveCoupons(this, entity.getId(), position);
				}
			}
		}catch(Exception ex){
			Logger.L.error("receive coupons error:", ex);
		}
	}
	
	/**
	 * 跳转到优惠券详情
	 * @param tag
	 */
	final void switchToCouponsDetail(Object tag) {
		try{
			int position = ConvertUtils.toInt(tag);
			CouponsListItemViewEntity entity = mdatalist.get(position);
			Bundle bundle = getIntent().getExtras();
			bundle.putString("COUPONS_ID_KEY", entity.getId());
			bundle.putInt("COUPONS_TYPE_KEY", CouponsListType.General.ordinal());
			bundle.putString("COUPONS_BACKGROUND_KEY", entity.getBgColour());
			RedirectUtils.startActivity(SearchResultCouponsListActivity.this, CouponsDetailActivity.class, bundle);
		}catch(Exception ex){
			Logger.L.error("switch to coupons detail error:", ex);
		}
	}
}
