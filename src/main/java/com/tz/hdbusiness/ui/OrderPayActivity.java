/*
 * Runs the order payment screen: it reads the total price and order id from the launching intent,
 * optionally releases the red bag tied to that order, then asks for the wallet balance and the
 * list of red bags. When the list arrives, the first red bag is selected and its amount is taken
 * off the total to give payPrice, which never goes below zero. Clicking a red bag, toggling the
 * balance box and toggling the Alipay box all update payPrice, checkedId, balanceisChecked and the
 * pay type. The confirm button passes these values to OrderPayUtil. OrderPayUtil reports back
 * through the callbacks at the end of the class.
 */
package com.tz.hdbusiness.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.beans.RedBagItem;
import com.tz.decoration.commondata.beans.UserMoney;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.viewbeans.RedbagListItemViewHolder;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.xlistview.BaseXListAdapter;
import com.tz.decoration.resources.xlistview.OnXListViewListener;
import com.tz.decoration.resources.xlistview.OperatorItemEntity;
import com.tz.decoration.resources.xlistview.SlidingSlideView;
import com.tz.decoration.resources.xlistview.XListInstanceEntity;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.dialogs.OrderPayUtil;
import com.tz.hdbusiness.services.RedBagService;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.sdkplatform.enums.OrderPayStateEnum;
import com.tz.sdkplatform.enums.PayTypeEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderPayActivity extends BaseActivity {

	XRefreshView mredbaglstxrlv;
	RedbagListAdapter curradapter = null;
	public int currpageindex;
	TextView mPayMoney = null;
	private Button mPayBtn = null;

	private CheckBox mZfbchk = null;
	private CheckBox mBalancechk = null;
	TextView mBalanceTv = null;
	TextView mRedbagNumberTv = null;
	private String orderIds = null;
	double productTotalPrice = 0d;
	/**
	 * Amount still due after the selected red bag, clamped at zero. It is recomputed on each list
	 * response and each item click, and the balance checkbox reads it.
	 */
	double payPrice = 0d;
	/**
	 * Stays 0 until OnRequestBalanceSuccessful runs, so ticking the balance box before the wallet
	 * reply arrives works with a zero balance.
	 */
	double mAccountBalance = 0d;

	PayTypeEnum mpayType = PayTypeEnum.AlipayPay;
	boolean balanceisChecked = false;

	/**
	 * Id of the selected red bag, or an empty string when none is selected. It is sent as-is to
	 * orderPay.
	 */
	String checkedId = "";
	
	protected List<RedBagItem> mdatalist = new ArrayList<RedBagItem>();
	private ImageUtils mimgutil = new ImageUtils();
	/**
	 * Drops trailing zeros, so 7.0 shows as "7" and 7.5 as "7.5".
	 */
	DecimalFormat decimal = new DecimalFormat("#.##");  

	private RedBagService mrbservice = new RedBagService() {
		@Override
		public void OnRequestRedbagListCompleted(List<RedBagItem> datalist,
				String stateValue) {
			mredbaglstxrlv.showListView();

			// Only a Refresh response replaces the list. Load-more passes "" as its state, so its
			// response is appended.
			if (TextUtils
					.equals(stateValue, ListStateEnum.Refresh.getValue())) {
				mdatalist.clear();
			}
			mdatalist.addAll(datalist);

			if (!ObjectJudge.isNullOrEmpty(mdatalist)) {
				// After every response, the selection is set to the first item, whatever was
				// picked before.
				RedBagItem firstitem = mdatalist.get(0);
				if (firstitem != null) {
					firstitem.setChecked(true);
					checkedId = firstitem.getId();
				}

				curradapter.notifyDataSetChanged();
				mredbaglstxrlv.getRefreshListView().initRL();
				mRedbagNumberTv.setText(String.format(
						getString(R.string.redbag_remind_text),
						mdatalist.size()));
				// The unrounded amount is used here. For example, a total of 100 with a 120 red
				// bag gives -20, which the next check turns into 0.
				payPrice = productTotalPrice - firstitem.getAmount();
				if (payPrice <= 0) {
					payPrice = 0d;
				}
				mPayMoney.setText(String.format("%s%s",
						getString(R.string.rmb_symbol), decimal.format(payPrice)));
			} else {
				// With no red bags, nothing is selected and the full total is due.
				checkedId = "";
				curradapter.notifyDataSetChanged();
				payPrice = productTotalPrice ;
				if (payPrice <= 0) {
					payPrice = 0d;
				}
				mPayMoney.setText(String.format("%s%s",
						getString(R.string.rmb_symbol), decimal.format(payPrice)));
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_pay_redbag_view);
		// initView must run first because initData writes into mPayMoney, and the wallet callback
		// writes into header views.
		initView();
		initData();
	}

	private void initView() {
		findViewById(R.id.return_ib).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
		((TextView) findViewById(R.id.subject_tv))
				.setText(R.string.pay_types_text);

		mredbaglstxrlv = (XRefreshView) findViewById(R.id.redbag_lst_xrlv);
		curradapter = new RedbagListAdapter();
		mredbaglstxrlv.setEmptyDataView(CommonUtils
				.getEmptyDataView(this));
		mredbaglstxrlv.setPullLoadEnable(true);
		mredbaglstxrlv.setEnableSliding(false);
		mredbaglstxrlv.setAdapter(curradapter);
		mredbaglstxrlv.setPullLoadEnable(false);
		mredbaglstxrlv.setXListViewListener(new RedbagListListener());

		// The header is inflated without a parent, so its checkboxes and text views are looked up
		// on headerview itself.
		View headerview = View.inflate(this, R.layout.order_pay_header_view,
				null);
		mredbaglstxrlv.getRefreshListView().addHeaderView(headerview);

		mPayMoney = (TextView) findViewById(R.id.need_pay_tv);
		mPayBtn = (Button) findViewById(R.id.confirm_pay_btn);
		mZfbchk = (CheckBox) headerview.findViewById(R.id.pay_zfb_chk);
		mBalancechk = (CheckBox) headerview.findViewById(R.id.pay_amount_chk);
		mBalanceTv = (TextView) headerview.findViewById(R.id.balance_remind_tv);
		mRedbagNumberTv = (TextView) headerview
				.findViewById(R.id.redbag_number_tv);
		mBalanceTv.setText(String.format(getString(R.string.balance_remind_text),
				"0"));
		mRedbagNumberTv.setText(String.format(
				getString(R.string.redbag_remind_text), "0"));
		mBalancechk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// When the box is checked, OrderPayUtil decides how the balance and payPrice are
				// shown in mPayMoney. When it is unchecked, only payPrice is shown.
				if (isChecked) {
					balanceisChecked = true;
					orderPayUtil.setPayWays(mPayMoney, mAccountBalance,
							payPrice);
				} else {
					balanceisChecked = false;
					String nstr = String.format("%s%s",getString(R.string.rmb_symbol),decimal.format(payPrice));
					mPayMoney.setText(nstr);
				}
			}
		});
		mZfbchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Unchecking Alipay leaves the pay type as None, and that value is forwarded to
				// OrderPayUtil unchanged.
				if (isChecked) {
					mpayType = PayTypeEnum.AlipayPay;
				} else {
					mpayType = PayTypeEnum.None;
				}
				orderPayUtil.setPayType(mpayType);
			}
		});
		mPayBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// An empty checkedId here means paying without a red bag.
				orderPayUtil.orderPay(balanceisChecked, checkedId);
			}
		});
	}

	private void initData() {
		Bundle bd = this.getIntent().getExtras();
		if (bd.containsKey("TOTAL_PRICE")) {
			productTotalPrice = bd.getDouble("TOTAL_PRICE");
		}
		if (bd.containsKey("ORDER_ID")) {
			orderIds = bd.getString("ORDER_ID");
		}
		
		// When the caller asks for it, the red bag held by this order is released before the list
		// is requested.
		if(bd.containsKey("NEED_RELEASE")){
			if(bd.getBoolean("NEED_RELEASE", false)){
				requestreleaseredbag();
			}
		}
		
		// The first price is shown from the raw double, not through decimal. A total of 100.0
		// shows as "100.0" until the list response rewrites it as "100".
		String tstr =  String.format("%s%s",getString(R.string.rmb_symbol),productTotalPrice);
		mPayMoney.setText(tstr);
		orderPayUtil.requestMyWallet(this, orderIds);
		requestRebbagList(ListStateEnum.Refresh.getValue());
	}
	
	private void requestreleaseredbag(){
		RequestParams parames = new RequestParams();
		parames.put("orderId", orderIds);
		mrbservice.requestReleaseRedbag(this, parames);
	}

	private void requestRebbagList(String state) {
		mrbservice.requestRegbagList(this, state);
	}

	/***
	 * 清理掉选中状态
	 */
	private void clearListChecked() {
		if (!ObjectJudge.isNullOrEmpty(mdatalist)) {
			for (int i = 0; i < mdatalist.size(); i++) {
				RedBagItem titem = mdatalist.get(i);
				titem.setChecked(false);
			}
		}
	}

	/**
	 * Reads mdatalist directly, so the list and the adapter share one source. notifyDataSetChanged
	 * is needed after every change to it.
	 */
	class RedbagListAdapter extends BaseXListAdapter<RedbagListItemViewHolder> {

		private RedbagListAdapter() {
		}

		@Override
		public int getCount() {
			return ObjectJudge.isNullOrEmpty(mdatalist) ? 0 : mdatalist.size();
		}

		@Override
		public Object getItem(int position) {
			return ObjectJudge.isNullOrEmpty(mdatalist) ? null : mdatalist
					.get(position);
		}

		@Override
		public XListInstanceEntity<RedbagListItemViewHolder> getInstanceView() {
			XListInstanceEntity<RedbagListItemViewHolder> instance = new XListInstanceEntity<RedbagListItemViewHolder>();
			instance.setContext(OrderPayActivity.this);
			instance.setLayoutItemId(R.layout.order_pay_item_view);
			instance.setHolder(new RedbagListItemViewHolder());
			instance.setEnableSliding(false);
			instance.setEnableItemViewClick(true);
			return instance;
		}

		@Override
		public void buildViewHolder(RedbagListItemViewHolder holder, View view) {
			holder.setRegbagicon((ImageView) view
					.findViewById(R.id.redbag_icon_iv));
			holder.setAmount((TextView) view.findViewById(R.id.pay_money_tv));
			holder.setType((TextView) view.findViewById(R.id.redbag_type_tv));
			holder.setCheckicon((ImageView) view
					.findViewById(R.id.redbag_checked_iv));
			holder.setTimelimit((TextView) view.findViewById(R.id.limit_time_tv));
		}

		@Override
		public List<OperatorItemEntity> getItemView(int position,
				RedbagListItemViewHolder holder, SlidingSlideView slslv) {
			RedBagItem item = mdatalist.get(position);
			mimgutil.displayImage(OrderPayActivity.this,
					item.getLogImageUrl(), holder.getRegbagicon(), R.drawable.redbag_default_icon, 0);
			holder.getAmount().setText(decimal.format(item.getAmount()));
			String timeimt = String.format(
					getString(R.string.redbag_limit_time_text),
					item.getStartAtString(), item.getEndAtString());
			holder.getTimelimit().setText(timeimt);
			// The check icon follows each item's isChecked flag, so a selection change only
			// becomes visible after the adapter is notified.
			if (item.isChecked()) {
				holder.getCheckicon().setVisibility(View.VISIBLE);
			} else {
				holder.getCheckicon().setVisibility(View.GONE);
			}
			return null;
		}

		@Override
		public void onItemClickListener(int position) {
			RedBagItem item = mdatalist.get(position);
			if (!item.isChecked()) {
				// The amount is rounded to two decimals, as "#.##" does, before subtracting, so the
				// price matches the amount shown on the item. For example, 12.3456 becomes 12.35.
				payPrice = productTotalPrice - BigDecimal.valueOf(item.getAmount()).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
				if (payPrice <= 0) {
					payPrice = 0d;
				}
				checkedId = item.getId();
				// All flags are cleared before the clicked item is set, which keeps at most one
				// item checked.
				clearListChecked();
				item.setChecked(true);
			} else {
				payPrice = productTotalPrice;
				checkedId = "";
				clearListChecked();
			}
			// Mirrors the balance checkbox handler, so the shown price matches whichever mode is
			// active.
			if (balanceisChecked) {
				orderPayUtil.setPayWays(mPayMoney, mAccountBalance, payPrice);
			} else {
				mPayMoney.setText(String.format("%s%s",
						getString(R.string.rmb_symbol), decimal.format(payPrice)));
			}
			curradapter.notifyDataSetChanged();
		}
	};

	private class RedbagListListener implements OnXListViewListener {

		@Override
		public void onRefresh() {
			// A refresh resets the page counter and asks for a Refresh response, which replaces
			// the list.
			currpageindex = 0;
			requestRebbagList(ListStateEnum.Refresh.getValue());
		}

		@Override
		public void onLoadMore() {
			// The empty state makes the service callback append to the list instead of replacing
			// it.
			currpageindex++;
			requestRebbagList("");
		}

	}

	OrderPayUtil orderPayUtil = new OrderPayUtil() {

		@Override
		public void onOrderPaySuccessful(OrderPayStateEnum payState,
				String orderId) {
			// Any exception is logged rather than thrown. If it happens before finish, the pay
			// screen stays open.
			try{
			Bundle dbd = new Bundle();
			// Opens the order detail screen with the pay state and order id.
			dbd.putInt("PAY_STATE_KEY", payState.getValue());
			dbd.putString("ORDER_ID_KEY", orderId);
			RedirectUtils.startActivity(OrderPayActivity.this,
					OrderDetailActivity.class, dbd);
			// One broadcast carries flags that close the product detail screen and refresh the
			// order detail, order list, home and special-offer screens.
			Bundle bd = new Bundle();
			bd.putBoolean(ReceiverActions.CLOSE_PRODUCT_DETAIL_FLAG.getValue(), true);
			bd.putBoolean(ReceiverActions.REFRESH_ORDER_DETAIL_FLAG.getValue(), true);
			bd.putBoolean(ReceiverActions.REFRESH_ORDER_LIST_FLAG.getValue(), true);
			bd.putBoolean(ReceiverActions.REFRESH_HOME_FLAG.getValue(), true);
			bd.putBoolean(ReceiverActions.REFRESH_SPECIAL_OFFER_LIST_FLAG.getValue(), true);
			RedirectUtils.sendBroadcast(OrderPayActivity.this, bd);
			finish();
			}
			catch(Exception ex){
				Logger.L.error("order pay successful deal with error:", ex);
			}
		}
		
		@Override
		public void OnRequestBalanceSuccessful(UserMoney money) {
			// Stores the balance for later balance-payment display and shows it in the header
			// text.
			mAccountBalance = Double.valueOf(money.getBalance());
			mBalanceTv.setText(String.format(getString(R.string.balance_remind_text),
							money.getBalance()));
		}
	};
}
