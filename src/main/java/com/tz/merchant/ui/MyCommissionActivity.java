/*
 * Shows the user's commission balance and opens the withdrawal and payment-detail screens.
 * onCreate gets the application first, because initViews reads the user's role from it. Merchants
 * see the deposit row, and the subsidy and payment rows are hidden for them. loadData shows any
 * TOTAL_FUND passed in the intent at once, then requests fresh figures. The reply replaces the
 * amount with SUCCESS_CEDIT and keeps the "userMoney" JSON for the withdrawal screen. When the
 * withdrawal screen returns RESULT_OK, the figures are reloaded and a user-info update broadcast
 * is sent.
 */
package com.tz.merchant.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.enums.PermissionsTypes;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.BaseHDecorationApplication;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.hdbusiness.enums.BroadcastKeys;
import com.tz.hdbusiness.requests.CommissionRequest;
import com.tz.hdbusiness.ui.ApplyCarryActivity;
import com.tz.hdbusiness.ui.PaymentDetailActivity;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.sdkplatform.utils.RoleUtils;

public class MyCommissionActivity extends BaseActivity {
	
	String selectedValue = "";
	
	/**
	 * Request code used for the withdrawal screen; onActivityResult reacts only to this value.
	 */
	int commissionRequestCode = 1299;
	
	private TextView myMoneyTv;
	/**
	 * Holds the "userMoney" string of the last reply that had data. It stays empty until then, so
	 * a tap on withdrawal before any reply passes "".
	 */
	private String moneyJson = "";
	
	private LoadingDialog helper = new LoadingDialog();
	
	private BaseHDecorationApplication app = null;
	
	/**
	 * One listener for every row, dispatched by view id. All three detail rows open
	 * PaymentDetailActivity without extras.
	 */
	private OnClickListener clickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent1 = new Intent();
			switch (v.getId()) {
			case MerchantViewIds.apply_carry_ll:
				intent1.setClass(MyCommissionActivity.this, ApplyCarryActivity.class);
				// Hands the withdrawal screen the wallet of the last reply, as it reads it.
				intent1.putExtra("USER_MONEY_JSON_KEY", moneyJson);
				startActivityForResult(intent1,commissionRequestCode);
				break;
			case MerchantViewIds.amount_all_detail_ll:
				intent1.setClass(MyCommissionActivity.this, PaymentDetailActivity.class);
				startActivity(intent1);
				break;
			case MerchantViewIds.subsidy_income_ll:
				intent1.setClass(MyCommissionActivity.this, PaymentDetailActivity.class);
				startActivity(intent1);
				break;
			case MerchantViewIds.payment_detail_ll:
				intent1.setClass(MyCommissionActivity.this, PaymentDetailActivity.class);
				startActivity(intent1);	
				break;
			default:
				break;
			}			
		}
	};
	
	
	private void initViews() {
		ImageButton returnBack = (ImageButton) findViewById(MerchantViewIds.return_ib);
		returnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView subject = (TextView) findViewById(MerchantViewIds.subject_tv);
		subject.setText( MerchantStrings.my_commission);
		
		UserInfo userInfo = app.getUserInfo();
		// The role comes from the user's role value together with the app's client type. Only the
		// Merchants role changes what is visible.
		PermissionsTypes role = RoleUtils.getUserRole(userInfo.getRole_value(), app.getClientType());
		if (role.equals(PermissionsTypes.Merchants)) {
			findViewById(MerchantViewIds.deposit_ll).setVisibility(View.VISIBLE);
			findViewById(MerchantViewIds.vertical_line1).setVisibility(View.VISIBLE);
			
			findViewById(MerchantViewIds.vertical_line2).setVisibility(View.GONE);
			findViewById(MerchantViewIds.vertical_line3).setVisibility(View.GONE);
			
			// For merchants these two rows get the listener but are hidden. This branch is the
			// only place in this code where they get a listener.
			View subsidy_income_ll = findViewById(MerchantViewIds.subsidy_income_ll);
			subsidy_income_ll.setOnClickListener(clickListener);
			subsidy_income_ll.setVisibility(View.GONE);
			
			View payment_detail_ll = findViewById(MerchantViewIds.payment_detail_ll);
			payment_detail_ll.setOnClickListener(clickListener);
			payment_detail_ll.setVisibility(View.GONE);
		}
		
		findViewById(MerchantViewIds.apply_carry_ll).setOnClickListener(clickListener);
		findViewById(MerchantViewIds.amount_all_detail_ll).setOnClickListener(clickListener);

		// Must be found before loadData runs, since both loadData and the reply callback write to
		// it.
		myMoneyTv = (TextView) findViewById(MerchantViewIds.my_money_tv);
	}
	
	private void loadData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("TOTAL_FUND")) {
				// Shown as "<currency symbol> <value>" until the server reply replaces it.
				myMoneyTv.setText(String.format("%s %s", getString(MerchantStrings.rmb_symbol), bundle.getString("TOTAL_FUND")));
			}
		}
		
		// This first request opens no loading dialog, and the dismiss in the callback then has no
		// effect.
		loader.request(this);
	}

	private CommissionRequest loader = new CommissionRequest() {
		
		@Override
		public void onResponse(Context cxt, int requestCode, BaseEntity result) {
			// Closes the dialog that onActivityResult opens before reloading.
			helper.dismiss();
			if (Usable.ServiceCallSuccess(cxt, result)) {
				JSONObject bundle = (JSONObject) result.getData();
				if (bundle != null) {
					// moneyJson is refreshed whenever data is present, even if SUCCESS_CEDIT is
					// absent and the amount is left as it was.
					moneyJson = bundle.getString("userMoney");
					if (bundle.containsKey("SUCCESS_CEDIT")) {
						myMoneyTv.setText(String.format("%s %s", getString(MerchantStrings.rmb_symbol), bundle.getString("SUCCESS_CEDIT")));						
					}					
				}
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After a successful withdrawal the balance is reloaded. The broadcast sets the
		// UPDATE_USER_IONFO flag to true for any screen listening for a user-info update.
		if(resultCode==Activity.RESULT_OK && requestCode==commissionRequestCode){
			helper.show(this, MerchantStrings.deal_with_ing_just);
			loader.request(this);
			Bundle bundle = new Bundle();
			bundle.putBoolean(BroadcastKeys.UPDATE_USER_IONFO.getValue(), true);
			RedirectUtils.sendBroadcast(this, bundle);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MerchantLayouts.my_commission_view);

		app = BaseHDecorationApplication.getInstance();
		initViews();
		loadData();
	}

}
