/*
 * Shows one order's details: the order id comes from the launching intent, the map is centred on
 * the cached device location, and OrderService is asked for the order. The service's success
 * callback hands the result to bindOrderInfo, which fills the views from the first order item and
 * picks the bottom buttons by order state. The user can cancel, pay, show a pickup code, change
 * the pickup store or call the vendor; each goes through a dialog whose callback calls the service
 * again. Fields set during binding (currOrderState, currOrderDetailId, mvinfo, isModifyAddress)
 * are read by these later handlers.
 */
package com.tz.hdbusiness.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.enums.DateFormatEnum;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.tagtext.TagTextView;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.DateUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.BaiduLocationEntity;
import com.tz.decoration.commondata.beans.OrderDetailInfo;
import com.tz.decoration.commondata.beans.OrderDetailListItem;
import com.tz.decoration.commondata.beans.OrderStateEnum;
import com.tz.decoration.commondata.beans.OrderStateProperties;
import com.tz.decoration.commondata.beans.VendorInfo;
import com.tz.decoration.commondata.menus.MsgBoxClickButtonEnum;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.menus.TradeType;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.dialogs.PickupCodeDialog;
import com.tz.hdbusiness.dialogs.TakeDeliveryAddressDialog;
import com.tz.hdbusiness.services.OrderService;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.hdbusiness.utils.OrderTextUtil;
import com.tz.hdbusiness.widget.OSCView;
import com.tz.sdkplatform.HDCommonUtils;
import com.tz.sdkplatform.baidu.BaiduMapView;
import com.tz.sdkplatform.baidu.OnBaiduMapViewListener;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 功 能：订单详情
 */
public class OrderDetailActivity extends BaseActivity {

	/**
	 * Key for View.setTag(int, Object) on the pickup code button, carrying the memo beside the
	 * plain tag that holds the detail id; TRADE_TYPE below carries the trade type the same way.
	 */
	private static final int MEMO=1219575663;
	private static final int TRADE_TYPE=1865338769;
	/**
	 * Progress view for the order; bindOrderInfo fills it with a state list chosen by trade type.
	 */
	private OSCView morderstateoscview=null;
	
	/**
	 * Shown before each service request and dismissed by moservice.onFinally, or directly when
	 * starting a request throws.
	 */
	LoadingDialog mloading=new LoadingDialog();
	
	/**
	 * Read from the ORDER_ID_KEY extra; while it stays empty, initData sends no request. The
	 * cancel, pay and pickup-code reload paths all reuse it.
	 */
	String orderId="";
	private ImageUtils imgutils=new ImageUtils();

	/**
	 * Assigned in initView, so the lifecycle forwarding below relies on onCreate having run first.
	 */
	BaiduMapView mview=null;
	/**
	 * Vendor of the last bound order item, read by the first-location callback; before binding it
	 * is an empty VendorInfo, so its coordinates are null-checked there.
	 */
	VendorInfo mvinfo=new VendorInfo();
	
	/**
	 * Id of the bound order item, sent with requestModifyTakeStore when another pickup store is
	 * chosen.
	 */
	String currOrderDetailId="";//订单详情ID
	
	/**
	 * Marker id passed to mview.instance for the current-location marker.
	 */
	private String CURR_LOCATION_UNIONID="479864445";
	/**
	 * Set from the server's state in bindOrderInfo; it decides arrow visibility, state list, price
	 * labels, bottom buttons and the cancel dialog's text.
	 */
	private OrderStateEnum currOrderState=OrderStateEnum.None;
	
	//是否可以修改收货地址
	private boolean isModifyAddress=true;
	
	/**
	 * Application singleton holding the cached device location used for markers and lines.
	 */
	BasicApplication currapp=null;
	
	/**
	 * Key under which the pay button stores the rounded pay amount for its click handler.
	 */
	int PRODUCT_TOTAL_PRICE_TAG=1656306867;//保存商品合计价格的Tag
	
