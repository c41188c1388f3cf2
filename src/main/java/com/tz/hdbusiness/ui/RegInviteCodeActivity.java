/*
 * Collects an optional invite code after registration and records which choice was made as a
 * custom analytics event keyed by the phone number. An empty code goes straight to the main
 * screen; otherwise mlarservice checks the code. A check returning type 1 calls mloginbll.login
 * with the phone number and code taken from the launching intent, and a completed login also opens
 * the main screen. Both callbacks dismiss the shared loading dialog.
 */
package com.tz.hdbusiness.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.stat.StatService;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.menus.StatusCodeEnum;
import com.tz.decoration.resources.widget.ClearEditText;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.LoginBLL;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.services.LoginAndRegisterService;
import com.tz.hdbusiness.utils.HDecorationApplication;

import java.util.Properties;

public class RegInviteCodeActivity extends BaseActivity {
	ClearEditText mInviteCode;
	private Button mSubmit;
	/**
	 * These stay empty when the launching extras lack the matching key.
	 */
	String mPhoneNumber="";
	String mCode="";
	LoadingDialog mloading=new LoadingDialog();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_invitecode_view);
		// initData runs before initView, so mPhoneNumber is set before any click can report it.
		initData();
		initView();
	}
	private void initView(){
		((TextView)findViewById(R.id.subject_tv)).setText(R.string.invite_code_title);
		findViewById(R.id.return_ib).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mInviteCode=(ClearEditText)findViewById(R.id.invite_code_et);
		mSubmit=(Button)findViewById(R.id.check_invite_code_btn);
		mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mloading.show(RegInviteCodeActivity.this, R.string.deal_with_ing_just);
				String inviteCodeStr=mInviteCode.getText().toString().trim();
				Properties p=new Properties();
				// The input is trimmed above, so a blank or whitespace-only entry counts as no
				// code. It records the event and leaves without a server check.
				if(TextUtils.isEmpty(inviteCodeStr)){
					p.setProperty("action", "无邀请码登录");
					p.setProperty("uid", mPhoneNumber);
					StatService.trackCustomKVEvent(RegInviteCodeActivity.this, "NoInviteCode", p);
					backToMain();
					return;
				}
				p.setProperty("action", "有邀请码登录");
				p.setProperty("uid", mPhoneNumber);
				StatService.trackCustomKVEvent(RegInviteCodeActivity.this, "InviteCode", p);
				mlarservice.requestCheckInviteCode(RegInviteCodeActivity.this, inviteCodeStr);
			}
		});
	}
	private void initData(){
		Bundle b=this.getIntent().getExtras();
		if(b.containsKey("PHONE_NUMBER")){
			mPhoneNumber=b.getString("PHONE_NUMBER");
		}
		if(b.containsKey("CODE")){
			mCode=b.getString("CODE");
		}
	}
	
	
	/**
	 * Only type 1 logs in, passing false as the third argument; any other type shows an error
	 * toast and keeps the user on this screen. onFinally closes the dialog.
	 */
	LoginAndRegisterService mlarservice=new LoginAndRegisterService(){
		@Override
		public void onInviteCodeSuccessful(int type) {
			if(type==1)
				mloginbll.login(mPhoneNumber, mCode, false);
			else{
				ToastUtils.showShort(HDecorationApplication.getInstance(), R.string.input_error_invite_code);
			}
		}

		@Override
		public void onFinally() {
			if(mloading!=null)
				mloading.dismiss();
		}
	};
	
	LoginBLL mloginbll=new LoginBLL(){
		@Override
		public void onAuthComplate(UserInfo mUser, boolean error) {
			backToMain();
		}
		@Override
		public void onAuthFinally(StatusCodeEnum code) {
			if(mloading!=null)
				mloading.dismiss();
			// Only the wrong name or password status shows a message here; any other code just
			// closes the dialog.
			if(code==StatusCodeEnum.USER_NAME_PASSWORD_NOT_CORECT){
				ToastUtils.showLong(getApplicationContext(), getString(R.string.login_name_or_passord_error));
			}
		}
	};
	/**
	 * Opens Main, broadcasts CLOSE_LOGIN_FIRST set to true, then finishes this screen.
	 */
	final void backToMain(){
		RedirectUtils.startActivity(this, Main.class);
		Bundle b=new Bundle();
		b.putBoolean(ReceiverActions.CLOSE_LOGIN_FIRST.getValue(), true);
		RedirectUtils.sendBroadcast(this, b);
		this.finish();
	}
}
