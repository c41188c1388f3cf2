/*
 * Builds the home screen: a region picker, a quick navigation row, a dream house slideshow and a
 * coupon grid, all filled from asynchronous service callbacks. onActivityCreated runs initView and
 * then initData, which fires the navigation, region and home data requests. The region callback
 * fills the QuickAction popup and picks the first region, and each later region choice calls
 * requestHomeData again. The chosen area id is kept as the tag of mareatv, and onTabSwitch
 * compares that tag with the app's current region to decide whether to reload. HomeDataService
 * results are bound into the layout by the bind methods.
 */
package com.tz.decoration.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.BrandPromotionDetailActivity;
import com.tz.decoration.CouponsDetailActivity;
import com.tz.decoration.DreamerDetailActivity;
import com.tz.decoration.LoginActivity;
import com.tz.decoration.Main;
import com.tz.decoration.MyLuckyActivity;
import com.tz.decoration.R;
import com.tz.decoration.SearchActivity;
import com.tz.decoration.beans.CouponInfosItem;
import com.tz.decoration.beans.DreamHouseItem;
import com.tz.decoration.beans.NavTagItem;
import com.tz.decoration.beans.PromotionItem;
import com.tz.decoration.beans.RegionItem;
import com.tz.decoration.common.ClickEvent;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.listeners.OnHomeListener;
import com.tz.decoration.listeners.OnRobPreferentialListener;
import com.tz.decoration.menus.CouponsListType;
import com.tz.decoration.menus.CouponsStateType;
import com.tz.hdbusiness.menus.HDKeys;
import com.tz.decoration.resources.actions.ActionItem;
import com.tz.decoration.resources.actions.OnClickQuickActionListener;
import com.tz.decoration.resources.actions.QuickAction;
import com.tz.decoration.resources.enums.FlingType;
import com.tz.decoration.resources.slideview.OnSlideShowViewListener;
import com.tz.decoration.resources.slideview.SlideShowView;
import com.tz.decoration.services.HomeDataService;
import com.tz.decoration.services.QuickNavigationService;
import com.tz.decoration.services.RegionService;
import com.tz.hdbusiness.BaseFragment;
import com.tz.decoration.utils.ImageUtils;
import com.tz.decoration.utils.RedirectUtils;
import com.tz.decoration.widget.CusScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的梦想之家
 *
 */
public class HomeFragment extends BaseFragment implements OnHomeListener {
	
	/**
	 * Slideshow of dream house images. It is found in initView and filled by bindDreamHouse.
	 */
	SlideShowView mssv = null;
	
	CusScrollView mcontainersv=null;
	
	private LinearLayout mareacontainerll = null;
	
	TextView mareatv = null;
	
	private ImageUtils imgutils=new ImageUtils();
	
	/**
	 * Replaced by each dream house result before it is bound, so a slideshow click index points
	 * into the same list the images came from.
	 */
	List<DreamHouseItem> mDreamHouseList=new ArrayList<DreamHouseItem>();
	
	/**
	 * Region picker popup. It is created in initData before the region request goes out, because
	 * the region callback adds items to it.
	 */
	QuickAction mqaction = null;
	
	/**
	 * Set by onTabSwitch and may stay null. Every use checks for null before notifying.
	 */
	OnRobPreferentialListener mRobPreferentialLisRCListener = null;
	
	/**
	 * Starts at 1. Only a quick navigation click on tag 0 or 1 changes it, and
	 * getCurrTagTabPosition returns it.
	 */
	private int CURR_TAG_POSITION=1;
	
