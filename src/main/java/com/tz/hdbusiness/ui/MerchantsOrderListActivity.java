/*
 * Shows a paged, pull-to-refresh list of merchant orders in one of two modes, chosen by the
 * "INTENT_KEY" extra. The "untreatedoreder" mode hides the filter bar and asks the service for
 * untreated orders. Any other value shows month and order-state filters backed by a group-type
 * dialog. The list listener sets currpageindex and calls requestMyOrderList, and the OrderService
 * callbacks then replace or extend merchantsOrderList and notify the adapter, which fills each row
 * from the order's first detail. A filter change copies the dialog's selections and starts a
 * pull-down refresh, and leaving by the back key or return button broadcasts an update flag before
 * finishing.
 */
package com.tz.hdbusiness.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.beans.DropListItem;
import com.tz.decoration.common.enums.DateFormatEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.DateUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.beans.OrderDetailListItem;
import com.tz.decoration.commondata.beans.OrderStateEnum;
import com.tz.decoration.commondata.beans.VendorInfo;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.menus.TradeType;
import com.tz.decoration.commondata.viewbeans.MerchantsOrderListItemViewHolder;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.beens.MyOrderListItemViewEntity;
import com.tz.decoration.resources.enums.MerchantsOrderGroupType;
import com.tz.decoration.resources.enums.PermissionsTypes;
import com.tz.decoration.resources.xlistview.BaseXListAdapter;
import com.tz.decoration.resources.xlistview.OnXListViewListener;
import com.tz.decoration.resources.xlistview.OperatorItemEntity;
import com.tz.decoration.resources.xlistview.SlidingSlideView;
import com.tz.decoration.resources.xlistview.XListInstanceEntity;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.dialogs.MerchantsOrderGroupTypesDialog;
import com.tz.hdbusiness.services.OrderService;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.hdbusiness.utils.OrderTextUtil;
import com.tz.sdkplatform.HDCommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MerchantsOrderListActivity   extends BaseActivity {
	/**
	 * Assigned in initView, so onCreate, the callbacks and the dialog listener all depend on
	 * initView having run first.
	 */
	XRefreshView mmerchantsorderlstxrlv=null;
	/**
	 * Backing list read directly by the adapter; refresh responses clear it and load-more
	 * responses append to it, each followed by notifyDataSetChanged.
	 */
	List<MyOrderListItemViewEntity> merchantsOrderList = new ArrayList<MyOrderListItemViewEntity>();
	
	MerchantsOrderListAdapter curradapter = null;
	private ImageUtils imgutils = new ImageUtils();
	/**
	 * Zero-based page sent as "page": reset to 0 on refresh and incremented on load-more; the
	 * callbacks also use 0 to decide whether an empty result means the list is empty.
	 */
	int currpageindex=0;
	private int pagesize=10;
	DropListItem currMonth = new DropListItem();//当前的月份
	DropListItem currOrderState = new DropListItem();//当前的状态
	private BasicApplication currapp=null;
	/**
	 * Formats amounts with at most two decimals and no trailing zeros, e.g. 12.50 becomes "12.5"
	 * and 3.0 becomes "3".
	 */
	DecimalFormat decimal = new DecimalFormat("#.##");
	/**
	 * Stays empty unless the launching intent carries INTENT_KEY; only "untreatedoreder" selects
	 * the untreated mode.
	 */
	private String intentkey="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.merchants_order_list_view);
	  
	    currapp=BasicApplication.getInstance();
	    initView();
	    // In untreated mode the first load is started here by auto pull-down; otherwise only the
	    // dialog is set up with this activity, and the pull-down for that mode is started in
	    // onItemChangedListener.
	    if(TextUtils.equals(intentkey, "untreatedoreder")){
	    	mmerchantsorderlstxrlv.setAutoPullDown(true);
	    }else{
	    	mogtdg.instance(this);
		}
	   
	    
	}
	private void initView(){
			
		findViewById(R.id.return_ib).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				onBack();
			}});
			
		TextView subjecttv = (TextView)findViewById(R.id.subject_tv);
		
		// With no extras or no key, intentkey keeps "" and the filtered all-orders mode is used.
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null && bundle.containsKey("INTENT_KEY"))
		intentkey = bundle.getString("INTENT_KEY");
		if(TextUtils.equals(intentkey, "untreatedoreder")){
			findViewById(R.id.merchants_top_ll).setVisibility(View.GONE);
			subjecttv.setText(R.string.uncheated_order_text);
			
		}else{
			findViewById(R.id.merchants_top_ll).setVisibility(View.VISIBLE);
			subjecttv.setText(R.string.all_orders_text);
			
			TextView subjectr=(TextView)findViewById(R.id.subject_tv_right);
			// With no application instance, the verification entry keeps its layout visibility;
			// otherwise it shows only when the user's matched permissions include Merchants.
			if(currapp!=null){
				List<PermissionsTypes> permissions= HDCommonUtils.matchPermissions(currapp.getUInfo().getRoles(),currapp.isGuest());
				if(permissions.contains(PermissionsTypes.Merchants)){
					subjectr.setVisibility(View.VISIBLE);
				}
				else{
					subjectr.setVisibility(View.GONE);
				}
			}
			subjectr.setText(R.string.verification_text);
			
			subjectr.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					
					RedirectUtils.startActivity(MerchantsOrderListActivity.this, QRCodeScanActivity.class);

					
				}});
			
			// The month and state rows open the same dialog, differing only in the group type
			// passed.
			findViewById(R.id.month_ll).setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					
					mogtdg.show(v, MerchantsOrderGroupType.Month);	
					
				}	
				});
			findViewById(R.id.order_state_ll).setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					
					mogtdg.show(v, MerchantsOrderGroupType.OrderState);	
					
				}});
		}
		
		mmerchantsorderlstxrlv=(XRefreshView)findViewById(R.id.merchants_order_lst_xrlv);
		curradapter = new MerchantsOrderListAdapter();
		
		// Sliding is disabled here and again per row in getInstanceView; load-more is enabled so
		// onLoadMore can fetch later pages.
		mmerchantsorderlstxrlv.setEmptyDataView(CommonUtils.getEmptyDataView(this));
		mmerchantsorderlstxrlv.setPullLoadEnable(true);
		mmerchantsorderlstxrlv.setEnableSliding(false);
		mmerchantsorderlstxrlv.setAdapter(curradapter);
		mmerchantsorderlstxrlv.setXListViewListener(new MerchantsOrderListItemListener());
		
	}
	// for the paid state, keeps only orders of the trade type picked in the state filter
	 final List<MyOrderListItemViewEntity> getPaymentedList(List<MyOrderListItemViewEntity> list){
			List<MyOrderListItemViewEntity> templist = new ArrayList<MyOrderListItemViewEntity>();
			
			if(!ObjectJudge.isNullOrEmpty(list)){
				// Any state other than paid returns the input list itself, unfiltered; a null or
				// empty input falls through and yields a new empty list.
				if (currOrderState.getIntValue()!=OrderStateEnum.Paymented.getValue())
					return list;
				// Trade type stays 0 unless the state's string value is "1" (deposit) or "2"
				// (normal); e.g. paid with "1" keeps only orders whose first detail is a deposit
				// trade.
				int tradetype=0;
				 if (TextUtils.equals(currOrderState.getStringValue(),"1")){
					tradetype=TradeType.DEPOSIT.getValue();
					}
				 else if (TextUtils.equals(currOrderState.getStringValue(),"2")){
					 tradetype=TradeType.NORMAL.getValue();
				}
					
				
				for (int i=0;i<list.size();i++){
					MyOrderListItemViewEntity model=list.get(i);
					if (model==null)
						continue;
					// Only the first detail is checked, so each non-null order is expected to
					// carry at least one detail.
					if (model.getOrderDetailList().get(0).getTradeType()==tradetype)
						templist.add(model);
				}
			}
			list=templist;
			return list;
	}
	private OrderService moservice= new OrderService(){

		@Override
		public void onRequestMerchantsOrderListSuccessful(long serverTime,List<MyOrderListItemViewEntity> result,String operatorType) {
			// The server time goes to the dialog before its selected month is read, so the month
			// label is set only after the dialog has the current time.
			mogtdg.setCurrentTime(serverTime);
			((TextView) findViewById(R.id.month_tv)).setText(mogtdg.getCurrTimeSelectedItem().getDisplayName());
			// The empty view shows only when page 0 comes back empty; an empty later page keeps
			// the existing rows visible.
			if (ObjectJudge.isNullOrEmpty(result) && currpageindex == 0)
				mmerchantsorderlstxrlv.showScrollView();
			else
				mmerchantsorderlstxrlv.showListView();

			// Only the Refresh operator type replaces the list; load-more passes "" and so
			// appends.
			if(TextUtils.equals(operatorType,ListStateEnum.Refresh.getValue()))
				merchantsOrderList.clear();

			// Results pass through the paid-state filter, so a page can add fewer rows than
			// pagesize.
			merchantsOrderList.addAll(getPaymentedList(result));
			curradapter.notifyDataSetChanged();
			mmerchantsorderlstxrlv.getRefreshListView().initRL();
		}

		@Override
		protected void onRequestUntreatedOrderComplete(
				List<MyOrderListItemViewEntity> result, String operatorType) {
			// Same rendering as the merchants callback, but with no server time or month label to
			// update.
			if (ObjectJudge.isNullOrEmpty(result) && currpageindex == 0)
				mmerchantsorderlstxrlv.showScrollView();
			else
				mmerchantsorderlstxrlv.showListView();

			if(TextUtils.equals(operatorType,ListStateEnum.Refresh.getValue()))
				merchantsOrderList.clear();

			merchantsOrderList.addAll(getPaymentedList(result));
			curradapter.notifyDataSetChanged();
			mmerchantsorderlstxrlv.getRefreshListView().initRL();
		}
		
	};
	/**
	 * Always sends page and size; the untreated request sends nothing else, while the merchants
	 * request adds orderState and, unless the month value is "-1", orderDate. E.g. a second
	 * load-more with month "-1" sends page=2, size=10 and orderState only.
	 */
	private void requestMyOrderList(String operatorType){
		RequestParams requestParams=new RequestParams();
	    requestParams.put("page", currpageindex);
	    requestParams.put("size", pagesize);
	    if(TextUtils.equals(intentkey, "untreatedoreder")){
	    	moservice.requestUntreatedOrder(this, requestParams, operatorType);
	    }else{
		    requestParams.put("orderState", currOrderState.getIntValue());
		    
		    if(!TextUtils.equals(currMonth.getStringValue(), "-1"))
		    	requestParams.put("orderDate", currMonth.getStringValue());
		   moservice.requestMerchantsOrders(this, requestParams, operatorType);
	    }
	}

	/**
	 * Each filter change copies both selections and starts a pull-down, which reaches onRefresh
	 * and so restarts from page 0 with the new filters.
	 */
	MerchantsOrderGroupTypesDialog  mogtdg =new MerchantsOrderGroupTypesDialog(){
		@Override
		protected void onItemChangedListener() {
			currMonth = getCurrTimeSelectedItem();
			currOrderState = getCurrOrderStateSelectedItem();
			mmerchantsorderlstxrlv.setAutoPullDown(true);
			
		}
	};
	private class MerchantsOrderListItemListener implements OnXListViewListener{

		@Override
		public void onRefresh() {
			// Reset before requesting so both the request and the callback's empty check see page
			// 0.
			currpageindex=0;
			requestMyOrderList(ListStateEnum.Refresh.getValue());
		}

		@Override
		public void onLoadMore() {
			// After a refresh at page 0, two load-mores request pages 1 and then 2; the empty
			// operator type makes the callbacks append.
			currpageindex=currpageindex+1;
			requestMyOrderList("");
			
		}
		
	}
	/**
	 * Rows come straight from merchantsOrderList, so every change to that list needs
	 * notifyDataSetChanged.
	 */
	class MerchantsOrderListAdapter extends BaseXListAdapter<MerchantsOrderListItemViewHolder>{

		@Override
		public int getCount() {
			return merchantsOrderList.size();
		}

		@Override
		public Object getItem(int position) {
			return merchantsOrderList.get(position);
		}

		@Override
		public XListInstanceEntity<MerchantsOrderListItemViewHolder> getInstanceView() {
			XListInstanceEntity<MerchantsOrderListItemViewHolder> entity = new XListInstanceEntity<MerchantsOrderListItemViewHolder>();
			entity.setContext(MerchantsOrderListActivity.this);
			entity.setLayoutItemId(R.layout.merchants_order_list_item);
			entity.setHolder(new MerchantsOrderListItemViewHolder());
			entity.setEnableSliding(false);
			return entity;
		}

		@Override
		public void buildViewHolder(MerchantsOrderListItemViewHolder holder,
				View convertView) {
			holder.setProductDepositll((View)convertView.findViewById(R.id.order_product_deposit_ll));
			holder.setProductDepositDesTv((TextView)convertView.findViewById(R.id.order_product_deposit_des_tv));
			holder.setProductDepositTv((TextView)convertView.findViewById(R.id.order_product_deposit_tv));
			holder.setProductFinalPaymentll((View)convertView.findViewById(R.id.order_product_final_payment_ll));
			holder.setProductFinalPaymentDesTv((TextView)convertView.findViewById(R.id.order_product_final_payment_des_tv));
			holder.setProductFinalPaymentTv((TextView)convertView.findViewById(R.id.order_product_final_payment_tv));
			holder.setOrderNumberTv((TextView)convertView.findViewById(R.id.order_number_tv));
			holder.setOrderStateTv((TextView)convertView.findViewById(R.id.order_state_tv));
			holder.setOrderImageIv((ImageView)convertView.findViewById(R.id.order_image_iv));
			holder.setOrderSubjectTv((TextView)convertView.findViewById(R.id.order_subject_tv));
			holder.setOrderProductSpecTv((TextView)convertView.findViewById(R.id.order_product_spec_tv));
			holder.setProductSinglePriceTv((TextView)convertView.findViewById(R.id.order_product_unit_price_tv));
			holder.setOrderProductTv((TextView)convertView.findViewById(R.id.order_product_number_tv));
			holder.setOrderProductNumberTv((TextView)convertView.findViewById(R.id.order_product_count_tv));
			holder.setProductTotalPriceTv((TextView)convertView.findViewById(R.id.order_product_total_price_tv));
			holder.setStoreAddressTv((TextView)convertView.findViewById(R.id.store_address_tv));
			holder.setTakeDeliveryPersonalTv((TextView)convertView.findViewById(R.id.take_delivery_personal_tv));
			holder.setTakeDeliveryPersonalPhoneIv((TextView)convertView.findViewById(R.id.take_delivery_personal_phone_iv));
			// The phone view's click reads the number from the tag that getItemView stores on it.
			holder.getTakeDeliveryPersonalPhoneIv().setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View clickedView) {
					callTel(clickedView);
				}});
			holder.setCreateTimeTv((TextView)convertView.findViewById(R.id.create_time_tv));
			
		}

		@Override
		public List<OperatorItemEntity> getItemView(int position,MerchantsOrderListItemViewHolder holder,SlidingSlideView slideview){
			try{
				MyOrderListItemViewEntity model= merchantsOrderList.get(position);
				
				
				model.setSlideView(slideview);
				String formatstr=getString(R.string.my_order_serial_number_format_text);
				holder.getOrderNumberTv().setText(String.format(formatstr, model.getOrderNo()));
				// Maps the order state to a label; a deposit order in the paid state has this
				// label replaced further down.
				if(model.getOrderState() == OrderStateEnum.NonPayment.getValue())
					holder.getOrderStateTv().setText("未付款");
				else if (model.getOrderState() == OrderStateEnum.NonPaymentCancel.getValue() || model.getOrderState() == OrderStateEnum.PaymentedCancel.getValue()) {
					holder.getOrderStateTv().setText("已取消");
				}
				else if(model.getOrderState() == OrderStateEnum.Paymented.getValue())
					holder.getOrderStateTv().setText("待发货");
				else if(model.getOrderState() == OrderStateEnum.ToSend.getValue())
					holder.getOrderStateTv().setText("待收货");
				else if(model.getOrderState() == OrderStateEnum.SuccessfulTrade.getValue())
					holder.getOrderStateTv().setText("交易成功");
				else if(model.getOrderState() == OrderStateEnum.Closed.getValue())
					holder.getOrderStateTv().setText("已关闭");
				// The first detail alone drives the image, name, prices, vendor and contact; with
				// no details only the number, state and time are set.
				if(!ObjectJudge.isNullOrEmpty(model.getOrderDetailList())){
					OrderDetailListItem detailitem = model.getOrderDetailList().get(0);
					imgutils.displayImage(MerchantsOrderListActivity.this,detailitem.getProductImage(), holder.getOrderImageIv(), 4);
					holder.getOrderSubjectTv().setText(detailitem.getProductName());
					if(!TextUtils.isEmpty(detailitem.getProductSpec()))
						holder.getOrderProductSpecTv().setText(detailitem.getProductSpec().replace("|", "    "));
					else
						holder.getOrderProductSpecTv().setText("");
					
					String unitprice = detailitem.getUnitPrice()!=null? String.format("%s%s", getString(R.string.rmb_symbol),detailitem.getUnitPrice()):"";
					holder.getProductSinglePriceTv().setText(unitprice);
					holder.getOrderProductTv().setText(String.format(getString(R.string.product_number_text), detailitem.getQuantity()));
					holder.getOrderProductNumberTv().setText(String.format(getString(R.string.order_count_format), detailitem.getQuantity()));
					
					String totalprice = "";
					// The text shows the payable amount, e.g. 99.5 shows as the currency symbol
					// followed by "99.5"; it stays empty when the total price is null.
					if(detailitem.getTotalPrice()!=null)
						totalprice = String.format("%s%s", getString(R.string.rmb_symbol),decimal.format(detailitem.getPayableAmount()));
					// Must follow the state mapping above, since it overwrites that label for paid
					// deposit orders.
					if(detailitem.getTradeType() == TradeType.DEPOSIT.getValue() && model.getOrderState() ==OrderStateEnum.Paymented.getValue())
						holder.getOrderStateTv().setText("待付尾款");
					holder.getProductTotalPriceTv().setText(totalprice);
					// Deposit rows show the deposit (pay amount) and the final balance; other rows
					// hide both sections explicitly, because holders are reused across positions.
					if(detailitem.getTradeType() == TradeType.DEPOSIT.getValue()){
						holder.getProductDepositll().setVisibility(View.VISIBLE);
						holder.getProductFinalPaymentll().setVisibility(View.VISIBLE);
						holder.getProductDepositDesTv().setText(OrderTextUtil.getDepositText(detailitem.getTradeType()));
						holder.getProductDepositTv().setText(String.format("%s%s", getString(R.string.rmb_symbol),decimal.format(detailitem.getPayAmount())));
						holder.getProductFinalPaymentDesTv().setText(OrderTextUtil.getFinalPaymentText(detailitem.getTradeType()));
						holder.getProductFinalPaymentTv().setText(String.format("%s%s", getString(R.string.rmb_symbol),decimal.format(detailitem.getFinalBalance())));
					}else{
						holder.getProductDepositll().setVisibility(View.GONE);
						holder.getProductFinalPaymentll().setVisibility(View.GONE);
					}
					VendorInfo vendorinfo = detailitem.getVendor();
					holder.getStoreAddressTv().setText(vendorinfo.getAddr());
					StringBuffer sbContact = new StringBuffer();
					// The name goes in front only when it differs from the phone, so an account
					// whose name is its phone shows the number once.
					if(!TextUtils.equals(model.getUserPhone(), model.getUserName())){
						sbContact.append(ConvertUtils.toString(model.getUserName()));
						sbContact.append(" ");
					}
					sbContact = sbContact.append(ConvertUtils.toString(model.getUserPhone()));
					holder.getTakeDeliveryPersonalTv().setText(sbContact.toString());
					// Read back by callTel when the phone view is tapped.
					holder.getTakeDeliveryPersonalPhoneIv().setTag(model.getUserPhone());
				}
				// The creation time is set whether or not the order has details.
				holder.getCreateTimeTv().setText(DateUtils.getDate(DateFormatEnum.YYYYMMDDHHMMSS, model.getOrderAt()));
			}
			catch(Exception e){
				Logger.L.error("merchants list item build error:", e);
			}
			
			return null;
		}
		
	}
	/**
	 * No call is placed when the view carries no tag; any failure while redirecting is logged.
	 */
	final void callTel(View v){
		try {
			if(v.getTag()!=null){
				RedirectUtils.callTel(MerchantsOrderListActivity.this, v.getTag()
						.toString());

			}
		} catch (Exception e) {
			Logger.L.error("call tel error:", e);
		}
	}

	@Override
	public void onBackPressed() {
		onBack();

	}
	/**
	 * Both the back key and the return button end here, so the UPDATE_USER_IONFO flag is sent as
	 * true before the activity finishes.
	 */
	final void onBack() {
		
		Bundle bundle = new Bundle();
		bundle.putBoolean(ReceiverActions.UPDATE_USER_IONFO.getValue(), true);
		RedirectUtils.sendBroadcast(this, bundle);
		finish();
	}

}