	//格式化,保留后两位数
  	DecimalFormat decimal=new DecimalFormat("#.##");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before initData, since initData uses mview, which initView looks up.
		setContentView(R.layout.order_detail_view);
		currapp=BasicApplication.getInstance();
		initView();
		initData();
	}
	
	@Override
	protected void onResume() {
		// Map lifecycle is forwarded so the map view can pause and free its resources with the
		// activity.
		mview.onResume();
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		mview.onPause();
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		mview.onDestroy();
		super.onDestroy();
	}

	/**
	 * 初始化界面
	 */
	private void initView(){
		// The on-screen back arrow only finishes; unlike the hardware back key it sends no
		// list-refresh broadcast.
		findViewById(R.id.return_ib).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderDetailActivity.this.finish();
			}
		});
		((TextView)findViewById(R.id.subject_tv)).setText(R.string.order_detail_text);
		
		morderstateoscview=(OSCView)findViewById(R.id.order_state_oscview);
		
		mview=(BaiduMapView)findViewById(R.id.store_address_mapview);
		ScrollView scrv=(ScrollView)findViewById(R.id.order_detail_content_sv);
		mview.setParentScrollView(scrv);
		
		mview.setOnBaiduMapViewListener(new OnBaiduMapViewListener() {
			// Each location update replaces the app-wide cached location that onMapDrawStoreLines
			// later reads.
			@Override
			public void onBaiduMapViewLocation(BaiduLocationEntity blentity) {
				//重新获取获取当前定位位置
				currapp.setCurrLocationInfo(blentity);
			}
			@Override
			public View getInfoWinView(Bundle data) {
				return HDCommonUtils.getMapPopouView(OrderDetailActivity.this, data);
			}
			@Override
			public void onBaiduMapViewFirstLocation(BaiduLocationEntity blentity) {
				//绘制连接线
				if(mvinfo.getLat()!=null && mvinfo.getLon()!=null){
					HDCommonUtils.onMapDrawLine(mview, blentity.getLatitude(), blentity.getLontitude(), mvinfo.getLat(), mvinfo.getLon());
					//更改地图状态
					mview.changeMapStatus(new LatLng(mvinfo.getLat(),mvinfo.getLon()));
				}
			}
		});
	}
	
	/**
	 * 初始化数据
	 */
	final void initData(){
		try{
			Bundle bundle=this.getIntent().getExtras();
			// Without the extra, orderId keeps its current value, so a reload through initData
			// still targets the same order.
			if(bundle!=null && bundle.containsKey("ORDER_ID_KEY")){
				orderId=bundle.getString("ORDER_ID_KEY");
			}
			//绘制当前位置
			Bundle markbundle=HDCommonUtils.buildMarkerExtraInfo(this, false, "");
			// The current-location marker is placed from the cached location before any order data
			// arrives.
			mview.instance(currapp.getBLEntity(), R.drawable.curr_location_mark_icon, CURR_LOCATION_UNIONID, markbundle);
			if(!TextUtils.isEmpty(orderId)){
				mloading.show(this,R.string.loading_just);
				moservice.requestOrderDetail(this, orderId, "");
			}
		}catch(Exception ex){
			// Dismissing here keeps the spinner from staying up when the request could not be
			// started.
			mloading.dismiss();
			Logger.L.error("order detail init data error:", ex);;
		}
	}
	
	/**
	 * 绑定订单详情信息到界面
	 * @param info
	 */
	final void bindOrderInfo(OrderDetailInfo info){
		// Only the first item of the detail list is bound; with a null or empty list nothing
		// changes on screen except currOrderState. Any exception is logged and stops binding at
		// that point, leaving later views as they were.
		try{
			currOrderState=OrderStateEnum.getOrderStateEnum(info.getOrderState());
			if(!ObjectJudge.isNullOrEmpty(info.getOrderDetailList())){
				//已成交、已取消、未付款取消、已付款取消
				View contactarrowview=findViewById(R.id.contact_arrow);
				// The four end states hide the contact arrow and block address changes; every
				// other state allows them.
				if(currOrderState!=OrderStateEnum.SuccessfulTrade
						&& currOrderState!=OrderStateEnum.Closed
						&& currOrderState!=OrderStateEnum.NonPaymentCancel
						&& currOrderState!=OrderStateEnum.PaymentedCancel){
					contactarrowview.setVisibility(View.VISIBLE);
					isModifyAddress=true;
				}else{
					contactarrowview.setVisibility(View.GONE);
					isModifyAddress=false;
				}
				OrderDetailListItem odlitem=info.getOrderDetailList().get(0);
				
				List<OrderStateProperties> ospArray=null;
				// Deposit-type orders use a separate state list from regular orders.
				if(odlitem.getTradeType() == TradeType.DEPOSIT.getValue()){
					//如果是一元工装预约单，则使用特殊的订单状态列表
					ospArray=moservice.getActiveOrderStateList(currOrderState);
				}else{
					ospArray=moservice.getOrderStateList(currOrderState);
				}
				
				//绑定状态列表
				morderstateoscview.notifyDataSetChanged(ospArray);
				
				// The reminder row is made visible only in the Paymented state, showing the item
				// memo; in other states its visibility is left as it was.
				View activereminderll=findViewById(R.id.active_reminder_ll);
				//已付款状态时需要显示提醒信息
				if(currOrderState==OrderStateEnum.Paymented ){
					//显示商家提示信息
					activereminderll.setVisibility(View.VISIBLE);
					TextView ptv=(TextView)findViewById(R.id.active_reminder_tv);
					ptv.setText(odlitem.getMemo());
				}
				
				currOrderDetailId=odlitem.getId();
				
				ImageView orderiv=(ImageView)findViewById(R.id.order_image_iv);
				imgutils.displayImage(this, odlitem.getProductImage(), orderiv, 4);
				TagTextView subjecttv=(TagTextView) findViewById(R.id.order_subject_tv);
				CommonUtils.setTagText(this, subjecttv, odlitem.getPromotionTag(),R.drawable.tag_text_bg,14,R.color.text_def_four_color);
				subjecttv.setText(odlitem.getProductName());
				
				// For example, a spec "Red|L" is shown as "Red    L"; an empty spec leaves the
				// text view untouched.
				if(!TextUtils.isEmpty(odlitem.getProductSpec())){
					TextView speactv=(TextView)findViewById(R.id.order_product_spec_tv);
					//将产品规格中的"|"分隔符替换为四个空格
					speactv.setText(odlitem.getProductSpec().replace("|", "    "));
				}
				
				// Deposit orders hide the unit price row and show the deposit block; OrderTextUtil
				// builds the deposit and balance texts from the formatted amount and the state
				// value.
				if(odlitem.getTradeType() == TradeType.DEPOSIT.getValue()){
					findViewById(R.id.order_product_unit_price_container_ll).setVisibility(View.GONE);
					findViewById(R.id.order_deposit_product_ll).setVisibility(View.VISIBLE);
					//如果是一元工装定金支付则要进一步区分显示
					//金额equal:总价格;payAmount:定金；finalBalance:尾款；
					TextView equaltv=(TextView)findViewById(R.id.order_money_tv);
					TextView payAmountTv=(TextView)findViewById(R.id.deposit_tv);
					TextView finalBalanceTv=(TextView)findViewById(R.id.final_payment_tv);
					// The "#.##" pattern drops trailing zeros and keeps at most two decimals, e.g.
					// 2.0 gives "2", 1.50 gives "1.5", 3.456 gives "3.46".
					equaltv.setText(getString(R.string.order_amount)+getString(R.string.rmb_symbol)+decimal.format(odlitem.getPayableAmount()));
					payAmountTv.setText(OrderTextUtil.getDepositText(decimal.format(odlitem.getPayAmount()), currOrderState.getValue()));
					finalBalanceTv.setText(OrderTextUtil.getFinalPaymentText(decimal.format(odlitem.getFinalBalance()), currOrderState.getValue()));
					
					TextView producttotalpricedestv=(TextView)findViewById(R.id.order_product_total_price_des_tv);
					TextView productCountTv=(TextView)findViewById(R.id.order_product_count_tv);
					TextView producttotalpricetv=(TextView)findViewById(R.id.order_product_total_price_tv);
					productCountTv.setVisibility(View.GONE);//屏蔽不显示
					// Label and amount depend on state: Paymented shows the final balance,
					// NonPayment the deposit, any other state the payable amount; a null amount
					// gives empty text.
					if(currOrderState==OrderStateEnum.Paymented){//已支付时，只需付尾款
						producttotalpricedestv.setText(R.string.need_pay_finalpayment);
						producttotalpricetv.setText(odlitem.getFinalBalance()!=null?String.format("%s%s",getString(R.string.rmb_symbol),decimal.format(odlitem.getFinalBalance())):"");
					}else if(currOrderState==OrderStateEnum.NonPayment){//未支付时，需支付定金
						producttotalpricedestv.setText(R.string.need_pay_deposit);
						producttotalpricetv.setText(odlitem.getPayAmount()!=null?String.format("%s%s",getString(R.string.rmb_symbol),decimal.format(odlitem.getPayAmount())):"");
					}else{
						producttotalpricedestv.setText(R.string.order_amount);
						//商品合计需要实付金额
						producttotalpricetv.setText(odlitem.getPayAmount()!=null?String.format("%s%s",getString(R.string.rmb_symbol),decimal.format(odlitem.getPayableAmount())):"");
					}
				}else{
					// Regular orders show unit price, quantity and pay amount instead of the
					// deposit block.
					findViewById(R.id.order_product_unit_price_container_ll).setVisibility(View.VISIBLE);
					findViewById(R.id.order_deposit_product_ll).setVisibility(View.GONE);
					
					TextView unittv=(TextView)findViewById(R.id.order_product_unit_price_tv);
					unittv.setText(odlitem.getUnitPrice()!=null?String.format("%s%s",getString(R.string.rmb_symbol),decimal.format(odlitem.getUnitPrice())):"");
					TextView countcounttv=(TextView)findViewById(R.id.order_product_count_tv);
					countcounttv.setText(getString(R.string.order_count_format, odlitem.getQuantity()));
					TextView totaltv=(TextView)findViewById(R.id.order_product_total_price_tv);
					//支付总价
					totaltv.setText(odlitem.getPayAmount()!=null?String.format("%s%s",getString(R.string.rmb_symbol),decimal.format(odlitem.getPayAmount())):"");
				}
				
				
				VendorInfo vinfo=odlitem.getVendor();
				// Cached so the first-location callback can draw the line if the device position
				// arrives after binding.
				mvinfo=vinfo;
				//绘制商家位置连接线
				if(vinfo.getLat()!=null && vinfo.getLon()!=null){
					onMapDrawStoreLines(vinfo.getLat(), vinfo.getLon(), vinfo.getId(), vinfo.getName());
				}
				
				TextView stv=(TextView)findViewById(R.id.store_address_tv);
				stv.setText(vinfo.getAddr());
				
				View takedelll=findViewById(R.id.take_delivery_address_ll);
				// The product id is kept as the tag; modifyTakeDeliveryAddress reads it to open
				// the store picker for that product.
				takedelll.setTag(odlitem.getProductId());
				// A click listener is attached only when the state allows changing the store.
				if(isModifyAddress){
					takedelll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							modifyTakeDeliveryAddress(view);
						}
					});
				}
				
				TextView contacttypetv=(TextView)findViewById(R.id.contact_type_tv);
				contacttypetv.setText(vinfo.getPhone());
				
				View ventorcontactll=findViewById(R.id.ventor_contact_phone_ll);
				// The phone number rides on the row's tag; callTel does nothing when it is null.
				ventorcontactll.setTag(vinfo.getPhone());
				ventorcontactll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						callTel(view);
					}
				});
				
				TextView ordernotv=(TextView)findViewById(R.id.order_no_tv);
				ordernotv.setText(info.getOrderNo());
				
				if(TextUtils.isEmpty(info.getUserMessage())){
					findViewById(R.id.buyyer_message_ll).setVisibility(View.GONE);
				}else{
					findViewById(R.id.buyyer_message_ll).setVisibility(View.VISIBLE);
					TextView buyermessagetv=(TextView)findViewById(R.id.buyyer_message_tv);
					buyermessagetv.setText(info.getUserMessage());
				}
				
				TextView createtime=(TextView)findViewById(R.id.order_create_time_tv);
				createtime.setText(DateUtils.getDate(DateFormatEnum.YYYYMMDDHHMMSS, info.getOrderAt()));
				
				//底部按钮(operatorcontainer:可操作的按钮容器)
				RelativeLayout.LayoutParams rllp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// New params pinned to the parent's bottom are built on each bind; the last branch
				// sets their height to 0 to collapse the bar for states without actions.
				rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				View operatorcontainer=findViewById(R.id.order_detail_optor_container);
				operatorcontainer.setLayoutParams(rllp);
				Button cancelbtn=(Button)findViewById(R.id.cancel_order_btn);
				Button payforbtn=(Button)findViewById(R.id.pay_for_btn);
				Button codebtn=(Button)findViewById(R.id.pickup_code_btn);
				//根据订单状态确定底部能否可见
				if(currOrderState==OrderStateEnum.NonPayment){
					// Unpaid orders offer cancel and pay.
					operatorcontainer.setVisibility(View.VISIBLE);
					cancelbtn.setVisibility(View.VISIBLE);
					cancelbtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							cancelOrder();
						}
					});
					payforbtn.setVisibility(View.VISIBLE);
					// The price is stored already rounded to two decimals and read back on click.
					// The pay amount must not be null here, or the rounding throws and the outer
					// catch stops the rest of the binding.
					payforbtn.setTag(PRODUCT_TOTAL_PRICE_TAG, odlitem.getPayAmount().setScale(2, RoundingMode.HALF_EVEN));
					payforbtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Bundle data=new Bundle();
							data.putString("ORDER_ID", orderId);
							// Reads back the value stored under PRODUCT_TOTAL_PRICE_TAG, e.g. a
							// pay amount of 12.345 is stored as 12.34 under HALF_EVEN and sent as
							// TOTAL_PRICE 12.34.
							data.putDouble("TOTAL_PRICE", ConvertUtils.toDouble(view.getTag(PRODUCT_TOTAL_PRICE_TAG)));
							data.putBoolean("NEED_RELEASE", true);
							RedirectUtils.startActivity(OrderDetailActivity.this, OrderPayActivity.class, data);
						}
					});
					if(odlitem.getTradeType() == TradeType.DEPOSIT.getValue()){
						payforbtn.setText("立即预定");
					}
				}
				else if(currOrderState==OrderStateEnum.Paymented){
					// Paid orders hide pay and offer cancel plus the pickup code.
					payforbtn.setVisibility(View.GONE);
					cancelbtn.setVisibility(View.VISIBLE);
					cancelbtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							cancelOrder();
						}
					});
					// The click handler reads all three tags back: the plain tag as detail id,
					// MEMO as a String and TRADE_TYPE unboxed to int.
					codebtn.setTag(odlitem.getId());
					codebtn.setTag(MEMO,odlitem.getMemo());
					codebtn.setTag(TRADE_TYPE,odlitem.getTradeType());
					codebtn.setVisibility(View.VISIBLE);
					codebtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							String detailId=String.valueOf(view.getTag());
							String amemo=(String)view.getTag(MEMO);
							int trado_type=(Integer)view.getTag(TRADE_TYPE);
							// Closing this dialog reloads the details through mpcdg's callback.
							mpcdg.showPickupCodeBox(OrderDetailActivity.this, detailId, trado_type, amemo);
						}
					});
					if(odlitem.getTradeType() == TradeType.DEPOSIT.getValue()){
						codebtn.setText("订单二维码");
					}
				}else{
					// Any other state hides all three buttons and collapses the bar.
					rllp.height=0;
					cancelbtn.setVisibility(View.GONE);
					payforbtn.setVisibility(View.GONE);
					codebtn.setVisibility(View.GONE);
				}
			}
		}catch(Exception ex){
			Logger.L.error("bind order info error:", ex);;
		}
	}
	
	/**
	 * 取消订单事件
	 */
	final void cancelOrder(){
		try{
			// The message depends on state; outside NonPayment and Paymented the dialog keeps
			// whatever content it had. The target "cancelorder" is what msgboxdg matches on
			// confirm.
			msgboxdg.setContentGravity(Gravity.LEFT);
			
			//根据订单的所属状态显示不同的文字
			if(currOrderState==OrderStateEnum.NonPayment){
				msgboxdg.setContent(getString(R.string.order_cancel_nonpayment_remind_text));
			}else if(currOrderState==OrderStateEnum.Paymented){//已付款
				msgboxdg.setContent(getString(R.string.order_cancel_paymented_remind_text));
			}
			msgboxdg.setTarget("cancelorder");//取消订单
			
			msgboxdg.show(this,DialogButtonsEnum.ConfirmCancel);
		}catch(Exception ex){
			Logger.L.error("cancel order deal with error:", ex);;
		}
	}
	
	/**
	 * 修改收货地址
	 * @param view
	 */
	final void modifyTakeDeliveryAddress(View view){
		try{
			// A product id tag is needed; without it no picker opens.
			if(view.getTag()!=null){
				String productId=view.getTag().toString();
				// The store picker is shown against the main content layout.
				View grview=findViewById(R.id.order_detail_content_view_rl);
				//显示修改收货点
				mtdadg.show(this, grview, productId);
			}
		}catch(Exception ex){
			Logger.L.error("modify take delivery address error:", ex);;
		}
	}
	
	/**
	 * 拨打电话
	 * @param view
	 */
	final void callTel(View view){
		try{
			if(view.getTag()!=null){
				RedirectUtils.callTel(this, view.getTag().toString());
			}
		}catch(Exception ex){
			Logger.L.error("call tel error:", ex);;
		}
	}
	
	/**
	 * 绘制商家位置连接线到百度地图
	 * @param dlat
	 * @param dlon
	 * @param unionid
	 * @param name
	 */
	final void onMapDrawStoreLines(double dlat,double dlon,String unionid,String name){
		 //商家位置与当前位置相同时，则终止下面的操作
		if(currapp.getBLEntity().getLatitude()==dlat && currapp.getBLEntity().getLontitude()==dlon){
			// An exact double match with the cached location skips marker, line and recentring.
			return;
		}
		// The vendor marker carries an info bundle built with the vendor name for its popup view.
		Bundle markbundle=HDCommonUtils.buildMarkerExtraInfo(this, true, name);
		mview.addMark(dlat, dlon, R.drawable.location_mark_icon, unionid, markbundle);
		//绘制连接线
		HDCommonUtils.onMapDrawLine(mview, currapp.getBLEntity().getLatitude(), currapp.getBLEntity().getLontitude(), dlat, dlon);
		//更改地图状态
		mview.changeMapStatus(new LatLng(dlat, dlon));
	}
	
	/**
	 * Service callbacks: detail success binds the view, cancel and store-change results are
	 * checked for state 1, and onFinally dismisses the loading dialog.
	 */
	OrderService moservice=new OrderService() {
		@Override
		public void onRequestOrderDetailSuccessful(OrderDetailInfo detailinfo,
				String message) {
			bindOrderInfo(detailinfo);
		}
		@Override
		public void onRequestCancelOrderSuccessful(int state) {
			// State 1 means success, so the whole detail is requested again; any other value only
			// shows a toast.
			if(state==1){
				//重新初始化数据
				initData();
			}else{
				ToastUtils.showLong(OrderDetailActivity.this, R.string.cancel_order_failed);
			}
		}
		@Override
		public void onRequestModifyTakeStoreSuccessful(int state,
				VendorInfo vinfo) {
			// On success the address text and the map marker and line switch to the newly chosen
			// store.
			if(state==1){
				TextView stv=(TextView)findViewById(R.id.store_address_tv);
				stv.setText(vinfo.getAddr());
				//绘制商家位置连接线
				onMapDrawStoreLines(vinfo.getLat(), vinfo.getLon(), vinfo.getId(), vinfo.getName());
			}
		}
		@Override
		public void onFinally() {
			mloading.dismiss();
		}
	};
	
	/**
	 * Closing the pickup code dialog requests the detail again, without showing the loading
	 * dialog.
	 */
	PickupCodeDialog mpcdg=new PickupCodeDialog() {
		@Override
		public void onPickupCodeDialogCloseListener() {
			//点击关闭按钮从新加载
			moservice.requestOrderDetail(OrderDetailActivity.this, orderId, "");
		}
	};
	
	/**
	 * Only the Confirm button with target "cancelorder" starts a cancel request; every other click
	 * is ignored.
	 */
	private  BaseMessageBox msgboxdg=new BaseMessageBox() {
		@Override
		public void onItemClickListener(View view,MsgBoxClickButtonEnum button,String target,Object result) {
			//如果是确定按钮并且对话框的Target等于cancelorder
			if(button==MsgBoxClickButtonEnum.Confirm && TextUtils.equals(target, "cancelorder")){
				//取消订单操作
				mloading.show(OrderDetailActivity.this,R.string.order_cancel_ing_just);
				moservice.requestCancelOrder(OrderDetailActivity.this, orderId,"");
			}
		}
	};
	
	/**
	 * The chosen vendor is serialized to JSON and sent with the bound item id and the vendor id.
	 */
	private TakeDeliveryAddressDialog mtdadg=new TakeDeliveryAddressDialog() {
		@Override
		protected void onCompletedConfirm(VendorInfo vinfo) {
			try{
				mloading.show(OrderDetailActivity.this, R.string.dealwith_just);
				String strvendor=JsonUtils.toStr(vinfo);
				moservice.requestModifyTakeStore(OrderDetailActivity.this, currOrderDetailId, vinfo.getId(), strvendor);
			}catch(Exception ex){
				mloading.dismiss();
				Logger.L.error("modify store request error:",ex);
			}
		}
	};
	
	//=====================重写接收器业务处理=============================
	@Override
	protected void receiveRSCResult(Intent intent) {
		//判断是否需要刷新订单详情
		if(intent.getBooleanExtra(ReceiverActions.REFRESH_ORDER_DETAIL_FLAG.getValue(), false)){
			// A broadcast with the refresh-detail flag set to true reloads the order.
			initData();
		}
	}
	//==================================================================
	
	//===============================物理返回键======================================
	
	@Override
	public void onBackPressed() {
		// Hardware back also broadcasts a refresh flag so the order list reloads.
		super.onBackPressed();
		backToOrderList();
	}
	
	private void backToOrderList(){
		Bundle bundle = new Bundle();
		// The receiving list checks the REFRESH_ORDER_LIST_FLAG key for true.
		bundle.putBoolean(ReceiverActions.REFRESH_ORDER_LIST_FLAG.getValue(), true);
		//订单列表刷新标识
		RedirectUtils.sendBroadcast(this, bundle);
		finish();
	}
	//=======================================================================
}
