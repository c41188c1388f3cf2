/*
 * Lists the products of one sub-promotion and offers a bottom button for adding more. open() is
 * the entry point. It stores the sub-promotion's type, payment type and uid on the application
 * object through its merchant name, logo and id setters, and passes the status, uid and name as
 * extras. onCreate then builds the views. applyExtras reads the stored values back, sets the title
 * and button state from the extras, and starts an automatic pull-down. requestProducts posts the
 * session, vendor and sub_promotion_uid through a ProductDataListener. receiveRSCResult starts
 * another pull-down when a result carries the REFRESH_PROMOTION_LIST flag.
 */
package com.tz.merchant.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.widget.listener.ActionListener;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.enums.ExtraKey;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.R;
import com.tz.merchant.beans.PromotionProduct;
import com.tz.merchant.beans.PromotionProductItem;
import com.tz.merchant.beans.SubPromotion;
import com.tz.merchant.requests.PromotionRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示促销中的商品列表
 * 
 */
public class PromotionProductActivity extends BaseActivity {

	/**
	 * Assigned in onCreate before initViews and applyExtras, both of which depend on it.
	 */
	BaseMerchantApplication app;
	XRefreshView refreshView;
	ProductAdapter adapter;
	ImageUtils helper = new ImageUtils();
	List<PromotionProductItem> items = new ArrayList<PromotionProductItem>();
	int pageNo = 1;
	private int pageSize = 10;

	/**
	 * Set to the Refresh state value by reload before each reload request.
	 */
	String listType = "";

	/**
	 * Despite their names, shopUid receives the sub-promotion type and userUid the payment type,
	 * read back in applyExtras from the app fields where open() put them.
	 */
	String shopUid = "";
	String userUid = "";
	private String promotionUid = "";
	String statusText = "";
	String promotionStatus = "";
	PromotionProduct promotionProduct;
	private TextView subjectView;

	private Button bottomButton;

	PromotionRequest dataListener = new ProductDataListener(this);

	ActionListener listListener = new ProductListListener(this);

	/**
	 * 初始化各可视组件
	 */
	private void initViews() {
		findViewById(R.id.return_ib).setOnClickListener(
				new ProductReturnClickListener(this));
		subjectView = (TextView) findViewById(R.id.subject_tv);
		subjectView.setText(R.string.promotion_product_text);
		findViewById(R.id.bottom_button_ll).setVisibility(View.VISIBLE);
		bottomButton = (Button)findViewById(R.id.bottom_button);
		bottomButton.setText(R.string.add_promotion_product_text);
		bottomButton.setOnClickListener(new ProductAddClickListener(this));
		adapter = new ProductAdapter(this);
		refreshView = (XRefreshView) findViewById(R.id.list_xrlv);
		refreshView.setEmptyDataView(CommonUtils.getEmptyDataView(this));
		refreshView.setPullLoadEnable(false);
		refreshView.setEnableSliding(false);
		refreshView.setAdapter(adapter);
		refreshView.setXListViewListener(new ProductRefreshListener(this));

	}

	private void applyExtras() {
		// Relies on open() having filled these app fields. If the activity starts another way,
		// they hold whatever the app last stored.
		shopUid = app.getMerchantName();
		userUid = app.getMerchantLogo();
		Bundle arguments = getIntent().getExtras();
		if (arguments != null) {
			// The key "PROMOTION_STATUE" must match the spelling used in open().
			if(arguments.containsKey("PROMOTION_STATUE")){
				promotionStatus = arguments.getString("PROMOTION_STATUE");
				// open() lowercases the status, so exact lowercase comparisons work here.
				if (TextUtils.equals(promotionStatus, "not_start")) {
					bottomButton.setEnabled(false);
					bottomButton.setText(R.string.not_start_promotion_text);
					bottomButton.setBackgroundColor(getResources().getColor(R.color.text_def_five_color));
				}
				// Example: a server status "COMPLETED" arrives as "completed", which disables the
				// button and shows the apply-end text. Any status outside these four values leaves
				// the button enabled for adding products.
				if (TextUtils.equals(promotionStatus, "apply_end") ||
						TextUtils.equals(promotionStatus, "completed") ||
						TextUtils.equals(promotionStatus, "active")) {
					bottomButton.setEnabled(false);
					bottomButton.setText(R.string.promotion_apply_end);
					bottomButton.setBackgroundColor(getResources().getColor(R.color.text_def_five_color));
				}
			}
			
			if (arguments.containsKey("PROMOTION_UID")) {
				promotionUid = arguments.getString("PROMOTION_UID");
			}
			if(arguments.containsKey("PROMOTION_NAME")){
				String pName = arguments.getString("PROMOTION_NAME");
				// A title of 20 or more characters keeps the default subject text. A 19-character
				// name is shown.
				if(!TextUtils.isEmpty(pName) && pName.length() < 20){
					subjectView.setText(pName);
				}
			}
		}

		// Refresh starts last, after the title and button state are settled.
		refreshView.setAutoPullDown(true);
	}

	/**
	 * 重新加载商品列表
	 */
	final void reload() {
		// Resets paging and marks the list state as a refresh before requesting.
		pageNo = 1;
		listType = ListStateEnum.Refresh.getValue();
		requestProducts();
	}

	/**
	 * 请求促销商品
	 */
	final void requestProducts() {
		RequestParams defParams = new RequestParams();
		defParams.put("session_key", app.getSessionKey());
		defParams.put("vendor_uid", app.getVendorUid());
		// Stays an empty string when no PROMOTION_UID extra was given.
		defParams.put("sub_promotion_uid",promotionUid);
		dataListener.loadPromotionProducts(this, defParams);
	}

	@Override
	protected void receiveRSCResult(Intent intent){
		// The default is false, so results without this extra leave the list alone.
		if(intent.getBooleanExtra(ExtraKey.REFRESH_PROMOTION_LIST.getKey(), false)){
			refreshView.setAutoPullDown(true);
		}
	}

	/**
	 * Opens the products of a sub-promotion. Its type, payment type and uid stay with the app while
	 * products are added to it.
	 */
	public static void open(Context context, SubPromotion subPromotion) {
		BaseMerchantApplication app = BaseMerchantApplication.getInstance();
		app.setMerchantName(subPromotion.getSub_promotion_type());
		app.setMerchantLogo(subPromotion.getSub_promotion_payment_type());
		app.setMerchantId(subPromotion.getSub_promotion_uid());
		Bundle bundle = new Bundle();
		// Lowercased here so that applyExtras can compare against lowercase constants. The status
		// must be non-null.
		bundle.putString("PROMOTION_STATUE", subPromotion.getSub_promotion_status().toLowerCase());
		bundle.putString("PROMOTION_UID", subPromotion.getSub_promotion_uid());
		bundle.putString("PROMOTION_NAME", subPromotion.getSub_promotion_name());
		RedirectUtils.startActivity(context, PromotionProductActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view_bottom_divider);
		// app must be set first, and initViews must run before applyExtras, because applyExtras
		// uses bottomButton, subjectView and refreshView.
		app = BaseMerchantApplication.getInstance();
		initViews();
		applyExtras();
	}

}
