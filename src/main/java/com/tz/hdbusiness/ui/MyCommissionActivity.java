/*
 * Shows the signed-in user's wallet. onCreate inflates the layout and wires the click targets. For
 * the Merchants role it shows the deposit row and hides the subsidy and bounty rows. It then shows
 * any total passed in the intent and requests the wallet, whose callback fills the balance labels
 * and keeps the wallet as JSON for the withdrawal screen. When that screen returns RESULT_OK, the
 * wallet is requested again behind a loading dialog and a user-info update broadcast is sent. A
 * later funds broadcast sets the total and dismisses the dialog.
 */
package com.tz.hdbusiness.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.beans.UserMoney;
import com.tz.decoration.commondata.menus.FundingType;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.resources.enums.PermissionsTypes;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.services.CommissionService;
import com.tz.sdkplatform.HDCommonUtils;

/**
 * 我的佣金，账户资金
 */
public class MyCommissionActivity extends BaseActivity {
	/**
	 * Stays "" until onUserMoneySuccessful runs, so tapping the apply button before the wallet
	 * arrives hands ApplyCarryActivity an empty string.
	 */
	String moneyjson = "";
	/**
	 * Request code passed to startActivityForResult and matched in onActivityResult to recognise a
	 * return from ApplyCarryActivity.
	 */
	int APPLY_CARRY_SUCCESSFUL_FLAG = 1299;

	private TextView mTotalFund;

	/**
	 * Shown in onActivityResult and dismissed only in receiveRSCResult, once a funds broadcast
	 * with ACCOUNT_FUNDS_KEY arrives.
	 */
	private LoadingDialog mloading = new LoadingDialog();
	private BasicApplication currapp = null;

	/** The click listener */
	private View.OnClickListener clicklistener = new View.OnClickListener() {
		public void onClick(View v) {
			Bundle bd = new Bundle();
			// The three detail rows all open PaymentDetailActivity and differ only in the
			// FUNDING_TYPE value. The apply button is started for a result so the refresh in
			// onActivityResult can run.
			if (v.getId() == R.id.apply_carry_btn) {
				bd.putString("USER_MONEY_JSON_KEY", moneyjson);

				Intent i = new Intent();
				i.setClass(MyCommissionActivity.this, ApplyCarryActivity.class);
				i.putExtras(bd);
				startActivityForResult(i, APPLY_CARRY_SUCCESSFUL_FLAG);
			} else if (v.getId() == R.id.amount_all_detail_ll) {// 资金信息
				bd.putInt("FUNDING_TYPE", FundingType.FundDetail.getValue());

				RedirectUtils.startActivity(MyCommissionActivity.this, PaymentDetailActivity.class, bd);
			} else if (v.getId() == R.id.subsidy_income_ll) {// 补贴收获
				bd.putInt("FUNDING_TYPE", FundingType.Subsidies.getValue());

				RedirectUtils.startActivity(MyCommissionActivity.this, PaymentDetailActivity.class, bd);
			} else if (v.getId() == R.id.payment_detail_ll) {// 赏金明细
				bd.putInt("FUNDING_TYPE", FundingType.Commission.getValue());

				RedirectUtils.startActivity(MyCommissionActivity.this, PaymentDetailActivity.class, bd);
			}
		}
	};

	private CommissionService mcservice = new CommissionService() {

		// A label is overwritten only when its field is non-empty; for example, a balance of
		// "35.00" becomes the rmb_symbol text followed by "35.00", while a blank field leaves the
		// layout's own text.
		@Override
		public void onUserMoneySuccessful(UserMoney um) {
			String rmbsym = MyCommissionActivity.this.getResources().getString(R.string.rmb_symbol);

			TextView mytv = (TextView) MyCommissionActivity.this.findViewById(R.id.can_carry_tv);
			if (!TextUtils.isEmpty(um.getBalance()))
				mytv.setText(rmbsym + um.getBalance());

			mytv = (TextView) MyCommissionActivity.this.findViewById(R.id.audit_amount_tv);
			if (!TextUtils.isEmpty(um.getFreezeBalance()))
				mytv.setText(rmbsym + um.getFreezeBalance());

			mytv = (TextView) MyCommissionActivity.this.findViewById(R.id.deposit_amount_tv);
			if (!TextUtils.isEmpty(um.getWarranty()))
				mytv.setText(rmbsym + um.getWarranty());

			mytv = (TextView) MyCommissionActivity.this.findViewById(R.id.return_cash_total_tv);
			if (!TextUtils.isEmpty(um.getRebatesTotal()))
				mytv.setText(rmbsym + um.getRebatesTotal());

			mytv = (TextView) MyCommissionActivity.this.findViewById(R.id.payment_total_tv);
			if (!TextUtils.isEmpty(um.getTipsTotal()))
				mytv.setText(rmbsym + um.getTipsTotal());

			// Serialized after the labels are set; this string is what the apply button sends
			// under USER_MONEY_JSON_KEY.
			moneyjson = JsonUtils.toStr(um);
		}
	};

