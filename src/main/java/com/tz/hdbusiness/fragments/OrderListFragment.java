/*
 * Shows the orders screen in one of two modes, chosen from the user's role and guest flag: a
 * SeniorClerk or Merchants match gets a swipe-refresh dashboard of untreated counts and shortcut
 * links, and everyone else gets a paged order list. In list mode, pages are requested through
 * OrderListOrderService, which fills the shared dataList and notifies MyOrderListAdapter. A
 * pull-down, resume, broadcast flag, successful cancel or closed pickup dialog resets
 * currentPageIndex to 0 before requesting, and a pull-up advances it. Row buttons carry their data
 * in view tags set while binding, and nowPay, cancelOrder, callTel and the pickup listener read
 * those tags back. Cancelling first shows a confirm dialog, and the dialog's callback sends the
 * cancel request.
 */
package com.tz.hdbusiness.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.enums.DateFormatEnum;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.tagtext.TagTextView;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.DateUtils;
import com.tz.decoration.common.utils.PathsUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.beans.OrderDetailListItem;
import com.tz.decoration.commondata.beans.OrderStateEnum;
import com.tz.decoration.commondata.beans.VendorInfo;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.menus.TradeType;
import com.tz.decoration.commondata.viewbeans.MyOrderListItemViewHolder;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.beens.MyOrderListItemViewEntity;
import com.tz.decoration.resources.enums.PermissionsTypes;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.resources.xlistview.BaseXListAdapter;
import com.tz.decoration.resources.xlistview.OnXListViewListener;
import com.tz.decoration.resources.xlistview.OperatorItemEntity;
import com.tz.decoration.resources.xlistview.SlidingSlideView;
import com.tz.decoration.resources.xlistview.XListInstanceEntity;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.decoration.resources.xswiperefresh.OnSwipeRefreshListener;
import com.tz.decoration.resources.xswiperefresh.XSwipeRefresh;
import com.tz.hdbusiness.BaseFragment;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.dialogs.PickupCodeDialog;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.services.OrderService;
import com.tz.hdbusiness.services.UntreatedDataService;
import com.tz.hdbusiness.ui.CommonWebViewActivity;
import com.tz.hdbusiness.ui.MerchantsOrderListActivity;
import com.tz.hdbusiness.ui.MyOrderListActivity;
import com.tz.hdbusiness.ui.OrderDetailActivity;
import com.tz.hdbusiness.ui.OrderPayActivity;
import com.tz.hdbusiness.ui.QRCodeScanActivity;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.hdbusiness.utils.OrderTextUtil;
import com.tz.sdkplatform.HDCommonUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment implements View.OnClickListener {
	
	/**
	 * Paged order list, visible only in list mode; it stays null until initView assigns it.
	 */
	XRefreshView myOrderListView = null;
	
	MyOrderListAdapter adapter = null;
	
	/**
	 * Rows read by the adapter; OrderListOrderService clears it on a Refresh response and
	 * otherwise appends each page to it.
	 */
	List<MyOrderListItemViewEntity> dataList = new ArrayList<MyOrderListItemViewEntity>();
	
	private ImageUtils imageUtils = new ImageUtils();
	
	/**
	 * Zero-based page requested next. It is reset to 0 before every refresh and incremented by
	 * onLoadMore, and OrderListOrderService reads it to tell an empty first page from an empty
	 * later page.
	 */
	int currentPageIndex = 0;
	
	private int pageSize = 10;
	
	/**
	 * View-tag key for the rounded amount stored on the pay button. nowPay reads it back with
	 * the same key.
	 */
	private int ORDER_TOTAL_PRICE_KEY = 1713166816;
	
	/**
	 * Shows amounts with at most two decimals and no trailing zeros, so 12.5 shows as 12.5 and
	 * 12.0 shows as 12.
	 */
	DecimalFormat decimalFormat = new DecimalFormat("#.##");
	
	/**
	 * Both count labels are assigned only in dashboard mode and are written by
	 * OrderListUntreatedService when a count request completes.
	 */
	TextView mProcessOrderTv = null;
	
	TextView mProcessRedgiftTv = null;
	
	/**
	 * Role value from the user info, read once in initView and reused by onResume for the same
	 * permission test.
	 */
	private int role = 0;
	
	private BasicApplication app = null;
	
	XSwipeRefresh contentSwipeRefresh = null;
	
	/**
	 * Each of these helpers keeps a reference back to this fragment and reads or writes its
	 * package-visible fields from its callbacks.
	 */
	OrderService orderService = new OrderListOrderService(this);
	
	private BaseMessageBox msgBoxDialog = new OrderListMessageBox(this);
	
	PickupCodeDialog pickupCodeDialog = new OrderListPickupCodeDialog(this);
	
	UntreatedDataService untreatedDataService = new OrderListUntreatedService(this);
	
	/**
	 * View-tag keys for the pickup button's memo and trade type, read back by its click listener.
	 */
	private static final int MEMO = 1219575663;
	
	private static final int TRADE_TYPE = 1865338769;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.order_list_view, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run first because it assigns myOrderListView; auto pull-down is then set
		// in both modes, even when the list is hidden.
		initView();
		myOrderListView.getRefreshListView().setAutoPullDown(true);
	}
	
	/**
	 * 初始化
	 */
	private void initView(){
		findViewById(R.id.return_ib).setVisibility(View.GONE);
		
		((TextView)findViewById(R.id.subject_tv)).setText(R.string.my_order_text);
		
		myOrderListView = (XRefreshView)findViewById(R.id.my_order_lst_xrlv);
		
		contentSwipeRefresh = (XSwipeRefresh)findViewById(R.id.order_content_xsr);
		
		app = BasicApplication.getInstance();
		role = app.getUInfo().getRoles();
		// Either permission selects dashboard mode. onResume tests the negation of this same
		// check, so only list mode reloads on resume.
		if (HDCommonUtils.matchPermissions(role, app.isGuest()).contains(PermissionsTypes.SeniorClerk) ||
				HDCommonUtils.matchPermissions(role, app.isGuest()).contains(PermissionsTypes.Merchants)){
			contentSwipeRefresh.setVisibility(View.VISIBLE);
			myOrderListView.setVisibility(View.GONE);
			
			contentSwipeRefresh.setOnSwipeRefreshListener(new OnSwipeRefreshListener() {
				
				@Override
				public void onRefresh() {
					// A swipe only re-requests the counts; OrderListUntreatedService.onFinally
					// stops the spinner afterwards.
					untreatedDataService.requestUntreatedRecord(getActivity());
				}
			});
			
			((ScrollView)findViewById(R.id.order_content_sv)).addView(View.inflate(getActivity(), R.layout.order_shopping_guide_view, null));
			
			findViewById(R.id.verify_text_tv).setOnClickListener(this);
			findViewById(R.id.process_order_ll).setOnClickListener(this);
			mProcessOrderTv = (TextView) findViewById(R.id.process_order_tv);
			findViewById(R.id.process_red_gift_ll).setOnClickListener(this);
			mProcessRedgiftTv = (TextView) findViewById(R.id.process_red_gift_tv);
			findViewById(R.id.verify_records_tv).setOnClickListener(this);
			findViewById(R.id.all_orders_tv).setOnClickListener(this);
			findViewById(R.id.my_buy_orders_tv).setOnClickListener(this);
			
			// Initial count load; later loads come only from swipes.
			untreatedDataService.requestUntreatedRecord(getActivity());
		} else {
			contentSwipeRefresh.setVisibility(View.GONE);
			myOrderListView.setVisibility(View.VISIBLE);
			
			// The adapter exists only in list mode, and OrderListOrderService writes into it when
			// a page arrives.
			adapter = new MyOrderListAdapter();
			myOrderListView.setEmptyDataView(CommonUtils.getEmptyDataView(getActivity()));
			myOrderListView.setPullLoadEnable(true);
			myOrderListView.setEnableSliding(false);
			myOrderListView.setAdapter(adapter);
			myOrderListView.setXListViewListener(new MyOrderListItemListener());
		}
	}
	
	/**
	 * 该类实现了ListView的刷新接口
	 */
	private class MyOrderListItemListener implements OnXListViewListener {
		
		/**
		 * 当前ListView被刷新后的处理操作
		 */
		public void onRefresh(){
			// Pull-down restarts at page 0 and passes the Refresh state, which makes the response
			// handler clear dataList before adding the page.
			currentPageIndex = 0;
			requestMyOrderListData(ListStateEnum.Refresh.getValue());
		}
		
		/**
		 * 当前ListView被滚动到底部时的处理操作
		 */
		public void onLoadMore() {
			// The index advances before the request. The empty state string makes the response
			// handler append to dataList instead of replacing it.
			currentPageIndex++;
			requestMyOrderListData("");
		}
		
	}
	
	/**
	 * 该类同时继承了带XListInstance实例方法和回调方法的BaseXListAdapter
	 */
	class MyOrderListAdapter extends BaseXListAdapter<MyOrderListItemViewHolder> {

		@Override
		public int getCount() {
			// A null or empty list counts as zero rows.
			return ObjectJudge.isNullOrEmpty(dataList) ? 0 : dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return ObjectJudge.isNullOrEmpty(dataList) ? null : dataList.get(position);
		}
		
		/**
		 * 配置ListView的item实例
		 */
		@Override
		public XListInstanceEntity<MyOrderListItemViewHolder> getInstanceView(){
			// Each row uses my_order_list_item with sliding off and item clicks on, so taps on a
			// row reach onItemClickListener.
			XListInstanceEntity<MyOrderListItemViewHolder> instance = new XListInstanceEntity<MyOrderListItemViewHolder>();
			instance.setContext(getActivity());
			instance.setLayoutItemId(R.layout.my_order_list_item);
			instance.setHolder(new MyOrderListItemViewHolder());
			instance.setEnableSliding(false);
			instance.setEnableItemViewClick(true);
			return instance;
		}
		
		/**
		 * 提供ListView的item视图中控件的初始化
		 */
		@Override
		public void buildViewHolder(MyOrderListItemViewHolder holder, View view){
			// Binds the row's views into the holder and attaches the button listeners. The
			// listeners know no position, so each one reads what getItemView stored in the clicked
			// view's tags.
			holder.setOrderPriceView(view.findViewById(R.id.order_product_total_price_container_ll));
			holder.setOrderSavePriceView(view.findViewById(R.id.order_product_save_container_ll));
			holder.setOrderDepositView(view.findViewById(R.id.order_deposit_product_ll));
			holder.setActiveRemindView(view.findViewById(R.id.active_remind_ll));
			holder.setRemindTv((TextView)view.findViewById(R.id.active_reminder_tv));
			holder.setOrderTotalMoneyTv((TextView)view.findViewById(R.id.order_money_tv));
			holder.setOrderDepositTv((TextView)view.findViewById(R.id.deposit_tv));
			holder.setOrderFinalPaymentTv((TextView)view.findViewById(R.id.final_payment_tv));
			holder.setOrderNumberTv((TextView)view.findViewById(R.id.order_number_tv));
			holder.setOrderStateTv((TextView)view.findViewById(R.id.order_state_tv));
			holder.setOrderImageIv((ImageView)view.findViewById(R.id.order_image_iv));
			holder.setOrderSubjectTv((TagTextView)view.findViewById(R.id.order_subject_ttv));
			holder.setOrderProductSinglePriceTv((TextView)view.findViewById(R.id.order_product_price_tv));
			holder.setOrderProductNumberTv((TextView)view.findViewById(R.id.order_product_number_tv));
			holder.setOrderProductSavePriceTv((TextView)view.findViewById(R.id.order_product_save_tv));
			holder.setStoreAddressTv((TextView)view.findViewById(R.id.store_address_tv));
			holder.setContactTypeTv((TextView)view.findViewById(R.id.contact_type_tv));
			holder.setContactPhoneIv((TextView)view.findViewById(R.id.ventor_contact_phone_iv));
			holder.getContactPhoneIv().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					callTel(v);
				}
			});
			holder.setNowPayBtn((Button)view.findViewById(R.id.now_pay_btn));
			holder.getNowPayBtn().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					nowPay(v);
				}
			});
			
			holder.setCancelOrderBtn((Button)view.findViewById(R.id.cancel_order_btn));
			holder.getCancelOrderBtn().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cancelOrder(v);
				}
			});
			
			holder.setPickupBtn((Button)view.findViewById(R.id.pickup_code_btn));
			holder.getPickupBtn().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The default tag holds the order id, and the keyed tags hold memo and trade
					// type; getItemView sets all three only in the Paymented branch, the only
					// branch that makes this button visible.
					String orderId = String.valueOf(v.getTag());
					String memo = (String)v.getTag(MEMO);
					int tradeType = (Integer)v.getTag(TRADE_TYPE);
					pickupCodeDialog.showPickupCodeBox(getActivity(), orderId, tradeType, memo);
				}
			});
		}
		
		/**
		 * 填充ListView的item的数据
		 */
		@Override
		public List<OperatorItemEntity> getItemView(int position,
				MyOrderListItemViewHolder holder, SlidingSlideView slideView) {
			try {
				// Only the first detail item drives the row's product, prices, trade type and
				// vendor. When the detail list is empty the views below are left as they were, but
				// the button tags after this block are still set.
				MyOrderListItemViewEntity entity = dataList.get(position);
				entity.setSlideView(slideView);
				if(!ObjectJudge.isNullOrEmpty(entity.getOrderDetailList())){
					OrderDetailListItem item = entity.getOrderDetailList().get(0);
					// The order-number view is given the order time, formatted with
					// YYYYMMDDHHMMSS.
					holder.getOrderNumberTv().setText(DateUtils.getDate(DateFormatEnum.YYYYMMDDHHMMSS, entity.getOrderAt()));
					
					// The pickup button and the reminder are hidden first, so only the branches
					// below turn them back on for this row.
					holder.getPickupBtn().setVisibility(View.GONE);
					// 隐藏活动提醒信息
					holder.getActiveRemindView().setVisibility(View.GONE);
					
					// Order state and trade type pick the label and which buttons show. For
					// example, a Paymented DEPOSIT order reads 待付尾款, hides pay, and shows cancel
					// plus a pickup button relabelled 订单二维码. A state matching none of these
					// branches changes no label or button.
					if (entity.getOrderState() == OrderStateEnum.NonPayment.getValue()) {
						if (item.getTradeType() == TradeType.DEPOSIT.getValue()) {
							holder.getOrderStateTv().setText("未付订金");
							// For an unpaid deposit, the pay button is relabelled as a booking
							// action.
							holder.getNowPayBtn().setText("立即预定");
						} else {
							holder.getOrderStateTv().setText("未付款");
						}
						holder.getCancelOrderBtn().setVisibility(View.VISIBLE);
						holder.getNowPayBtn().setVisibility(View.VISIBLE);
					} else if (entity.getOrderState() == OrderStateEnum.NonPaymentCancel.getValue()) {
						if (item.getTradeType() == TradeType.DEPOSIT.getValue()) {
							holder.getOrderStateTv().setText("未付订金取消");
						} else {
							holder.getOrderStateTv().setText("已取消");
						}
						holder.getCancelOrderBtn().setVisibility(View.GONE);
						holder.getNowPayBtn().setVisibility(View.GONE);
					} else if (entity.getOrderState() == OrderStateEnum.PaymentedCancel.getValue()) {
						if (item.getTradeType() == TradeType.DEPOSIT.getValue()) {
							holder.getOrderStateTv().setText("已付订金取消");
						} else {
							holder.getOrderStateTv().setText("已取消");
						}
						holder.getCancelOrderBtn().setVisibility(View.GONE);
						holder.getNowPayBtn().setVisibility(View.GONE);
					} else if (entity.getOrderState() == OrderStateEnum.Paymented.getValue()) {
						if (item.getTradeType() == TradeType.DEPOSIT.getValue()) {
							holder.getOrderStateTv().setText("待付尾款");
							holder.getPickupBtn().setText("订单二维码");
						} else {
							holder.getOrderStateTv().setText("已付款");
						}
						holder.getCancelOrderBtn().setVisibility(View.VISIBLE);
						holder.getNowPayBtn().setVisibility(View.GONE);
						// 显示二维码
						holder.getPickupBtn().setVisibility(View.VISIBLE);
						// These tags feed the pickup listener: the id as the default tag, with
						// memo and trade type under MEMO and TRADE_TYPE.
						holder.getPickupBtn().setTag(entity.getId());
						holder.getPickupBtn().setTag(MEMO, item.getMemo());
						holder.getPickupBtn().setTag(TRADE_TYPE, item.getTradeType());
					} else if (entity.getOrderState() == OrderStateEnum.ToSend.getValue()) {
						if (item.getTradeType() == TradeType.DEPOSIT.getValue()) {
							holder.getOrderStateTv().setText("已付尾款");
						} else {
							holder.getOrderStateTv().setText("已发货");
						}
						holder.getCancelOrderBtn().setVisibility(View.VISIBLE);
						holder.getNowPayBtn().setVisibility(View.GONE);
					} else if (entity.getOrderState() == OrderStateEnum.SuccessfulTrade.getValue()) {
						holder.getOrderStateTv().setText("交易成功");
						holder.getCancelOrderBtn().setVisibility(View.GONE);
						holder.getNowPayBtn().setVisibility(View.GONE);
					} else if (entity.getOrderState() == OrderStateEnum.Closed.getValue()) {
						holder.getOrderStateTv().setText("已关闭");
						holder.getCancelOrderBtn().setVisibility(View.GONE);
						holder.getNowPayBtn().setVisibility(View.GONE);
					}
					
					// 设置产品图片
					imageUtils.displayImage(getActivity(), item.getProductImage(), holder.getOrderImageIv(), 4);
					CommonUtils.setTagText(getActivity(), holder.getOrderSubjectTv(), item.getPromotionTag(), R.drawable.tag_text_bg);
					// 设置产品名称
					holder.getOrderSubjectTv().setText(item.getProductName());
					
					// 设置订单价格和订单节省价格
					if (item.getTradeType() == TradeType.DEPOSIT.getValue()) {
						holder.getOrderPriceView().setVisibility(View.GONE);
						holder.getOrderSavePriceView().setVisibility(View.GONE);
						holder.getOrderDepositView().setVisibility(View.VISIBLE);
						holder.getOrderTotalMoneyTv().setText(String.format("%s %s %s", getString(R.string.order_amount), getString(R.string.rmb_symbol), decimalFormat.format(item.getPayableAmount())));
						// The deposit and final-payment wording comes from OrderTextUtil, which is
						// given both the formatted amount and the order state.
						holder.getOrderDepositTv().setText(OrderTextUtil.getDepositText(decimalFormat.format(item.getPayAmount()), entity.getOrderState()));
						holder.getOrderFinalPaymentTv().setText(OrderTextUtil.getFinalPaymentText(decimalFormat.format(item.getFinalBalance()), entity.getOrderState()));
					} else {
						holder.getOrderPriceView().setVisibility(View.VISIBLE);
						holder.getOrderSavePriceView().setVisibility(View.VISIBLE);
						holder.getOrderDepositView().setVisibility(View.GONE);
						holder.getOrderProductSinglePriceTv().setText(String.format("%s%s", getString(R.string.rmb_symbol), decimalFormat.format(item.getPayAmount())));
						holder.getOrderProductNumberTv().setText(String.format(getString(R.string.order_count_format), item.getQuantity()));
						StringBuffer sb = new StringBuffer();
						// Savings show only while unpaid: a null gain prints 0, and otherwise the
						// raw double is printed, so 12.5 gives 已节省 followed by the currency symbol
						// and 12.5. Every other state shows 到店消费.
						if (entity.getOrderState() == OrderStateEnum.NonPayment.getValue()) {
							sb.append("已节省 ");
							sb.append(getString(R.string.rmb_symbol));
							if (item.getGainMoney() == null) {
								sb.append("0");
							} else {
								sb.append(item.getGainMoney().doubleValue());
							}
						} else {
							sb.append("到店消费");
						}
						holder.getOrderProductSavePriceTv().setText(sb.toString());
					}
					
					// 显示活动提醒信息
					if (item.getTradeType() == TradeType.DEPOSIT.getValue() && entity.getOrderState() == OrderStateEnum.Paymented.getValue()) {
						holder.getActiveRemindView().setVisibility(View.VISIBLE);
						holder.getRemindTv().setText(item.getMemo());
					}
					
					// 设置商家信息
					VendorInfo info = item.getVendor();
					// With no vendor, the address, phone and phone tag are left unset, so callTel
					// finds no tag and does nothing.
					if (info != null) {
						holder.getStoreAddressTv().setText(info.getAddr());
						holder.getContactTypeTv().setText(info.getPhone());
						holder.getContactPhoneIv().setTag(info.getPhone());
					}
					
					
				}
				
				// Set outside the detail-list check, so every row's pay button carries the order
				// id. The amount is stored rounded to two decimals, so 99.999 is stored as 100.00
				// and nowPay reads it back as a double.
				holder.getNowPayBtn().setTag(entity.getId());
				holder.getNowPayBtn().setTag(ORDER_TOTAL_PRICE_KEY, entity.getPayAmount().setScale(2, RoundingMode.HALF_EVEN));
						
				// The whole entity goes on the cancel button, so cancelOrder can choose its prompt
				// from the state and hand the entity to the dialog.
				holder.getCancelOrderBtn().setTag(entity);
				
			}catch(Exception e){
				// Any binding failure is logged, and the row keeps whatever was set before the
				// failure.
				Logger.L.error("build item view error:", e);
			}
			// No operator items are returned; sliding is disabled in getInstanceView.
			return null;
		}
		
		/**
		 * ListView的item被点击触发事件响应
		 */
		@Override
		public void onItemClickListener(int position){
			toOrderDetail(position);
		}
		
	}
	
	/**
	 * 立即支付的处理操作
	 * @param v
	 */
	final void nowPay(View v){
		try{
			if(v.getTag() != null){
				Bundle bundle = new Bundle();
				bundle.putString("ORDER_ID", String.valueOf(v.getTag()));
				bundle.putDouble("TOTAL_PRICE", ConvertUtils.toDouble(v.getTag(ORDER_TOTAL_PRICE_KEY)));
				bundle.putBoolean("NEED_RELEASE", true);
				RedirectUtils.startActivity(getActivity(), OrderPayActivity.class, bundle);
			}
		}catch(Exception e){
			Logger.L.error("now pay deal with error:", e);
		}
	}
	
	/**
	 * 向服务端请求订单列表数据
	 * @param state
	 */
	final void requestMyOrderListData(String state){
		// Passes 0 as the second argument along with the current page index, page size and state,
		// so callers set currentPageIndex before calling.
		orderService.requestMyOrderList(getActivity(), 0, currentPageIndex, pageSize, state);
	}
	
	/**
	 * 拨打当前操作选中的商家的电话
	 * @param view
	 */
	final void callTel(View view){
		try{
			// The tag is the vendor phone set in getItemView; a row without a vendor has no tag
			// here.
			if(view.getTag() != null) {
				String tel = view.getTag().toString();
				RedirectUtils.callTel(getActivity(), tel);
			}
		}catch(Exception e){
			Logger.L.error("call tel error:", e);
		}
	}
	
	/**
	 * 跳转到当前订单详情界面
	 */
	private void toOrderDetail(int position){
		try{
			// An empty list ignores the click; a position outside the list throws inside the try,
			// and the error is logged.
			if(!ObjectJudge.isNullOrEmpty(dataList)){
				MyOrderListItemViewEntity entity = dataList.get(position);
				Bundle bundle = new Bundle();
				bundle.putString("ORDER_ID_KEY", entity.getId());
				RedirectUtils.startActivity(getActivity(), OrderDetailActivity.class, bundle);
			}
		}catch(Exception e){
			Logger.L.error("my order list item click error:", e);
		}
	}
	
	/**
	 * 取消订单
	 * @param view
	 */
	final void cancelOrder(View view){
		try{
			if (view.getTag() != null) {
				MyOrderListItemViewEntity entity = (MyOrderListItemViewEntity)view.getTag();
				// The prompt text is chosen for unpaid or paid orders. The target "cancelorder"
				// and the attached entity are what OrderListMessageBox checks and uses on Confirm.
				msgBoxDialog.setContentGravity(Gravity.LEFT);
				
				if (entity.getOrderState() == OrderStateEnum.NonPayment.getValue()) {
					msgBoxDialog.setContent(getString(R.string.order_cancel_nonpayment_remind_text));
				} else if (entity.getOrderState() == OrderStateEnum.Paymented.getValue()) {
					msgBoxDialog.setContent(getString(R.string.order_cancel_paymented_remind_text));
				}
				
				msgBoxDialog.setTarget("cancelorder", entity);
				msgBoxDialog.show(getActivity(), DialogButtonsEnum.ConfirmCancel);
			}
		} catch (Exception ex) {
			Logger.L.error("cancel order deal with error:", ex);
		}
	}
	
	/**
	 * 接受广播
	 */
	@Override
	protected void receiveRSCResult(Intent intent){
		// Only intents carrying the refresh flag as true reload the list, starting from page 0.
		if (intent.getBooleanExtra(ReceiverActions.REFRESH_ORDER_LIST_FLAG.getValue(), false)){
			currentPageIndex = 0;
			requestMyOrderListData(ListStateEnum.Refresh.getValue());
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (!HDCommonUtils.matchPermissions(role, app.isGuest()).contains(PermissionsTypes.SeniorClerk) && 
				!HDCommonUtils.matchPermissions(role, app.isGuest()).contains(PermissionsTypes.Merchants)){
			// In list mode, every resume reloads page 0 with Refresh, which replaces dataList.
			currentPageIndex = 0;
			requestMyOrderListData(ListStateEnum.Refresh.getValue());
		}
	}
	
	@Override
	public void onClick(View v) {
		// These ids exist only in the dashboard layout, which is the only mode that registers this
		// listener.
		if (v.getId() == R.id.verify_text_tv) {
			RedirectUtils.startActivity(getActivity(), QRCodeScanActivity.class);
		} else if (v.getId() == R.id.process_order_ll) {
			Bundle bundle = new Bundle();
			bundle.putString("INTENT_KEY", "untreatedoreder");
			RedirectUtils.startActivity(getActivity(), MerchantsOrderListActivity.class, bundle);
		} else if (v.getId() == R.id.process_red_gift_ll) {
			//处理红包
			String userId = app.getUInfo().getId();
			//用来新建一个String 为后获取到的userId 带入URL后面
			Bundle bundle = new Bundle();
			// The combined base URL and API path is used as a String.format pattern, with the user
			// id as its single argument.
			bundle.putString("URL_KEY", String.format(PathsUtils.combine(
					app.getUInfo().getBaseUrl(),
					ApiURLs.UntreatedRedgift.getValue()),userId));
			RedirectUtils.startActivity(getActivity(), CommonWebViewActivity.class, bundle);
			
		} else if (v.getId() == R.id.verify_records_tv) {
			//核销记录
			String userId = app.getUInfo().getId();
			Bundle bundle = new Bundle();
			// Same URL building as the red-gift link, using the verify-records path.
			bundle.putString("URL_KEY", String.format(PathsUtils.combine(
					app.getUInfo().getBaseUrl(),
					ApiURLs.VerifyRecords.getValue()),userId));
			RedirectUtils.startActivity(getActivity(), CommonWebViewActivity.class, bundle);
		} else if (v.getId() == R.id.all_orders_tv) {
			RedirectUtils.startActivity(getActivity(), MerchantsOrderListActivity.class);
		} else if (v.getId() == R.id.my_buy_orders_tv) {
			RedirectUtils.startActivity(getActivity(), MyOrderListActivity.class);
		}
	}
	
}
