/*
 * Shows a paged list of payment records, grouped by month under header rows. init reads the
 * FUNDING_TYPE extra to choose the title and which filter bars appear. It also binds the
 * GroupNavigation adapter to the list view and to mdatalist. Pull-to-refresh and load-more set
 * currpageindex and call requestDataList, which asks CommissionService for one page. The success
 * callback merges records into mglist by month and flattens it into mdatalist for the adapter.
 * Changing a filter in the dialog or the subsidy tabs triggers an automatic pull-down so the list
 * reloads.
 */
package com.tz.hdbusiness.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.enums.DateFormatEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.DateUtils;
import com.tz.decoration.commondata.beans.PaymentDetailsItem;
import com.tz.decoration.commondata.menus.BizType;
import com.tz.decoration.commondata.menus.FundingType;
import com.tz.decoration.commondata.menus.InOrOutType;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.commondata.viewbeans.PaymentDetailViewHolder;
import com.tz.decoration.resources.enums.PermissionsTypes;
import com.tz.decoration.resources.glnavigation.GroupNavigation;
import com.tz.decoration.resources.xlistview.PinnedSectionRefreshListView;
import com.tz.decoration.resources.xlistview.PinnedSectionRefreshView;
import com.tz.decoration.resources.xlistview.PinnedSectionRefreshViewListener;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.dialogs.PaymentDetailGroupTypesDialog;
import com.tz.hdbusiness.services.CommissionService;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.sdkplatform.HDCommonUtils;
import com.tz.sdkplatform.enums.PayStateEnum;
import com.tz.sdkplatform.enums.PaymentDetailGroupType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

public class PaymentDetailActivity extends BaseActivity implements OnClickListener{
	
	PinnedSectionRefreshView mpaymentdetaillv = null;
	/**
	 * Zero-based page number: refresh sets it to 0 and load-more adds one. The success callback
	 * reads 0 as the first page when it decides whether to show the empty view.
	 */
	int currpageindex = 0;
	private int pagesize = 10;
	
	/**
	 * Flat rows the adapter draws, with each month's header followed by its records. The adapter
	 * holds this same list object, so it is cleared and refilled in place, never replaced.
	 */
	List<PaymentDetailsItem> mdatalist = new ArrayList<PaymentDetailsItem>();
	
	/**
	 * Month string to rows for that month, the first row being the group header. It builds up
	 * across load-more pages and is emptied only on refresh or on an empty first page.
	 */
	TreeMap<String, List<PaymentDetailsItem>> mglist = new TreeMap<String, List<PaymentDetailsItem>>();
	
	/** 记录上级页面的类型 */
	private FundingType fundingType = FundingType.None; // 默认不确定
	
	BasicApplication currapp = null;
	
	/**
	 * Set only in subsidies mode, and used only by onClick, which only the two subsidy tabs call.
	 */
	private TextView crashredgiftTv = null;
	private TextView storesubsidiesTv = null;
	/**
	 * Business type chosen by the subsidy tabs; requestDataList uses it only when fundingType is
	 * Subsidies.
	 */
	private BizType mbiztype = BizType.CashRedgift;
	
	/**
	 * Filter dialog for month and business type; requestDataList reads its current selections.
	 */
	PaymentDetailGroupTypesDialog mpdgtdg = new PaymentDetailGroupTypesDialog() {

		@Override
		protected void onItemChangedListener() {
			// A changed selection asks the list to pull down on its own, so it reloads under the
			// new filter.
			mpaymentdetaillv.setAutoPullDown(true);
		}
		
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_detail_view);
		
		// Kept for the role checks getItemView makes on order and subsidy rows.
		currapp = BasicApplication.getInstance();
		