	/**
	 * 绑定优惠券信息
	 * @param couponlst 优惠券列表
	 */
	final void bindCouponInfos(List<CouponInfosItem> couponlst){
		try{
			if(!ObjectJudge.isNullOrEmpty(couponlst)){
				// Example: a screen 1080 px wide gives total 1044, singlewidth 522 and height
				// (int)(522/0.9) = 580, so each half is a little taller than it is wide.
				int total_width=getDisplayMetrics().widthPixels - 36;
				int singlewidth=total_width/2;
				int height=(int)(singlewidth/0.9);
				RelativeLayout.LayoutParams rllp=new RelativeLayout.LayoutParams(singlewidth, height);
				rllp.setMargins(0, 0, PixelUtils.dip2px(getActivity(), 8), 0);
				ImageView siv=(ImageView)findViewById(R.id.home_coupons_im);
				siv.setLayoutParams(rllp);
				// The coupon item is stored as the view tag, so the shared click handler can read
				// it back without keeping an index.
				siv.setTag(couponlst.get(0));
				siv.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						redirectToCouponsDetail(v.getTag());
					}
					
				});
				imgutils.displayImage(getActivity(), couponlst.get(0).getMainImage(), siv);
				
				// Coupons after the first are stacked in a column to the right of the first. Each
				// gets a third of (height - 8) px, for example (580 - 8)/3 = 190.
				if(couponlst.size()>1){
					RelativeLayout.LayoutParams llprr=new RelativeLayout.LayoutParams(singlewidth, height);
					llprr.addRule(RelativeLayout.RIGHT_OF, R.id.home_coupons_im);
					LinearLayout llcp=(LinearLayout)findViewById(R.id.home_coupons_more_ll);
					llcp.setLayoutParams(llprr);
					// Cleared first so that a later result, such as after a region change,
					// replaces the old coupons instead of adding to them.
					llcp.removeAllViews();
					for(int i=1;i<couponlst.size();i++){
						llcp.addView(createCouponItem(couponlst.get(i), i, singlewidth,(height-8)/3));
					}
				}
			}
		}catch(Exception e){
			Logger.L.error("bind coupons info error:", e);
		}
	}
	
	
	final void bindDreamHouse(List<DreamHouseItem> dreamlst){
		try{
			// Called before any image is added on every path, including the empty one.
			mssv.instance();
			if(ObjectJudge.isNullOrEmpty(dreamlst)){
				// With no data, one empty image path is added and the view is flagged as empty, so
				// the slideshow still shows a single slot.
				mssv.addImage("");
				mssv.setIsemptydata(true);
			}else {
				mssv.setIsemptydata(false);
				// A single image gets no dots and no autoplay. Only two or more images start
				// playing.
				if(dreamlst.size()==1){
					mssv.setIsdisplayshowdots(false);
					mssv.addImage(dreamlst.get(0).getMainImage());
				}else{
					mssv.setIsdisplayshowdots(true);
					for(DreamHouseItem item:dreamlst)
						mssv.addImage(item.getMainImage());
					mssv.startPlay();
				}
			}
		}catch(Exception e){
			Logger.L.error("bind dream house error:", e);
		}
	}
	
	/**
	 * 绑定梦想之家的名称和卖点关键词
	 */
	private void bindDreamHouseSellingPoint(DreamHouseItem dhi){
		try{
			LinearLayout llchild=(LinearLayout)findViewById(R.id.home_dreamhouse_bottom_ll);
			llchild.removeAllViews();
			
			TextView priceTV=(TextView)View.inflate(getActivity(), R.layout.selling_point_childitem,null);
			// The name comes first, wrapped in 【】, followed by one view per keyword.
			priceTV.setText(String.format("【%s】", dhi.getName()));
			llchild.addView(priceTV);
			
			if(!TextUtils.isEmpty(dhi.getKeyword())){
				// The pipe is escaped because split takes a regex, where a bare | means
				// alternation. For example "a|b" gives two items.
				String keywords[]=dhi.getKeyword().split("\\|");
				if(!ObjectJudge.isNullOrEmpty(keywords)){
					for(String kw:keywords){
						LinearLayout childItemPriceLL=(LinearLayout)View.inflate(getActivity(), R.layout.selling_point_item,null);
						TextView priceTV2=(TextView)childItemPriceLL.findViewById(R.id.selling_point_item_tv);
						priceTV2.setText(kw);
						llchild.addView(childItemPriceLL);
					}					
				}
			}
		}catch(Exception e){
			Logger.L.error("bind dream house selling point error:", e);
		}
	}
	
	private void bindPromotions(List<PromotionItem> promotionlst){
		try{
			if(!ObjectJudge.isNullOrEmpty(promotionlst)){
				LinearLayout  llpromotion=(LinearLayout)findViewById(R.id.home_promotion_ll);
				llpromotion.removeAllViews();
				// Each image has a left margin of this padding, so three images take four gaps:
				// three margins plus the space left on the right.
				int offset_padding=PixelUtils.dip2px(getActivity(), 17);
				// Example: at 1080 px with 17dp = 51 px, (1080 - 204)/3 = 292 px per image. The
				// single llpcp instance is reused for every child.
				int sel_width=(getResources().getDisplayMetrics().widthPixels - 4 * offset_padding)/3;
				LinearLayout.LayoutParams llpcp = new LinearLayout.LayoutParams(sel_width, LinearLayout.LayoutParams.WRAP_CONTENT);
				llpcp.setMargins(offset_padding, 0, 0, 0);
				PromotionItem pitem=null;
				for(int i=0;i<promotionlst.size();i++){
					pitem=promotionlst.get(i);
					ImageView iconiv=(ImageView)View.inflate(getActivity(), R.layout.selection_icon_childitem,null);
					iconiv.setTag(pitem);
					iconiv.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							redirectToBrandPromotionDetail(v.getTag());
						}
					});
					imgutils.displayImage(getActivity(), pitem.getImageUrl(), iconiv);
					llpromotion.addView(iconiv,llpcp);
				}
			}
		}catch(Exception e){
			Logger.L.error("bind promotion error:", e);
		}
	}
	
	/**
	 * 绘制快速导航单项
	 * @param quickll 整个列表的父类容器
	 * @param tipItem 服务端返回的信息
	 * @param idx 当前的序号
	 * @param len 总个数
	 * @param islast 是否是最后一个item
	 */
	final void buildTagItem(LinearLayout quickll,NavTagItem tipItem,int idx,int len,boolean islast){
		// The row is split evenly by len. Callers pass the list size from inside the loop, so len
		// is at least 1.
		int _each_width = getResources().getDisplayMetrics().widthPixels / len;
		ViewGroup.LayoutParams viewgp = new ViewGroup.LayoutParams(_each_width, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout childItem = (LinearLayout) View.inflate(getActivity(), R.layout.quick_nav_childitem, null);
		quickll.addView(childItem, viewgp);
		
		ImageView childIconIcon = (ImageView) childItem.findViewById(R.id.quicknav_childitem_iv);
		// Without an image URL, indexes 0 to 2 fall back to bundled icons. Any other index gets no
		// icon.
		if(TextUtils.isEmpty(tipItem.getImageUrl())){
			switch(idx){
				case 0:
					childIconIcon.setBackgroundResource(R.drawable.robsale);
					break;
				case 1:
					childIconIcon.setBackgroundResource(R.drawable.interactive);
					break;
				case 2:
					childIconIcon.setBackgroundResource(R.drawable.myluckystar);
					break;
			}
		}else{
			imgutils.displayImage(getActivity(), tipItem.getImageUrl(), childIconIcon);
		}
		// The index is stored as the tag, and onTagClickListener turns it back into an int to
		// decide what the click does.
		childIconIcon.setTag(idx);
		childIconIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onTagClickListener(v);
			}
		});
		
		TextView childText = (TextView) childItem.findViewById(R.id.quicknav_childitem_tv);
		childText.setText(tipItem.getAlias());
	}
	
	/**
	 * 创建优惠券单项
	 * @param couponItem 服务端返回的内容
	 * @param idx 当前的序号
	 * @param parentWidth 父容器的宽度
	 * @param parentHeight 单项的高度
	 */
	private ImageView createCouponItem(CouponInfosItem couponItem,int idx,int parentWidth,int parentHeight){
		LinearLayout.LayoutParams llchildP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, parentHeight);
		// The item at index 1 is the top of the stacked column, so only items below it get the 4dp
		// top gap.
		if(idx>1){
			llchildP.setMargins(0, PixelUtils.dip2px(getActivity(), 4), 0, 0);
		}
		ImageView siv=new ImageView(getActivity());
		siv.setLayoutParams(llchildP);
		// FIT_XY stretches the image to exactly the fixed width and height that bindCouponInfos
		// computes.
		siv.setScaleType(ScaleType.FIT_XY);
		siv.setTag(couponItem);
		siv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				redirectToCouponsDetail(v.getTag());
			}
		});
		imgutils.displayImage(getActivity(), couponItem.getMainImage(), siv, 0);
		return siv;
	}
	
	
	private void initData(){
		try{
			/*统一控制图片的比例*/
			mqaction=new QuickAction(getActivity());
			DisplayMetrics dm=new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			// The slideshow height is half the width after 20 px of margins. For example (1080 -
			// 20)/2 = 530.
			mssv.setSSVHeight((dm.widthPixels-(12+8))/2);
			
			// Shows the city from the app's business entity until a region result replaces it.
			mareatv.setText(currapp.getBLEntity().getCity());
			mqnservice.requestList(getActivity());
			mrservice.requestList(getActivity());
			// The first request has an empty area id. The region callback later requests again
			// with the first region's id.
			requestHomeData("");
		}catch(Exception e){
			Logger.L.error("home init data error:", e);
		}
	}
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home, container,false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run first, because initData uses mssv and mareatv, which initView looks
		// up.
		initView();
		initData();
	}
	
	private void initView(){
		mareacontainerll = (LinearLayout)findViewById(R.id.home_area_ll);
		mareacontainerll.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selRegionDealWith(v);
			}
		});
		mareatv = (TextView)findViewById(R.id.home_area_tv);
		findViewById(R.id.home_search_tv).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RedirectUtils.startActivity(getActivity(), SearchActivity.class);
			}
		});
		
		mcontainersv=(CusScrollView)findViewById(R.id.home_container_sv);
		
		mssv=(SlideShowView)findViewById(R.id.home_dream_ssv);
		mssv.setImgScaleType(ScaleType.FIT_XY);
		mssv.setDefimageresid(R.drawable.defimllist);
		mssv.setSlidingDistance(30);
		mssv.setOnSlideShowViewListener(new OnSlideShowViewListener() {
			
			@Override
			public void onViewItemChanged(FlingType flingType,int position) {
				
			}

			@Override
			public void onItemClick(int idx) {
				try{
					// An empty list means the slideshow shows only its placeholder, so the click
					// does nothing.
					if(!ObjectJudge.isNullOrEmpty(mDreamHouseList)){
						DreamHouseItem item=mDreamHouseList.get(idx);
						Bundle bexts = new Bundle();
						bexts.putString("DREAMER_ID_KEY", item.getId());
						RedirectUtils.startActivity(getActivity(), DreamerDetailActivity.class, bexts);
					}
				}catch(Exception e){
					Logger.L.error("on dreamer click error:", e);
				}
			}
		});
		
		getView().setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Each touch on the root view is forwarded to both the scroll view and the
				// slideshow gesture detector. Returning false leaves the event unconsumed.
				mcontainersv.onTouchEvent(event);
				
				mssv.getGestureDetector().onTouchEvent(event);
				return false;
			}
		});
	}
	
	@Override
	public void onRegionChanged(String areaId) {
		// This tag is the current-area marker that onTabSwitch compares against.
		mareatv.setTag(areaId);
		mareatv.setText(currapp.getCurrRegionItem().getName());
		
		Drawable leftDrawable = getResources().getDrawable(R.drawable.logo);
		// Moves the logo icon onto the popup entry for the current region.
		mqaction.updateQuickActionIcon(currapp.getCurrRegionItem().getId(), leftDrawable);
		
		requestHomeData(areaId);
	}
	
	@Override
	public int getCurrTagTabPosition(){
		return CURR_TAG_POSITION;
	}
	
	/**
	 * 点击快速导航标签
	 */
	final void onTagClickListener(View v){
		try{
			// The tag is converted with 0 as the default. Tags 0 and 1 switch Main's discount tab
			// and notify the listener. Tag 2 opens the lucky page, or the login page for guests.
			switch(ConvertUtils.toInt(v.getTag(), 0)){
				case 0:
					// isFastDoubleClick is checked in each case, so a rapid repeat click on a tag
					// is ignored.
					if(!ClickEvent.isFastDoubleClick()){
						CURR_TAG_POSITION=0;
						Main.switchToRobPreferential(0);
						if (mRobPreferentialLisRCListener != null)
							mRobPreferentialLisRCListener.onHomeTagsChanged(0);
					}
					break;
				case 1:
					if(!ClickEvent.isFastDoubleClick()){
						CURR_TAG_POSITION=1;
						Main.switchToRobPreferential(1);
						if (mRobPreferentialLisRCListener != null)
							mRobPreferentialLisRCListener.onHomeTagsChanged(1);
					}
					break;
				case 2:
					if(!ClickEvent.isFastDoubleClick()){
						if(currapp.isGuest()){
							RedirectUtils.startActivity(getActivity(),LoginActivity.class);
						}else{
							RedirectUtils.startActivity(getActivity(),MyLuckyActivity.class);
						}
					}
					break;
			}
		}catch(Exception e){
			Logger.L.error("tag item click error:", e);
		}
	}
	
	/**
	 * 跳转到品牌专场抢商品的详细页面
	 */
	final void redirectToBrandPromotionDetail(Object promotionItem){
		try{
			// The whole promotion item is passed on as one JSON string, not as separate extras.
			String dataJsonStr=JsonUtils.toStr(promotionItem);
			
			Bundle bexts = new Bundle();
			bexts.putString(HDKeys.BrandPromotionDataItemKey.getStringValue(), dataJsonStr);
			RedirectUtils.startActivity(getActivity(), BrandPromotionDetailActivity.class, bexts);
		}catch(Exception e){
			Logger.L.error("redirect to brand promotion detail error:", e);
		}
	}
	
	/**
	 * 跳转到优惠券的详细页面
	 */
	final void redirectToCouponsDetail(Object couponItem){
		try{
			// A tag that is not a CouponInfosItem throws here, and the exception is only logged.
			CouponInfosItem citem=(CouponInfosItem)couponItem;
			
			Bundle bexts = new Bundle();
			bexts.putString("COUPONS_ID_KEY", citem.getCouponId());
			bexts.putInt("COUPONS_TYPE_KEY", CouponsListType.General.ordinal());
			
			// Expired coupons open with a grey background color string. Every other state gets
			// blue.
			if(citem.getState()==CouponsStateType.Expired.getValue()){
				bexts.putString("COUPONS_BACKGROUND_KEY", "#DCD9D5");
			}else{
				bexts.putString("COUPONS_BACKGROUND_KEY", "#69C0EA");
			}
			RedirectUtils.startActivity(getActivity(), CouponsDetailActivity.class, bexts);
		}catch(Exception e){
			Logger.L.error("redirect to coupons detail error:", e);
		}
	}
	
	public void onTabSwitch(OnRobPreferentialListener mRobPreferentialLisRCListener){
		try{
			// The listener is stored even when the method returns early below.
			this.mRobPreferentialLisRCListener = mRobPreferentialLisRCListener;
			// The tag is null until a region has been set, for example before the region request
			// completes, so there is nothing to compare yet.
			if(mareatv==null || mareatv.getTag()==null)
				return;
			// The home data is reloaded only when the app's current region differs from the area
			// this fragment last showed.
			if(!TextUtils.equals(mareatv.getTag().toString().trim(), currapp.getCurrRegionItem().getId())){
				requestHomeData(currapp.getCurrRegionItem().getId());
				mareatv.setText(currapp.getCurrRegionItem().getName());

				Drawable leftDrawable = getResources().getDrawable(R.drawable.logo);
				mqaction.updateQuickActionIcon(currapp.getCurrRegionItem().getId(), leftDrawable);
			}
		}catch(Exception e){
			Logger.L.error("tab item switch error:", e);
		}
	}
	    
	/**
	 * 获取首页的数据
	 */
	final void requestHomeData(String areaId){
		// Only areaId varies between calls. mallId and brandId are empty and decorationType is 0.
		RequestParams infoParams = new RequestParams();
		infoParams.put("areaId", areaId);
		infoParams.put("mallId", "");
		infoParams.put("decorationType", 0);
		infoParams.put("brandId", "");
		mhdservice.requestList(getActivity(), infoParams);
	}
	
	/**
	 * 选择地区
	 */
	
	final void selRegionDealWith(View v){
		try{
			// With no regions loaded yet, a toast is shown instead of an empty popup.
			if(ObjectJudge.isNullOrEmpty(currapp.getCurrRegionList())){
				ToastUtils.showLong(getActivity(), R.string.can_not_choose_region_error);
			}else{
				// Shows the popup anchored to the clicked view, offset by 8dp and 18dp converted
				// to pixels.
				mqaction.show(v,PixelUtils.dip2px(getActivity(), 8),PixelUtils.dip2px(getActivity(), 18));
			}
		}catch(Exception e){
			Logger.L.error("select region click error:", e);
		}
	}
	
	
	/**
	 * 地区服务初始化
	 */
	private RegionService mrservice= new RegionService() {

		@Override
		public void onRequestCompleted(List<RegionItem> regionList) {
			currapp.setCurrRegionList(regionList);
			for (int i = 0; i < regionList.size(); i++) {
				RegionItem item = regionList.get(i);
				// Each popup item carries its position i, which the click callback later uses as
				// an index into the current region list.
				mqaction.addQuickActionItem(new ActionItem(getActivity(), item.getName(), item.getId(), 0, i));
				// The first region becomes the current one. It drives the first real home data
				// request and the area label and tag.
				if (i == 0) {
					currapp.setCurrRegionItem(item);
					
					requestHomeData(item.getId());
					
					mareatv.setTag(item.getId());
					mareatv.setText(item.getName());
					
					Drawable leftDrawable = getResources().getDrawable(R.drawable.logo);
					mqaction.updateQuickActionIcon(item.getId(), leftDrawable);
				}
			}
			
			// The click listener is set after all items are added. It relies on the popup's idx
			// matching the order of currapp's region list.
			mqaction.setOnClickQuickActionListener(new OnClickQuickActionListener() {
				@Override
				public void OnClickQuickAction(String quickActionId, int idx) {
					Drawable leftDrawable = getResources().getDrawable(R.drawable.logo);
					mqaction.updateQuickActionIcon(quickActionId, leftDrawable);
					
					requestHomeData(quickActionId);
					
					RegionItem item = currapp.getCurrRegionList().get(idx);
					currapp.setCurrRegionItem(item);
					
					mareatv.setTag(item.getId());
					mareatv.setText(item.getName());
					
					// The listener is told about the change when one has been set through
					// onTabSwitch.
					if (mRobPreferentialLisRCListener != null)
						mRobPreferentialLisRCListener.onRegionChanged(item.getId());
				}
			});
		}

	};
	
	
	/**
	 * 快速导航服务初始化
	 */
	private QuickNavigationService mqnservice=new QuickNavigationService() {

		@Override
		public void onRequestCompleted(List<NavTagItem> data) {
			LinearLayout llcontainer=(LinearLayout)findViewById(R.id.home_quicknav_ll);
			// The row is rebuilt from scratch each time, so repeated results do not pile up.
			llcontainer.removeAllViews();
			NavTagItem item=null;
			for(int i=0;i<data.size();i++){
				item=data.get(i);
				// Passes the item's index and the total count, so buildTagItem can split the row
				// width evenly.
				boolean islast=(i+1)==data.size();
				buildTagItem(llcontainer, item, i, data.size(), islast);
			}
		}
	};
	
	/**
	 * 梦想之家服务初始化
	 */
	private HomeDataService mhdservice=new HomeDataService() {
		
		@Override
		protected void onRequestCouponInfosCompleted(List<CouponInfosItem> data) {
			bindCouponInfos(data);
		}
		
		@Override
		protected void onRequestDreamHouseCompleted(List<DreamHouseItem> data) {
			// The list is stored before binding so the slideshow click handler indexes the same
			// items that are displayed.
			mDreamHouseList=data;
			bindDreamHouse(data);
		}
		
		@Override
		protected void onRequestPromotionListCompleted(List<PromotionItem> data) {
		}
	};

}