	/**
	 * Initializes a newly created Activity.
	 * 
	 * @param savedInstanceState
	 *            If the activity is being re-created from a previous saved
	 *            state, this is the state.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_commission_view);

		// Must be set before initView, whose role check reads the user info and guest flag from
		// it.
		currapp = BasicApplication.getInstance();

		initView();
		// Runs after initView because it writes to mTotalFund, which initView looks up.
		initData();
	}

	/**
	 * Initialize the view
	 */
	private void initView() {
		((ImageButton) findViewById(R.id.return_ib)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MyCommissionActivity.this.finish();
			}
		});

		TextView tv = (TextView) findViewById(R.id.subject_tv);
		tv.setText(R.string.my_commission_text);

		View dll = findViewById(R.id.deposit_ll);
		View v1 = findViewById(R.id.vertical_line1);
		View v2 = findViewById(R.id.vertical_line2);
		View v3 = findViewById(R.id.vertical_line3);

		View sill = findViewById(R.id.subsidy_income_ll);
		sill.setOnClickListener(clicklistener);

		View pdll = findViewById(R.id.payment_detail_ll);
		pdll.setOnClickListener(clicklistener);

		// 商家
		if (HDCommonUtils.matchPermissions(currapp.getUInfo().getRoles(), currapp.isGuest()).contains(PermissionsTypes.Merchants)) {
			// Reached only when the matched permissions include Merchants: the deposit row and
			// first divider appear, while the other dividers and the subsidy and bounty rows are
			// removed from layout.
			dll.setVisibility(View.VISIBLE);
			v1.setVisibility(View.VISIBLE);

			v2.setVisibility(View.GONE);
			v3.setVisibility(View.GONE);
			sill.setVisibility(View.GONE);
			pdll.setVisibility(View.GONE);
		}

		Button abtn = (Button) findViewById(R.id.apply_carry_btn);
		abtn.setOnClickListener(clicklistener);

		View veiw = findViewById(R.id.amount_all_detail_ll);
		veiw.setOnClickListener(clicklistener);

		mTotalFund = (TextView) findViewById(R.id.my_money_tv);
	}

	/**
	 * Initialize the data
	 */
	private void initData() {
		Bundle b = getIntent().getExtras();
		if (b != null && b.containsKey("TOTAL_FUND")) {
			// The passed text is shown as given until a funds broadcast replaces it.
			mTotalFund.setText(b.getString("TOTAL_FUND"));
		}
		// The result comes back through onUserMoneySuccessful on mcservice.
		mcservice.requestMyWallet(this);
	}

	/**
	 * Reloads the wallet and notifies user info listeners after a successful carry application
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both checks are needed: a cancelled withdrawal returns a code other than RESULT_OK and
		// triggers no reload or broadcast.
		if (resultCode == Activity.RESULT_OK && requestCode == APPLY_CARRY_SUCCESSFUL_FLAG) {
			mloading.show(this, R.string.deal_with_ing_just);
			mcservice.requestMyWallet(this);

			Bundle bundle = new Bundle();
			// Sent with the UPDATE_USER_IONFO key set to true so other receivers refresh the user
			// info.
			bundle.putBoolean(ReceiverActions.UPDATE_USER_IONFO.getValue(), true);
			RedirectUtils.sendBroadcast(this, bundle);
		}

	}

	/**
	 * Handle the broadcast
	 */
	@Override
	protected void receiveRSCResult(Intent intent) {

		// Acts only when the flag is true and the amount extra is present; a funds value of 100 is
		// shown as "100.0", since String.valueOf formats the double as is.
		if (intent.getBooleanExtra(ReceiverActions.UPDATE_ACCOUNT_FUNDS_FLAG.getValue(), false) && intent.hasExtra("ACCOUNT_FUNDS_KEY")) {
			double funds = intent.getDoubleExtra("ACCOUNT_FUNDS_KEY", 0D);
			mTotalFund.setText(String.valueOf(funds));
			mloading.dismiss();
		}
	}
}
