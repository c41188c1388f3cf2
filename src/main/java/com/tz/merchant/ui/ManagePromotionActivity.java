/*
 * Shows the vendor's enabled promotions in a refreshable list. requestPromotions asks the
 * promotion API for the mall's promotions for the logged-in vendor. collectEnabledSubPromotions
 * flattens a reply into subPromotions, keeping only enabled sub-promotions the vendor takes part
 * in, each tagged with its parent's name and uid. Pull-up loading and sliding are turned off, and
 * onCreate enables auto pull-down after the views are set up.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.api.PromotionApi;
import com.tz.merchant.beans.Promotion;
import com.tz.merchant.beans.SubPromotion;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ManagePromotionActivity extends BaseActivity {
	
	BaseMerchantApplication app;
	XRefreshView listView;
	PromotionListAdapter adapter = null;
	int currentPage = 1;
	private int pageSize = 10;
	String filterText = "";
	/**
	 * Filled by collectEnabledSubPromotions, which appends to it rather than replacing it.
	 */
	List<SubPromotion> subPromotions = new ArrayList<SubPromotion>();
	ImageUtils imageLoader = new ImageUtils();
	
	private PromotionApi promotionApi = new PromotionApiCallback(this);
	
	/**
	 * The state is lower-cased before it is compared with "enable", so any casing matches. Each
	 * kept sub-promotion gets its parent's name and uid copied onto it. Example: sub-promotions in
	 * states ENABLE with the vendor involved, enable without it, and disable add only the first.
	 */
	void collectEnabledSubPromotions(List<Promotion> promotionList) {
		if (!ObjectJudge.isNullOrEmpty(promotionList)) {
			for (Promotion promotion : promotionList) {
				String promotionName = promotion.getPromotion_name();
				String promotionUid = promotion.getPromotion_uid();
				List<SubPromotion> sublist = promotion.getSub_promotions();
				if (!ObjectJudge.isNullOrEmpty(sublist)) {
					for (SubPromotion subPromotion : sublist) {
						String promotionState = subPromotion.getSub_promotion_state().toLowerCase();
						boolean vendorInvolved = subPromotion.isVendor_involved();
						if (TextUtils.equals(promotionState, "enable") && vendorInvolved) {
							subPromotion.setPromotion_name(promotionName);
							subPromotion.setPromotion_uid(promotionUid);
							subPromotions.add(subPromotion);
						}
					}
				}
			}
		}
	}
	
	private void initViews() {
		findViewById(MerchantViewIds.return_ib).setOnClickListener(
				new PromotionReturnClickListener(this));
		TextView subject = (TextView)findViewById(MerchantViewIds.subject_tv);
		subject.setText(MerchantStrings.promotion_manage_text);
		adapter = new PromotionListAdapter(this);
		listView = (XRefreshView) findViewById(MerchantViewIds.list_xrlv);
		listView.setEmptyDataView(CommonUtils.getEmptyDataView(this));
		listView.setPullLoadEnable(false);
		listView.setEnableSliding(false);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new PromotionRefreshListener(this));
		listView.getRefreshListView().setOnItemClickListener(new PromotionItemClickListener(this));
	}
	
	private void autoPullDown() {
		listView.setAutoPullDown(true);
	}
	
	/**
	 * Sends the session key, the mall uid and a one-element JSON array of vendor uids. The reply
	 * goes to the callback that was built with this activity.
	 */
	public void requestPromotions() {
		RequestParams params = new RequestParams();
		params.put("session_key", app.getSessionKey());
		params.put("mall_uid", app.getMallUid());
		JSONArray venderUids = new JSONArray();
		venderUids.put(app.getVendorUid());
		params.put("vendor_uids", venderUids);
		promotionApi.loadPromotions(this, params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MerchantLayouts.list_view_no_divider);
		app = BaseMerchantApplication.getInstance2();
		// initViews must run first, so listView exists before auto pull-down is set on it.
		initViews();
		autoPullDown();
	}

}
