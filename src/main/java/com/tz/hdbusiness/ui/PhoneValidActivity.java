/*
 * Drives a phone-verification screen that serves two flows, chosen at start from an intent extra.
 * In registration, a texted code is checked and the phone is passed on to PerfectUserInfoActivity;
 * in password recovery, the code is sent together with a new password. sendCheckCode validates the
 * phone, starts a countdown that disables the send button, and asks the matching service for a
 * code. setCompleteListener validates the form, shows the loading dialog and submits. Service
 * callbacks show toasts, reset the countdown on refusal and dismiss the loading dialog in
 * onFinally, while a successful reset opens msgdg, whose onFinally broadcasts a close flag and
 * finishes the activity.
 */
package com.tz.hdbusiness.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.common.CountdownExecutor;
import com.tz.decoration.common.encrypts.MD5Tools;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.enums.RuleParams;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.menus.RequestCodes;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.services.FindPasswordService;
import com.tz.hdbusiness.services.RegisterAndCheckService;

public class PhoneValidActivity extends BaseActivity {
    
    //手机
    EditText mphoneet = null;
    //验证码
    private EditText mcheckcodeet = null;
	//发送验证码布局
	private LinearLayout msendcheckcodell = null;
	//发送验证码文本
	TextView msendcheckcodetv = null;
	private TextView mtitletv = null;
	private Button mcompletebtn = null;
	private TextView muserprotocoltv = null;
	private View mregphoneuserremindcontainer = null;
	
	/**
	 * Shared by both flows: setCompleteListener shows it before submitting, each service's
	 * onFinally dismisses it, and the catch in setCompleteListener also dismisses it when
	 * submission throws.
	 */
	LoadingDialog mloading = new LoadingDialog();
	
	/**
	 * 启动来源类型：
	 * 等于FromFindPasswordStartRegCheckCode时为找回密码，否则为注册
	 */
	private int fromstarttype = 0;
	
	/**
	 * Registration callbacks; a result code other than the listed ones matches neither branch and
	 * leaves the screen unchanged.
	 */
	private RegisterAndCheckService mrpvcservice = new RegisterAndCheckService() {
		/**
		 * 请求注册验证码结果
		 * 0：手机号码已经存在
		 * 2：成功
		 */
		@Override
		public void onRegisterValidPhoneSuccessful(int result) {
			if(result == 0){
				ToastUtils.showLong(PhoneValidActivity.this, R.string.phone_number_registered);
				// Resetting re-enables the send button and stops the countdown, so a different
				// phone number can be tried at once instead of waiting out the timer.
				initSendCounttime();
			}else if(result == 2){
				ToastUtils.showLong(PhoneValidActivity.this, R.string.valid_code_sended);
				validCodeCursorAndShowSoftInput();
			}
		}

		/**
		 * 验证验证码
		 * 0：验证码验证不成功
		 * 1：验证码验证成功
		 */
		@Override
		public void onCheckValidCodeSuccessful(int result) {
			if(result == 0){
				ToastUtils.showLong(PhoneValidActivity.this, R.string.input_corect_auth_code);
				initSendCounttime();
			}else if(result == 1){
				// The phone is reread from the field when the callback fires, so whatever the
				// field holds then is what gets forwarded.
				String phone = mphoneet.getText().toString().trim();
				Bundle bundle = new Bundle();
				bundle.putString("PHONE_NUMBER", phone);
				RedirectUtils.startActivity(PhoneValidActivity.this, PerfectUserInfoActivity.class, bundle);
			}
		}

		@Override
		public void onFinally() {
			mloading.dismiss();
		};
	};
	
	/**
	 * Relabels the send button on every tick with the remaining seconds formatted into
	 * n_minut_send_check_code; when the count ends, initSendCounttime restores the normal label
	 * and re-enables the button.
	 */
	private CountdownExecutor msendcounttime = new CountdownExecutor() {

		@Override
		protected void onPerExecutor(int second) {
			String formatString = String.format(getString(R.string.n_minut_send_check_code), second);
			msendcheckcodetv.setText(formatString);
		}

		@Override
		protected void onDoingExecutor(int second) {
			String formatString = String.format(getString(R.string.n_minut_send_check_code), second);
			msendcheckcodetv.setText(formatString);
		}

		@Override
		protected void onPostExecutor() {
			initSendCounttime();
		}
		
	};
	