		init();
	}
	
	private void init(){
		// Any failure during setup is only logged, so the screen can be left partly wired.
		try{
			findViewById(R.id.return_ib).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			TextView subjecttv = (TextView) findViewById(R.id.subject_tv);
			
			mpaymentdetaillv = (PinnedSectionRefreshView) findViewById(R.id.payment_detail_lv);
			mpaymentdetaillv.setEmptyDataView(CommonUtils.getEmptyDataView(this));
			mpaymentdetaillv.setPullLoadEnable(true);
			mpaymentdetaillv
					.setOnPinnedSectionRefreshViewListener(mpsrvlistener);
			
			// With no FUNDING_TYPE extra, fundingType stays None and the else branch below shows
			// the all-details layout.
			Bundle extras = getIntent().getExtras();
			if(extras != null){
				if(extras.containsKey("FUNDING_TYPE")){
					fundingType = FundingType.getFundingType(extras.getInt("FUNDING_TYPE"));
				}
			}
			
			// The adapter takes the mdatalist reference, which is why the callback changes that
			// list in place.
			mgnavigation.instance(
					mpaymentdetaillv.getListView(),
					mdatalist);
			
			// The dialog must be set up here, before any request reads its selected items.
			mpdgtdg.instance(this);
			findViewById(R.id.month_ll).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mpdgtdg.show(v, PaymentDetailGroupType.Month);
				}
			});
			
			View bizTypeSplitV = findViewById(R.id.biz_type_split_v);
			View bizTypeLl = findViewById(R.id.biz_type_ll);
			
			View subsidies_top_ll = findViewById(R.id.subsidies_top_ll);
			
			// Three modes: Subsidies shows the red-gift and store-subsidy tabs, Commission hides
			// every filter bar, and any other type shows the business-type filter.
			if(fundingType == FundingType.Subsidies){ // 补贴
				subjecttv.setText(R.string.subsidy_income_text);
				bizTypeLl.setVisibility(View.GONE);
				subsidies_top_ll.setVisibility(View.VISIBLE);
				
				crashredgiftTv = (TextView) findViewById(R.id.cash_redgift_tv);
				storesubsidiesTv = (TextView) findViewById(R.id.store_subsidies_tv);
				
				findViewById(R.id.cash_redgift_ll).setOnClickListener(this);
				findViewById(R.id.store_subsidies_ll).setOnClickListener(this);
				
			} else {
				bizTypeLl.setVisibility(View.VISIBLE);
				subsidies_top_ll.setVisibility(View.GONE);
				// The business-type filter is hidden because requestDataList forces Commission in
				// this mode and would ignore it.
				if(fundingType == FundingType.Commission){
					subjecttv.setText(R.string.cash_detail_text);
					bizTypeSplitV.setVisibility(View.GONE);
					bizTypeLl.setVisibility(View.GONE);
				} else {
					subjecttv.setText(R.string.amount_all_detail_text);
					bizTypeSplitV.setVisibility(View.VISIBLE);
					bizTypeLl.setVisibility(View.VISIBLE);
					findViewById(R.id.biz_type_ll).setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							mpdgtdg.show(v, PaymentDetailGroupType.BizType);
						}
					});
				}
			}
		}catch(Exception e){
			Logger.L.error("payment detail init error:", e);
		}
	}
	
	/**
	 * Adapter that draws both header rows and record rows from one layout, showing one container
	 * and hiding the other.
	 */
	GroupNavigation<PaymentDetailsItem, PinnedSectionRefreshListView> mgnavigation = new GroupNavigation<PaymentDetailsItem, PinnedSectionRefreshListView>() {

		@Override
		public View getItemView(int position, View convertView, PaymentDetailsItem pdi) {
			
			PaymentDetailViewHolder mholder = null;
			
			try {
				// Reuses the holder stored in the view's tag so recycled rows skip findViewById.
				if (convertView == null) {
					mholder = new PaymentDetailViewHolder();
					
					convertView = View.inflate(PaymentDetailActivity.this, R.layout.payment_detail_list_item_view, null);
					
					mholder.setGroupContainerRl((RelativeLayout) convertView.findViewById(R.id.group_container_rl));
					mholder.setGroupTv((TextView) convertView.findViewById(R.id.group_tv));
					mholder.setItemContainerRl((RelativeLayout) convertView.findViewById(R.id.item_container_rl));
					mholder.setTimeTv((TextView) convertView.findViewById(R.id.time_tv));
					mholder.setBizTypeTv((TextView) convertView.findViewById(R.id.biz_type_tv));
					mholder.setMoneyTv((TextView) convertView.findViewById(R.id.money_tv));
					mholder.setPayStateTv((TextView) convertView.findViewById(R.id.pay_state_tv));
					mholder.setRemarkContainerLl((LinearLayout) convertView.findViewById(R.id.remark_container_ll));
					mholder.setRemarkTv((TextView) convertView.findViewById(R.id.remark_tv));
					
					convertView.setTag(mholder);
				}else{
					mholder = (PaymentDetailViewHolder)convertView.getTag();
				}
				
				// Rows whose item type matches the adapter's group type are month headers and show
				// only the group name.
				if(pdi.getItemType() == getGroupType()){
					mholder.getGroupContainerRl().setVisibility(View.VISIBLE);
					mholder.getItemContainerRl().setVisibility(View.GONE);
					mholder.getGroupTv().setText(pdi.getGroupName());
				}else{
					mholder.getGroupContainerRl().setVisibility(View.GONE);
					mholder.getItemContainerRl().setVisibility(View.VISIBLE);
					mholder.getTimeTv().setText(DateUtils.getDate(DateFormatEnum.YYMMDD, pdi.getCreatedAt()));
					mholder.getMoneyTv().setText(pdi.getPayAmount());
					
					BizType bizType = BizType.getBizType(pdi.getBizType());
					PayStateEnum psEnum = PayStateEnum.getPayState(pdi.getPayState());
					// Cleared first because several business types leave the state text unset, and
					// a recycled row would otherwise keep its old text.
					mholder.getPayStateTv().setText("");
					
					if(bizType == BizType.Commission){ // 佣金
						mholder.getBizTypeTv().setText("佣金");
						if(psEnum == PayStateEnum.StayPayment){
							mholder.getPayStateTv().setText("审核中");
						} else if(psEnum == PayStateEnum.Paymented){
							mholder.getPayStateTv().setText("已审核");
						} else if(psEnum == PayStateEnum.PaymentFaild){
							mholder.getPayStateTv().setText("已拒绝");
						}
					} else if(bizType == BizType.Withdrawal){ // 提现
						mholder.getBizTypeTv().setText("提现");
						if(psEnum == PayStateEnum.StayPayment){
							mholder.getPayStateTv().setText("提现中");
						} else if(psEnum == PayStateEnum.Paymented){
							mholder.getPayStateTv().setText("已提现");
						} else if(psEnum == PayStateEnum.PaymentFaild){
							mholder.getPayStateTv().setText("提现失败");
						}
					} else if(bizType == BizType.TopUp){ // 充值
						mholder.getBizTypeTv().setText("充值");
						mholder.getPayStateTv().setText(psEnum.getText());
					} else if(bizType == BizType.MarginTopup){ // 保证金
						mholder.getBizTypeTv().setText("保证金");
						if(psEnum == PayStateEnum.Paymented){
							mholder.getPayStateTv().setText("充值成功");
						}
					} else if(bizType == BizType.Order || bizType == BizType.Refund){ // 订单
						mholder.getBizTypeTv().setText("订单");
						InOrOutType ioType = InOrOutType.getInOrOutType(pdi.getInOrOut());
						int currrole = currapp.getUInfo().getRoles();
						// Senior clerks and merchants see redemption wording for income orders.
						// For example, a paid income order reads as redeemed, and a paid Refund
						// reads as a successful refund.
						if(HDCommonUtils.matchPermissions(currrole, currapp.isGuest()).contains(PermissionsTypes.SeniorClerk) || 
								HDCommonUtils.matchPermissions(currrole, currapp.isGuest()).contains(PermissionsTypes.Merchants)){ // 商场
							if(psEnum == PayStateEnum.StayPayment){
								if(bizType == BizType.Order && ioType == InOrOutType.Income){ // 消费
									mholder.getPayStateTv().setText("未核销");
								}
							} else if(psEnum == PayStateEnum.Paymented){
								if(bizType == BizType.Order){ // 消费
									if(ioType == InOrOutType.Income){ // 收入
										mholder.getPayStateTv().setText("已核销");
									} else if(ioType == InOrOutType.Spending){ // 支出
										mholder.getPayStateTv().setText("支付成功");
									}
								} else if(bizType == BizType.Refund){ // 退款
									mholder.getPayStateTv().setText("退款成功");
								}
							} else if(psEnum == PayStateEnum.PaymentFaild){
								if(bizType == BizType.Order && ioType == InOrOutType.Income){ // 消费
									mholder.getPayStateTv().setText("核销失败");
								}
							}
						} else {
							// For other roles only paid rows get a state: income reads as a refund
							// succeeded, spending as a payment succeeded.
							if(psEnum == PayStateEnum.Paymented){
								if(ioType == InOrOutType.Income){ // 收入
									mholder.getPayStateTv().setText("退款成功");
								} else if(ioType == InOrOutType.Spending){ // 支出
									mholder.getPayStateTv().setText("支付成功");
								}
							}
						}
					} else if(bizType == BizType.CashBack){ // 返现
						mholder.getBizTypeTv().setText("返现");
						if(psEnum == PayStateEnum.StayPayment){
							mholder.getPayStateTv().setText("审核中");
						} else if(psEnum == PayStateEnum.Paymented){
							mholder.getPayStateTv().setText("已审核");
						} else if(psEnum == PayStateEnum.PaymentFaild){
							mholder.getPayStateTv().setText("已拒绝");
						}
					} else if(bizType == BizType.StoreSubsidies) { // 商场补贴
						// For senior clerks and merchants the label follows the money direction.
						// Income reads as store subsidy and spending as consumption subsidy; other
						// roles always see store subsidy.
						int currrole = currapp.getUInfo().getRoles();
						if(HDCommonUtils.matchPermissions(currrole, currapp.isGuest()).contains(PermissionsTypes.SeniorClerk) || 
								HDCommonUtils.matchPermissions(currrole, currapp.isGuest()).contains(PermissionsTypes.Merchants)){
							InOrOutType ioType = InOrOutType.getInOrOutType(pdi.getInOrOut());
							if(ioType == InOrOutType.Income){ // 收入
								mholder.getBizTypeTv().setText("商场补贴");
							} else if(ioType == InOrOutType.Spending){ // 支出
								mholder.getBizTypeTv().setText("消费补贴");
							}
						} else {
							mholder.getBizTypeTv().setText("商场补贴");
						}
						if(psEnum == PayStateEnum.StayPayment){
							mholder.getPayStateTv().setText("审核中");
						} else if(psEnum == PayStateEnum.Paymented){
							mholder.getPayStateTv().setText("已审核");
						} else if(psEnum == PayStateEnum.PaymentFaild){
							mholder.getPayStateTv().setText("已拒绝");
						}
					} else if(bizType == BizType.CashRedgift){ // 现金红包
						mholder.getBizTypeTv().setText("现金红包");
						if(psEnum == PayStateEnum.Paymented){
							mholder.getPayStateTv().setText("领取成功");
						}
					}
					// The amount is coloured by pay state using the colour string each enum value
					// supplies.
					if(psEnum == PayStateEnum.Paymented){
						mholder.getMoneyTv().setTextColor(Color.parseColor(PayStateEnum.Paymented
								.getColor()));
					}else if(psEnum == PayStateEnum.StayPayment){
						mholder.getMoneyTv().setTextColor(Color.parseColor(PayStateEnum.StayPayment
								.getColor()));
					}else if(psEnum == PayStateEnum.PaymentFaild){
						mholder.getMoneyTv().setTextColor(Color.parseColor(PayStateEnum.PaymentFaild
								.getColor()));
					}
					
					// The remark block is shown only when the business memo is non-empty.
					if(TextUtils.isEmpty(pdi.getBizMemo())){
						mholder.getRemarkContainerLl().setVisibility(View.GONE);
					} else {
						mholder.getRemarkContainerLl().setVisibility(View.VISIBLE);
						mholder.getRemarkTv().setText(pdi.getBizMemo());
					}
				}
			} catch (Exception e) {
				// On error the row is returned as it stands, so the list still gets a view.
				Logger.L.error("build payment detail item error:", e);
			}
			return convertView;
		}
		
	};
	
	/**
	 * Sends the page request; state is passed through unchanged to onPaymentDetailsListSuccessful.
	 */
	final void requestDataList(String state){
		// The dialog's business type applies only in the all-details mode. Commission mode always
		// requests Commission, and Subsidies uses the tab choice in mbiztype.
		BizType bizType = BizType.getBizType(mpdgtdg.getCurrBizTypeSelectedItem().getIntValue());
		if(fundingType == FundingType.Commission){ // 佣金
			bizType = BizType.Commission;
		} else if(fundingType == FundingType.Subsidies){ // 补贴
			bizType = mbiztype;
		}
		
		// The month filter comes from the dialog's current time selection.
		mcservice.requestPaymentDetailsList(this, currpageindex, pagesize, bizType, mpdgtdg.getCurrTimeSelectedItem().getStringValue(), state);
	}
	
	private PinnedSectionRefreshViewListener mpsrvlistener = new PinnedSectionRefreshViewListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
		}

		@Override
		public void onRefresh() {
			// Refresh restarts at page 0 and passes the Refresh state, so the callback drops the
			// accumulated groups.
			currpageindex = 0;
			requestDataList(ListStateEnum.Refresh.getValue());
		}

		@Override
		public void onLoadMore() {
			// Load-more passes an empty state, so the callback keeps the existing groups and adds
			// the new page to them.
			currpageindex += 1;
			requestDataList("");
		}
		
		@Override
		public void onScrollListener(int scrollState){
			
		}
		
	};
	
	private CommissionService mcservice = new CommissionService(){
		
		@Override
		public void onPaymentDetailsListSuccessful(
				List<PaymentDetailsItem> comlist, long currtimemillis, String state) {
			// An empty first page shows the empty view and clears all rows. An empty later page
			// falls through to the else branch, which rebuilds mdatalist from mglist unchanged.
			if((ObjectJudge.isNullOrEmpty(comlist) && currpageindex == 0)){
				mpaymentdetaillv.showScrollView();
				mdatalist.clear();
				mglist.clear();
				mgnavigation.getCurrAdapter().notifyDataSetChanged();
				
				mpaymentdetaillv.getListView().initRL();
				mpaymentdetaillv.getRefreshScrollView().initRL();
			} else {
				mpaymentdetaillv.showListView();
				// mdatalist is always rebuilt in full from mglist below, so rows kept from earlier
				// pages are not duplicated.
				mdatalist.clear();
				
				if(TextUtils.equals(state, ListStateEnum.Refresh.getValue())){
					mglist.clear();
				}
				
				String temptime = "";
				String currdatetime = DateUtils.getDateTime(DateFormatEnum.YYYYMM);
				
				// Seeds the dialog's month choices with the server time and, in the loop, with
				// each record's time.
				mpdgtdg.setCurrTime(currtimemillis);
				mpdgtdg.addTimeItem(currtimemillis);

				String fullday = "";
				for (PaymentDetailsItem pdi : comlist) {
					mpdgtdg.addTimeItem(pdi.getCreatedAt());
					fullday = DateUtils.getDate(DateFormatEnum.YYYYMM, pdi.getCreatedAt());
					pdi.setDisplayTime(fullday);
					PaymentDetailsItem temppdi = new PaymentDetailsItem();
					temppdi.setDisplayTime(pdi.getDisplayTime());
					// temptime holds the last month seen, so the header check runs once per run of
					// same-month records. For months A, A, B it runs at the first A and at B.
					if (!TextUtils.equals(temptime, pdi.getDisplayTime())) {
						temptime = pdi.getDisplayTime();
						
						// The current month's header reads 本月, and other months show their month
						// string.
						if(TextUtils.equals(currdatetime, pdi.getDisplayTime())){
							temppdi.setGroupName("本月");
							temppdi.setItemType(mgnavigation.getGroupType());
						}else{
							temppdi.setGroupName(pdi.getDisplayTime());
							temppdi.setItemType(mgnavigation.getGroupType());
						}
						
						// A month already present from an earlier page keeps its first header, and
						// the new candidate header is dropped.
						if(!mglist.containsKey(temppdi.getDisplayTime())){
							List<PaymentDetailsItem> tempmlist = new ArrayList<PaymentDetailsItem>();
							temppdi.setCreatedAt(System.currentTimeMillis());
							tempmlist.add(temppdi);
							mglist.put(temppdi.getDisplayTime(), tempmlist);
						}
					}
					// The key exists at this point, because the header step either just added it
					// or found it from an earlier record or page.
					mglist.get(temppdi.getDisplayTime()).add(pdi);
				}
				
				// Iterates months from the greatest key down, so later months appear first when
				// the keys sort by date.
				NavigableMap<String, List<PaymentDetailsItem>> descendingMap = mglist.descendingMap();
				
				Set<String> keySet = descendingMap.keySet();
				for(String str : keySet) {
					List<PaymentDetailsItem> list = descendingMap.get(str);
					// newest first; the group header carries the current time and stays on top
					Collections.sort(list, new Comparator<PaymentDetailsItem>() {
						@Override
						public int compare(PaymentDetailsItem pdi1, PaymentDetailsItem pdi2) {
							int mret = 0;
							if(pdi1.getCreatedAt() > pdi2.getCreatedAt()){
								mret = -1;
							} else if(pdi1.getCreatedAt() < pdi2.getCreatedAt()){
								mret = 1;
							} else {
								mret = 0;
							}
							
							return mret;
						}
					});
					// Appends each sorted month, header first, to the flat list the adapter draws.
					mdatalist.addAll(list);
				}
				mgnavigation.getCurrAdapter().notifyDataSetChanged();
				
				// Re-initialises the list view's refresh layout after the new rows are shown.
				mpaymentdetaillv.getListView().initRL();
			}
		}
		
	};

	@Override
	public void onClick(View v) {
		// Subsidy tabs: highlight the chosen tab, dim the other and store its business type for
		// requestDataList.
		if(v.getId() == R.id.cash_redgift_ll){ // 现金红包
			crashredgiftTv.setTextColor(getResources().getColor(R.color.text_def_one_color));
			storesubsidiesTv.setTextColor(getResources().getColor(R.color.text_def_three_color));
			
			mbiztype = BizType.CashRedgift;
		} else if(v.getId() == R.id.store_subsidies_ll){ // 商场补贴
			crashredgiftTv.setTextColor(getResources().getColor(R.color.text_def_three_color));
			storesubsidiesTv.setTextColor(getResources().getColor(R.color.text_def_one_color));
			
			mbiztype = BizType.StoreSubsidies;
		}
		// Reloads the list so the new tab's records replace the current ones.
		mpaymentdetaillv.setAutoPullDown(true);
	}
	
}
