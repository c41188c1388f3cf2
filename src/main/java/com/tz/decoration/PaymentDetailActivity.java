/*
 * Shows the user's payment records grouped by month. On create it wires the header, binds datalist
 * to the list through GroupNavigation, shows a loading dialog and requests the records from
 * CommissionService. On success, records are sorted newest first, and a header row is inserted
 * before each new month, with the current month given a fixed label. The result replaces datalist
 * in place and the adapter is notified. An empty or null result hides the list and shows a no-data
 * view that reloads on tap. The loading dialog is closed in onFinally.
 */
package com.tz.decoration;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.beans.PaymentDetailsItem;
import com.tz.decoration.common.enums.DateFormatEnum;
import com.tz.decoration.resources.glnavigation.GroupNavigation;
import com.tz.decoration.resources.xlistview.PinnedSectionRefreshListView;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.utils.DateUtils;
import com.tz.decoration.menus.BizType;
import com.tz.decoration.menus.PayState;
import com.tz.decoration.services.CommissionService;
import com.tz.hdbusiness.BaseActivity;
import com.tz.decoration.utils.CommonUtils;
import com.tz.decoration.viewbeans.PaymentDetailViewHolder;
import com.tz.decoration.widget.dialogs.LoadingDialog;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class PaymentDetailActivity extends BaseActivity {

	PinnedSectionRefreshListView mpaymentdetaillv = null;

	LoadingDialog mloading = new LoadingDialog();

	/**
	 * Handed to mgnavigation in init and only ever changed in place, so the adapter keeps seeing
	 * the same list object.
	 */
	List<PaymentDetailsItem> datalist = new ArrayList<PaymentDetailsItem>();

	GroupNavigation<PaymentDetailsItem, PinnedSectionRefreshListView> mgnavigation = new GroupNavigation<PaymentDetailsItem, PinnedSectionRefreshListView>() {

		@Override
		public View getItemView(int position, View convertView, PaymentDetailsItem item) {

			PaymentDetailViewHolder llvh = null;

			View view = convertView;

			try {

				// Row views are looked up once per inflated row and kept in the tag; recycled rows
				// reuse that holder.
				if (convertView == null) {

					llvh = new PaymentDetailViewHolder();

					view = View.inflate(PaymentDetailActivity.this, R.layout.listview_my_payment_detail_item, null);

					llvh.setGroupTv((TextView) view.findViewById(R.id.my_payment_detail_item_group_tv));
					llvh.setItemContainerll(
							(LinearLayout) view.findViewById(R.id.my_payment_detail_item_content_container_ll));
					llvh.setTimeTv((TextView) view.findViewById(R.id.my_payment_detail_item_createdAt_tv));
					llvh.setBizTypeTv((TextView) view.findViewById(R.id.my_payment_detail_item_biztype_tv));
					llvh.setMoneyTv((TextView) view.findViewById(R.id.my_payment_detail_item_money_tv));
					llvh.setPayStateTv((TextView) view.findViewById(R.id.my_payment_detail_item_paystate_tv));

					view.setTag(llvh);

				} else {

					llvh = (PaymentDetailViewHolder) convertView.getTag();
				}

				// Header rows and record rows share one layout, and each branch sets both parts'
				// visibility because a recycled view may last have shown the other kind.
				if (item.getItemType() == getGroupType()) {

					llvh.getGroupTv().setVisibility(View.VISIBLE);
					llvh.getItemContainerll().setVisibility(View.GONE);
					
					llvh.getGroupTv().setText(item.getGroupName());

				} else {

					llvh.getGroupTv().setVisibility(View.GONE);
					llvh.getItemContainerll().setVisibility(View.VISIBLE);
					
					llvh.getTimeTv().setText(DateUtils.getDate(DateFormatEnum.MMDD, item.getCreatedAt()));
					llvh.getBizTypeTv().setText(BizType.getBizType(item.getBizType()).getText());
					llvh.getMoneyTv().setText(item.getPayAmount());
					
					llvh.getPayStateTv().setText(PayState.getPayState(item.getPayState()).getText());

					// Only Paid, StayPay and Canceled set an amount colour; for any other state
					// the text keeps its current colour.
					if (item.getPayState() == PayState.Paid.getValue()) {

						llvh.getMoneyTv().setTextColor(Color.parseColor(PayState.Paid.getColor()));

					} else if (item.getPayState() == PayState.StayPay.getValue()) {
						llvh.getMoneyTv().setTextColor(Color.parseColor(PayState.StayPay.getColor()));
					} else if (item.getPayState() == PayState.Canceled.getValue()) {
						llvh.getMoneyTv().setTextColor(Color.parseColor(PayState.Canceled.getColor()));
					}
				}

			} catch (Exception e) {
				
				// Errors are printed and the view is still returned, possibly only partly filled.
				e.printStackTrace();
			}

			return view;
		}
	};

	CommissionService mcservice = new CommissionService() {

		@Override
		public void onPaymentDetailsListSuccessful(List<PaymentDetailsItem> lst) {

			// Placeholder shown instead of the list when there are no records.
			View presetpager = PaymentDetailActivity.this.findViewById(R.id.my_payment_detail_nodata_pager_preset_rl);

			if (!ObjectJudge.isNullOrEmpty(lst)) {

				presetpager.setVisibility(View.GONE);
				mpaymentdetaillv.setVisibility(View.VISIBLE);

				/** 以下代码就是把月份给SORT出来且添加 */

				Collections.sort(lst, new Comparator<PaymentDetailsItem>() {

					@Override
					public int compare(PaymentDetailsItem lhs, PaymentDetailsItem rhs) {
						
						// Besides comparing, this fills each item's YYYYMM display time, which the
						// grouping loop below reads.
						lhs.setDisplayTime(DateUtils.getDate(DateFormatEnum.YYYYMM, lhs.getCreatedAt()));
						
						if (TextUtils.isEmpty(lhs.getDisplayTime())) {
							lhs.setDisplayTime(DateUtils.getDate(DateFormatEnum.YYYYMM, lhs.getCreatedAt()));
						} else if (TextUtils.isEmpty(rhs.getDisplayTime())) {
							rhs.setDisplayTime(DateUtils.getDate(DateFormatEnum.YYYYMM, rhs.getCreatedAt()));
						}
						
						// Descending by createdAt, so a record at 200 sorts before one at 100, and
						// each month forms one contiguous run.
						if (lhs.getCreatedAt() > rhs.getCreatedAt()) {
							return -1;
						} else if (lhs.getCreatedAt() < rhs.getCreatedAt()) {
							return 1;
						} else {
							return 0;
						}
					}
				});

				// Starts empty, so once a display time is set the first record differs from it and
				// opens the first group.
				String currmonth = "";
				// Uses the same YYYYMM pattern as the display times so the current month can be
				// matched by plain string comparison.
				String today = DateUtils.getDateTime(DateFormatEnum.YYYYMM, new Date());

				List<PaymentDetailsItem> listt = new ArrayList<PaymentDetailsItem>();

				for (PaymentDetailsItem item : lst) {

					// 列表只有一项时比较器不会被调用
					if (TextUtils.isEmpty(item.getDisplayTime())) {
						item.setDisplayTime(DateUtils.getDate(DateFormatEnum.YYYYMM, item.getCreatedAt()));
					}

					// A header is added whenever the month changes; sorted records from months A,
					// A, B become header A, record, record, header B, record.
					if (!TextUtils.equals(currmonth, item.getDisplayTime())) {

						currmonth = item.getDisplayTime();

						PaymentDetailsItem pdi = new PaymentDetailsItem();

						if (TextUtils.equals(today, item.getDisplayTime())) {

							// The current month gets a fixed label, and other months show their
							// YYYYMM display time.
							pdi.setGroupName("本月");
							pdi.setItemType(mgnavigation.getGroupType());
						} else {

							pdi.setGroupName(item.getDisplayTime());
							pdi.setItemType(mgnavigation.getGroupType());
						}

						listt.add(pdi);
					}

					listt.add(item);

				}

				// Cleared and refilled rather than replaced, because the adapter holds this list
				// object.
				datalist.clear();
				datalist.addAll(listt);

				mgnavigation.getCurrAdapter().notifyDataSetChanged();

			} else {

				presetpager.setVisibility(View.VISIBLE);

				// Tapping the placeholder shows the loading dialog and requests the list again;
				// the result comes back through this same service.
				presetpager.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						mloading.show(PaymentDetailActivity.this, R.string.dataloading);
						mcservice.requestPaymentDetailsList(PaymentDetailActivity.this);

					}
				});

				mpaymentdetaillv.setVisibility(View.GONE);

				CommonUtils.showNodataView(presetpager, R.drawable.nodatapager, R.string.notfoundpaymentdetails);
			}

		}

		@Override
		public void onFinally() {
			mloading.dismiss();
		}

	};

	private void init() {

		try {

			this.findViewById(R.id.header_back_iv).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					PaymentDetailActivity.this.finish();
				}
			});

			TextView mtitletv = (TextView) this.findViewById(R.id.header_title_tv);
			mtitletv.setText(R.string.paymentDetails);

			mpaymentdetaillv = (PinnedSectionRefreshListView) this.findViewById(R.id.my_payment_detail_lv);

			// The list must be bound before the request so that the success callback can notify
			// its adapter.
			mgnavigation.instance(mpaymentdetaillv, this.datalist);

			/**
			 * 读取数据如果为空 就预设加背景，有数据就取消预设显示背景
			 */

			mloading.show(this, R.string.dataloading);
			mcservice.requestPaymentDetailsList(this);

		} catch (Exception e) {

			Logger.L.error("payment detail init error:", e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// init looks up views, so it must run after setContentView.
		this.setContentView(R.layout.activity_payment_detail);

		this.init();
	}

}
