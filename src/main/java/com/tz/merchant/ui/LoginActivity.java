/*
 * Signs a merchant in with a phone number and an SMS check code. Sending a code first validates
 * the number against the phone rule, then disables the send view, starts a countdown and requests
 * the code. Clicks, the countdown and request results are handled by helper objects built with
 * this activity, and those helpers call back into the package-visible methods and fields. An
 * incoming "RELOGIN" extra sets the relogin flag, and a result carrying CLOSE_LOGIN_FIRST closes
 * the screen.
 */
package com.tz.merchant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tz.decoration.common.CountdownExecutor;
import com.tz.decoration.common.enums.RuleParams;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.callbacks.RequestCallback;
import com.tz.hdbusiness.constants.ExtraKey;
import com.tz.hdbusiness.services.LoginAndRegisterService;
import com.tz.hdbusiness.ui.UserProtocolActivity;
import com.tz.merchant.MerchantColors;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.requests.VendorStoreRequest;

public class LoginActivity extends BaseActivity {

	private Button loginButton = null;

	EditText phoneEdit = null;

	EditText checkCodeEdit = null;

	TextView sendCodeView = null;

	LoadingDialog loginHelper = new LoadingDialog();

	String lastPhone = "";

	String lastCode = "";

	private LoginAndRegisterService smsSender = new LoginAndRegisterService();

	boolean relogin = false;

	@Override
	protected void receiveRSCResult(Intent newIntent) {
		// Closes the screen only when the flag is present and true; it defaults to false.
		boolean finish = newIntent.getBooleanExtra(ExtraKey.CLOSE_LOGIN_FIRST.getValue(), false);
		if (finish) {
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MerchantLayouts.login_view);
		initViews();
		readExtras();
	}
	
	/**
	 * The listener fields used here are set by field initializers, which run before onCreate, so
	 * they are ready even though they are declared further down.
	 */
	private void initViews() {
		loginButton = (Button) findViewById(MerchantViewIds.login_btn);
		loginButton.setOnClickListener(clickListener);
		phoneEdit = (EditText) findViewById(MerchantViewIds.phone_number_et);
		phoneEdit.addTextChangedListener(phoneWatcher);
		checkCodeEdit = (EditText) findViewById(MerchantViewIds.checkcode_et);
		sendCodeView = (TextView) findViewById(MerchantViewIds.send_check_code_tv);
		sendCodeView.setOnClickListener(clickListener);
		TextView protocolTextView = (TextView) findViewById(MerchantViewIds.user_protocol_tv);
		protocolTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this, UserProtocolActivity.class);
				LoginActivity.this.startActivity(intent);
			}
		});
	}
	
	private void readExtras() {
		Bundle bundle = this.getIntent().getExtras();
		// relogin stays false unless the extra is present.
		if (bundle != null && bundle.containsKey("RELOGIN")) {
			relogin = bundle.getBoolean("RELOGIN");
		}
	}
	
	/**
	 * An empty number and a number that fails the phone rule each show their own toast and send
	 * nothing. Any exception is logged rather than thrown, so a failed request does not crash the
	 * screen.
	 */
	final void sendCheckCode() {
		try {
			String mobile = phoneEdit.getText().toString().trim();
			if (TextUtils.isEmpty(mobile)) {
				ToastUtils.show(this, MerchantStrings.input_phone_number);
			} else if (!ValidUtils.valid(RuleParams.Phone.getValue(), mobile)) {
				ToastUtils.show(this, MerchantStrings.input_corect_phone);
			} else {
				sendCodeView.setTextColor(getResources().getColor(MerchantColors.def_remark_color));
				sendCodeView.setEnabled(false);
				// Counts down a total of 30 at a period of 1 while the send view stays disabled;
				// resetSendCode re-enables it.
				countdownTimer.setCountdownTotalTime(30);
				countdownTimer.setPeriod(1);
				countdownTimer.start();
				smsSender.requestGetPhoneCode(this, mobile);
			}
		} catch (Exception e) {
			Logger.L.error("send check code request error:", e);
		}
	}

	/**
	 * Re-enables sending and stops the countdown; it is package-visible so the countdown and
	 * callback helpers can call it.
	 */
	final void resetSendCode() {
		this.sendCodeView.setText(MerchantStrings.check_code_time_end);
		this.sendCodeView.setEnabled(true);
		countdownTimer.stop();
	}

	/**
	 * Returns true only when both the phone number and the code are non-empty after trimming.
	 * Otherwise it shows a toast for the first missing field, checking the phone first.
	 */
	final boolean checkInput() {
		boolean bln = false;
		String phone = this.phoneEdit.getText().toString().trim();
		String authcode = this.checkCodeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.show(getApplicationContext(), MerchantStrings.input_phone_number);
		} else if (TextUtils.isEmpty(authcode)) {
			ToastUtils.show(getApplicationContext(),
					MerchantStrings.input_auth_code);
		} else {
			bln = true;
		}
		return bln;
	}

	private View.OnClickListener clickListener = new LoginClickListener(this);

	private CountdownExecutor countdownTimer = new SendCodeCountdown(this);

	RequestCallback requestCallback = new LoginRequestCallback(this);

	VendorStoreRequest loginCallback = new VendorLoginCallback(this);

	private TextWatcher phoneWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

}