	/**
	 * Recovery callbacks, mirroring the registration ones but with their own result codes: 1 here
	 * means success where registration uses 2 for a sent code.
	 */
	private FindPasswordService mfpservice = new FindPasswordService() {
		/**
		 * 0：该手机号码不存在，请注册
		 * 1：发送验证码成功
		 */
		@Override
		public void onGetPhoneValidCodeSuccessful(int result) {
			if(result == 0){
				ToastUtils.showLong(PhoneValidActivity.this, R.string.this_user_noexist);
				initSendCounttime();
			}else if(result == 1){
				ToastUtils.showLong(PhoneValidActivity.this, R.string.valid_code_sended);
				validCodeCursorAndShowSoftInput();
			}
		}
		/**
		 * 0：验证码验证不通过
		 * 1：验证码验证通过
		 */
		@Override
		public void onResetNewPasswordSuccessful(int result) {
			if(result == 0){
				ToastUtils.showLong(PhoneValidActivity.this, R.string.input_corect_auth_code);
				initSendCounttime();
			}else if(result == 1){
				// Confirming the box triggers msgdg's onFinally, which broadcasts the close flag
				// and finishes this screen.
				msgdg.setContent(getString(R.string.newpassword_resetted_please_login));
				msgdg.show(PhoneValidActivity.this, DialogButtonsEnum.Confirm);
			}
		}

		@Override
		public void onFinally() {
			mloading.dismiss();
		};
	};
	
	BaseMessageBox msgdg = new BaseMessageBox() {
		
		@Override
		public void onFinally() {
			// The broadcast carries CLOSE_FIND_PASSWORD_WINDOWS set to true before finish(), so
			// receivers of that action can close their own recovery screens; an exception here is
			// only logged, so this activity may stay open.
			try {
				Bundle bundle = new Bundle();
				bundle.putBoolean(ReceiverActions.CLOSE_FIND_PASSWORD_WINDOWS.getValue(), true);
				RedirectUtils.sendBroadcast(PhoneValidActivity.this, bundle);
				finish();
			} catch (Exception e) {
				Logger.L.error("finish message box error:", e);
			}
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_valid_view);
		// initView must run first, because initData writes to mtitletv, mcompletebtn and
		// mregphoneuserremindcontainer, which stay null until initView assigns them.
		initView();
		initData();
	}

