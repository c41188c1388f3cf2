/*
 * Shows the merchant's active promotions as one flat list, where each promotion's name is a header
 * row followed by the product rows of its active and enabled sub-promotions. onCreate sets up the
 * views and then starts an automatic pull-down on the refresh view. requestPromotions builds the
 * query for the current vendor and page and passes it to dataListener, a PromotionDataListener
 * bound to this activity. addPromotionItems flattens parsed promotions into promotionProductItems.
 * Most fields are package-private, so same-package classes such as the adapter and listeners can
 * reach them.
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
import com.tz.merchant.R;
import com.tz.merchant.beans.Promotion;
import com.tz.merchant.beans.PromotionProduct;
import com.tz.merchant.beans.PromotionProductItem;
import com.tz.merchant.beans.SubPromotion;
import com.tz.merchant.requests.PromotionRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 展示可用的促销信息
 * 
 */
public class PromotionActivity extends BaseActivity {

	XRefreshView refreshView = null;
	/**
	 * Starts at 1 and is sent as page_no. Pull-up loading is disabled in initViews.
	 */
	int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Mixes header rows (istag true) and product rows (istag false). addPromotionItems only
	 * appends to this list and never clears it.
	 */
	List<PromotionProductItem> promotionProductItems = new ArrayList<PromotionProductItem>();
	PromotionAdapter adapter = null;

	String text = "";

	ImageUtils helper = new ImageUtils();
	private PromotionRequest dataListener = new PromotionDataListener(this);

	/**
	 * 添加处于激活且启用状态的促销项目
	 * 
	 * @param proms
	 */
	void addPromotionItems(List<Promotion> proms) {
		// A null or empty list adds nothing.
		if (!ObjectJudge.isNullOrEmpty(proms)) {

			for (Promotion pro : proms) {
				String pName = pro.getPromotion_name();
				List<SubPromotion> subPromotions = pro.getSub_promotions();
				if (!ObjectJudge.isNullOrEmpty(subPromotions)) {
					// Collects one promotion's product rows first, so its header row is added only
					// when at least one product survives the filters.
					List<PromotionProductItem> pItems = new ArrayList<PromotionProductItem>();
					for (SubPromotion sPromotion : subPromotions) {
						// Both values are lowercased so that, for example, "ACTIVE" and "Enable"
						// still match. Each sub-promotion must therefore have a non-null status
						// and state.
						String status = sPromotion.getSub_promotion_status()
								.toLowerCase();
						String state = sPromotion.getSub_promotion_state()
								.toLowerCase();
						if (TextUtils.equals(status, "active")
								&& TextUtils.equals(state, "enable")) {
							PromotionProduct promotionProduct = sPromotion
									.getPromotion_products();
							String sType = sPromotion.getSub_promotion_type();
							String sPaymentType = sPromotion
									.getSub_promotion_payment_type();
							if (promotionProduct != null) {
								List<PromotionProductItem> gItems = promotionProduct
										.getPromotion_products();
								if (!ObjectJudge.isNullOrEmpty(gItems)) {
									for (PromotionProductItem pItem : gItems) {
										// Each product is stamped with its own sub-promotion's
										// type and payment type, so rows from different
										// sub-promotions under one header keep their own values.
										pItem.setIstag(false);
										pItem.setSub_promotion_type(sType);
										pItem.setSub_promotion_payment_type(sPaymentType);
										pItems.add(pItem);
									}
								}
							}
						}

					}
					// Example: a promotion "A" has one active/enable sub-promotion with 2 products
					// and one inactive sub-promotion. This appends header "A" and then those 2
					// product rows. A promotion that yields no products adds nothing.
					if (!ObjectJudge.isNullOrEmpty(pItems)) {
						// The header row carries only the promotion name and the tag flag.
						PromotionProductItem pItem = new PromotionProductItem();
						pItem.setPromtiontag(pName);
						pItem.setIstag(true);
						promotionProductItems.add(pItem);
						promotionProductItems.addAll(pItems);
					}
				}

			}
		}
	}

	/** 初始化各可视组件 */
	private void initViews() {
		findViewById(R.id.return_ib).setOnClickListener(
				new PromotionReturnClickListener(this));
		((TextView) findViewById(R.id.subject_tv))
				.setText(R.string.active_promotion_text);

		adapter = new PromotionAdapter(this);
		refreshView = (XRefreshView) findViewById(R.id.list_xrlv);
		refreshView.setEmptyDataView(CommonUtils.getEmptyDataView(this));
		// Only pull-down refresh is offered, with no load-more.
		refreshView.setPullLoadEnable(false);
		refreshView.setEnableSliding(false);
		refreshView.setAdapter(adapter);
		refreshView.setXDividerheight(1);
		refreshView.setXListViewListener(new PromotionRefreshListener(this));
		refreshView.setOnXListViewItemClickListener(new PromotionItemClickListener(this));

	}

	/**
	 * 启动自动下拉刷新
	 */
	private void enableAutoPullDown() {
		// Must run after initViews, because refreshView is null until then.
		refreshView.setAutoPullDown(true);
	}

	/**
	 * 请求激活状态的促销
	 */
	public void requestPromotions() {
		RequestParams params = new RequestParams();
		// vendor_uid is sent as a JSON array holding the single current vendor uid, and status as
		// an array holding only "active".
		JSONArray vendors = new JSONArray();
		vendors.put(BaseMerchantApplication.getInstance().getVendorUid());
		params.put("session_key", BaseMerchantApplication.getInstance().getSessionKey());
		params.put("vendor_uid", vendors);
		params.put("page_no", pageNo);
		params.put("page_size", pageSize);
		JSONArray status = new JSONArray();
		status.put("active");
		params.put("status", status);
		// The request is issued through dataListener, with this activity as the context.
		dataListener.loadPromotions(this, params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view_no_divider);
		initViews();
		// Order matters: initViews binds refreshView before the auto pull-down uses it.
		enableAutoPullDown();
	}

}
