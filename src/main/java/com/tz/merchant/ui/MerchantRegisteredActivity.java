/*
 * A merchant sign-up screen that collects a name, a phone number and a check code. The check-code
 * button asks the server to send a code to the phone. On success the button is disabled and counts
 * down from 60 through countDownTimer, and it is re-enabled when the countdown ends or when either
 * request fails. The "next step" text in the title bar sends the registration request. A
 * successful reply opens MerchantRegisteredNextActivity with the name and phone taken from that
 * reply. Both requests show the shared loading dialog, and each reply callback dismisses it first.
 */
package com.tz.merchant.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tz.decoration.common.CountdownExecutor;
import com.tz.decoration.common.Usable;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.RegisterRequest;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.hdbusiness.requests.CheckCodeRequest;
import com.tz.merchant.MerchantColors;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.decoration.commondata.beans.BaiduLocationEntity;

public class MerchantRegisteredActivity extends BaseActivity  {

	TextView checkCodeButton = null;
	EditText merchantNameEdit = null;
	EditText merchantPhoneEdit = null;
	EditText checkCodeEdit = null;
	LoadingDialog helper = new LoadingDialog();
	BaiduLocationEntity location = new BaiduLocationEntity();
	
	protected void onLocationReceived(Bundle savedInstanceState, String action,
			BaiduLocationEntity location, String address) {
		this.location = location;
	}

	/**
	 * Reply to the send-code request. Success starts the countdown with the button disabled.
	 * Failure calls resetCheckCodeButton, so a new code can be requested straight away.
	 */
	CheckCodeRequest sendCodeCallback = new CheckCodeRequest() {
	
		@Override
		public void onResponse(Context cxt, int requestCode, BaseEntity result) {
			helper.dismiss();
			if (Usable.ServiceCallSuccess(cxt, result)) {
				Toast.makeText(cxt, MerchantStrings.link_success, Toast.LENGTH_SHORT).show();
				checkCodeButton.setText(MerchantStrings.check_code_time_start);
				checkCodeButton.setEnabled(false);
				// onDoingExecutor shows each step of this count on the button as "<count>s", for
				// example "60s", then "59s".
				countDownTimer.setCountdownTotalTime(60);
				countDownTimer.start();
			} else {
				resetCheckCodeButton();
			}
		}
	};
	
	/**
	 * Reply to the registration request. The extras come from the reply's data, not from the edit
	 * fields. On failure the check-code button is reset, so the user can ask for a new code.
	 */
	RegisterRequest callback = new RegisterRequest() {

		@Override
		public void onResponse(Context cxt, int requestCode, BaseEntity result) {
			helper.dismiss();
			if (Usable.ServiceCallSuccess(cxt, result)) {
				Intent i = new Intent(cxt, MerchantRegisteredNextActivity.class);
				i.putExtra("MERCHANT_NAME", result.getDataString("MERCHANT_NAME"));				
				i.putExtra("MERCHANT_PHONE", result.getDataString("MERCHANT_PHONE"));				
				cxt.startActivity(i);
			} else {
				resetCheckCodeButton();
			}
		}

	};
	
	/**
	 * Shared by both failure paths and by the end of the countdown. Stopping the timer here keeps
	 * a running countdown from overwriting the restored text.
	 */
	final void resetCheckCodeButton() {
		checkCodeButton.setText(MerchantStrings.check_code_time_end);
		checkCodeButton.setEnabled(true);
		countDownTimer.stop();
	}
	
	CountdownExecutor countDownTimer = new CountdownExecutor() {
		@Override
		protected void onDoingExecutor(final int timeCount) {
			// Button updates are posted to the button's own thread.
			checkCodeButton.post(new Runnable() {
				@Override
				public void run() {
					checkCodeButton.setText(String.format("%ss", timeCount));
				}
			});
		}

		// Runs once the countdown is over and puts the button back in its idle state. The reset is
		// posted to the button, like each tick.
		@Override
		protected void onPostExecutor() {
			checkCodeButton.post(new Runnable() {
				@Override
				public void run() {
					resetCheckCodeButton();
				}
			});
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MerchantLayouts.merchant_registered_view);
		
		findViewById(MerchantViewIds.return_ib).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView titleTV = (TextView) findViewById(MerchantViewIds.subject_tv);
		titleTV.setText(MerchantStrings.merchant_registered_text);
		
		TextView nextStepTV = (TextView) findViewById(MerchantViewIds.subject_tv_right);
		nextStepTV.setVisibility(View.VISIBLE);
		nextStepTV.setTextColor(getResources().getColor(MerchantColors.text_def_one_color));
		nextStepTV.setText(MerchantStrings.next_step);
		nextStepTV.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				helper.show(MerchantRegisteredActivity.this, MerchantStrings.deal_with_ing_just);
				// The three fields are sent exactly as typed, with no check here. The loading
				// dialog stays up until the callback dismisses it.
				callback.register(MerchantRegisteredActivity.this, merchantNameEdit.getText().toString(), 
						merchantPhoneEdit.getText().toString(), checkCodeEdit.getText().toString());
			}
		});
		
		// These lookups follow the listener above, which still works because it reads the fields
		// only when clicked.
		merchantNameEdit = (EditText) findViewById(MerchantViewIds.merchant_name_et);
		merchantPhoneEdit = (EditText) findViewById(MerchantViewIds.merchant_phone_et);
		checkCodeEdit = (EditText) findViewById(MerchantViewIds.check_code_et);
		
		checkCodeButton = (TextView) findViewById(MerchantViewIds.get_check_code_tv);
		
		checkCodeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty phone number only shows a warning and sends no request.
				if (TextUtils.isEmpty(merchantPhoneEdit.getText())) {
					openWarnPop(MerchantStrings.phone_empty_warn);
				} else {
					helper.show(MerchantRegisteredActivity.this, MerchantStrings.deal_with_ing_just);
					sendCodeCallback.sendCheckCode(MerchantRegisteredActivity.this, merchantPhoneEdit.getText().toString(), false);
				}
			}
		});
		
	}
	
	
}