	private void initView() {
		findViewById(R.id.return_ib).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mtitletv = (TextView) findViewById(R.id.subject_tv);
		mphoneet = (EditText) findViewById(R.id.phone_number_et);
		mcheckcodeet = (EditText) findViewById(R.id.checkcode_et);
		msendcheckcodell = (LinearLayout) findViewById(R.id.send_check_code_ll);
		msendcheckcodell.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendCheckCode();
			}
		});
		msendcheckcodetv = (TextView) findViewById(R.id.send_check_code_tv);
		findViewById(R.id.get_voice_valid_code_tv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				voiceGetValidCode();
			}
		});
		mcompletebtn = (Button) findViewById(R.id.complete_btn);
		mregphoneuserremindcontainer = findViewById(R.id.reg_phone_user_remind_container);
		muserprotocoltv = (TextView) findViewById(R.id.user_protocol_tv);
		muserprotocoltv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RedirectUtils.startActivity(PhoneValidActivity.this, UserProtocolActivity.class);
			}
		});
	}

	private void initData() {
		try {
			Bundle extras = getIntent().getExtras();
			// Without the extra, fromstarttype keeps its initial 0; every mode decision in this
			// class compares it with the ordinal of FromFindPasswordStartRegCheckCode.
			if(extras != null && extras.containsKey("REG_CHECK_CODE_START_TYPES")){
				fromstarttype = extras.getInt("REG_CHECK_CODE_START_TYPES");
			}
			//非第一次输入密码
			View confirmpasswordcontainerll = findViewById(R.id.reset_password_container_ll);
			// Recovery shows the new-password fields and hides the registration reminder;
			// registration does the reverse and labels the button as a next step.
			if(fromstarttype == RequestCodes.FromFindPasswordStartRegCheckCode.ordinal()){
				mtitletv.setText(R.string.ret_password);
				confirmpasswordcontainerll.setVisibility(View.VISIBLE);
				mcompletebtn.setText(R.string.complete);
				mregphoneuserremindcontainer.setVisibility(View.GONE);
			}else{
				mtitletv.setText(R.string.register);
				confirmpasswordcontainerll.setVisibility(View.GONE);
				mcompletebtn.setText(R.string.next_step);
				mregphoneuserremindcontainer.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			Logger.L.error("register init data error:", e);
		}
	}

	final void validCodeCursorAndShowSoftInput() {
		try {
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			mcheckcodeet.requestFocus();
			mcheckcodeet.setFocusable(true);
			imm.showSoftInput(mcheckcodeet,InputMethodManager.SHOW_FORCED);
		} catch (Exception e) {
			Logger.L.error("valid code cursor and show soft input error:", e);
		}
	}
	
	final void initSendCounttime() {
		// Undoes the 12sp size that sendCheckCode applies while the countdown label is shown.
		msendcheckcodetv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		msendcheckcodetv.setText(R.string.send_check_code);
		msendcheckcodell.setEnabled(true);
		msendcounttime.stop();
	}

	final void sendCheckCode() {
		try {
			String phone = mphoneet.getText().toString().trim();
			if(TextUtils.isEmpty(phone)){
				ToastUtils.showLong(this, R.string.input_phone_number);
			}else if(!ValidUtils.valid(RuleParams.Phone.getValue(), phone)){
				ToastUtils.showLong(this, R.string.input_corect_phone);
			}else{
				// The countdown, configured with total 60 and period 1, starts before the request
				// is made, so the button stays disabled while the request is pending; a refusal
				// callback calls initSendCounttime to release it early.
				msendcheckcodetv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				msendcheckcodell.setEnabled(false);
				msendcounttime.setCountdownTotalTime(60);
				msendcounttime.setPeriod(1);
				msendcounttime.start();
				if(fromstarttype == RequestCodes.FromFindPasswordStartRegCheckCode.ordinal()){
					//从找回密码界面切换
					mfpservice.getPhoneValidCode(this, phone);
				}else{
					//从注册手机验证界面切换
					mrpvcservice.requestRegisterValidPhone(this, phone);
				}
			}
		} catch (Exception e) {
			// If the service call throws after start(), the countdown keeps running and the button
			// stays disabled until onPostExecutor resets it.
			Logger.L.error("send check code request error:", e);
		}
	}

	final void voiceGetValidCode() {

	}
	
	/**
	 * Checks phone presence, phone format and code presence in that order, stopping at the first
	 * failure with a toast; the password fields are checked only in recovery mode, and the View
	 * argument is not used.
	 */
	public void setCompleteListener(View view){
		try {
			String phone = mphoneet.getText().toString().trim();
			if(TextUtils.isEmpty(phone)){
				ToastUtils.showLong(this, R.string.input_phone_number);
			}else if(!ValidUtils.valid(RuleParams.Phone.getValue(), phone)){
				ToastUtils.showLong(this, R.string.input_corect_phone);
			}else{
				String validcode = mcheckcodeet.getText().toString().trim();
				if(TextUtils.isEmpty(validcode)){
					ToastUtils.showLong(this, R.string.input_auth_code);
				}else{
					// The password is read in both modes, but only the recovery branch below sends
					// it.
					EditText passwordtv = (EditText) findViewById(R.id.password_tv);
					String password = passwordtv.getText().toString().trim();
					if(fromstarttype == RequestCodes.FromFindPasswordStartRegCheckCode.ordinal()){
						if(TextUtils.isEmpty(password)){
							ToastUtils.showLong(this, R.string.input_password);
							return;
						}else{
							EditText confirmpasswordtv = (EditText) findViewById(R.id.confirm_password_tv);
							String confirmpassword = confirmpasswordtv.getText().toString().trim();
							if(TextUtils.isEmpty(confirmpassword)){
								ToastUtils.showLong(this, R.string.input_confirm_password);
								return;
							}else if(!TextUtils.equals(password, confirmpassword)){
								ToastUtils.showLong(this, R.string.confirm_password_not_same);
								// Both fields are cleared on a mismatch and focus returns to the
								// first, so the user has to retype both.
								passwordtv.setText("");
								confirmpasswordtv.setText("");
								passwordtv.requestFocus();
								return;
							}
						}
					}
					// The loading dialog is shown only after every check passes, so a validation
					// toast never leaves it open.
					mloading.show(this, R.string.deal_with_ing_just);
					if(fromstarttype == RequestCodes.FromFindPasswordStartRegCheckCode.ordinal()){
						// Recovery sends phone, code and the password passed through
						// MD5Tools.toMD5; registration sends only phone and code, and a successful
						// check then moves on to PerfectUserInfoActivity.
						mfpservice.resetNewPassword(this, phone, validcode, MD5Tools.toMD5(password.trim()));
					}else{
						mrpvcservice.requestCheckValidCode(this, phone, validcode);
					}
				}
			}
		} catch (Exception e) {
			// The loading dialog may already be showing if the request call threw, so it is
			// dismissed here rather than left waiting for an onFinally.
			mloading.dismiss();
			Logger.L.error("regisger next step operator error:", e);
		}
	}
}
