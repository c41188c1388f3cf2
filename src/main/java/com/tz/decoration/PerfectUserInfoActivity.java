/*
 * Collects the remaining registration details for a phone number passed in by the previous screen,
 * then registers and immediately logs the new user in. initView wires the fields, initData reads
 * the phone from the intent, and the submit button runs completedRegister, which checks the input
 * in submitValid and posts the form through mnurservice. When that service reports status 1, the
 * same phone and password go to mloginbll, whose onAuthComplate opens Main and closes this screen.
 * mloading is shared by all three steps: each request shows it, and the finally callbacks dismiss
 * it.
 */
package com.tz.decoration;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.g.a.b_2;
import com.tz.decoration.beans.UserInfo;
import com.tz.decoration.business.LoginBLL;
import com.tz.decoration.common.encrypts.MD5Tools;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.menus.StatusCodeEnum;
import com.tz.decoration.services.NewUserRegisterService;
import com.tz.decoration.services.UserInfoService;
import com.tz.hdbusiness.BaseActivity;
import com.tz.decoration.utils.RedirectUtils;
import com.tz.decoration.widget.dialogs.LoadingDialog;

public class PerfectUserInfoActivity extends BaseActivity{

	private EditText mNicktv=null;
	EditText mPasswordtv=null;
	private EditText mConfirmPasswordtv=null;
	private EditText mInviteCodetv=null;
	private Button mcompletebtn=null;
	/**
	 * Phone number from the PHONE_NUMBER intent extra. It stays empty if initData fails, and it is
	 * used both as the registration phone and as the login name.
	 */
	String mRegPhone="";
	/**
	 * Sent as the avatar parameter; nothing in this class assigns it, so registration always posts
	 * an empty string.
	 */
	private String avatar_url="";
	LoadingDialog mloading=new LoadingDialog();
	
	//焦点变化时验证输入有效性
	private OnFocusChangeListener fclistener=new OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// hasFocus is not checked, so the nick check runs both when the field gains focus and
			// when it loses it.
			switch(v.getId())
			{
			  case R.id.perfect_nick:
				  vlaidNickRequest();
				  break;
			  case R.id.perfect_invite_code:
				  validInviteCode();
				  break;
			  default:
				  break;
			}
		}
	};
	
	private UserInfoService mnvservice= new UserInfoService() {
		
		@Override
		public void onValidNickRepeatSuccessful(int status)
		{
			 // Status 0 means the nickname is free and 1 means it is taken; any other value shows
			 // nothing.
			 if(status==0)
			 {
				 ToastUtils.showLong(PerfectUserInfoActivity.this, R.string.perfect_valid_nick_useable);
			 }
			 else if(status==1)
			 {
				 ToastUtils.showLong(PerfectUserInfoActivity.this, R.string.perfect_valid_nick_hasreg);
			 }
		}
	};
	
	//注册服务
	private NewUserRegisterService mnurservice=new NewUserRegisterService() {
		@Override
		public void onValidSuccessful(int status) {
			
			// Status 0 is treated as a rejected invite code. Status 1 is treated as a completed
			// registration, after which the login starts with the phone and the password still in
			// the field.
			if (status == 0) {
				ToastUtils.showLong(PerfectUserInfoActivity.this, R.string.perfect_valid_invite_code_error);
			}
			else if (status == 1) 
			{
				mloading.show(PerfectUserInfoActivity.this, R.string.pro_msg);
				
				String pwd=mPasswordtv.getText().toString().trim();
				// Logs in with the plain trimmed password from the field, the same text that was
				// hashed for the registration request.
				mloginbll.login(PerfectUserInfoActivity.this, mRegPhone, pwd, false, false);
			}
		}
		@Override
		public void onFinally() {
			mloading.dismiss();
		}
	};
	
	LoginBLL mloginbll=new LoginBLL() {
		@Override
		public void onAuthFinally(StatusCodeEnum codeenum) {
			// The Handler is bound to the calling thread's looper, so the loading dialog stays up
			// about one second after authentication ends, whether or not it succeeded.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mloading.dismiss();
				}
			}, 1000);
		}
		
		@Override
		public void onAuthComplate(UserInfo uinfo,boolean isBindAuthEntry) {
			
			if (!isBindAuthEntry)
			{
				// Only a login that is not a bound auth entry passes the user id to b_2.c.
				b_2.c(uinfo.getId());
			}
			
			//启动主页面
			RedirectUtils.startActivity(PerfectUserInfoActivity.this, Main.class);
			// Finishing removes the registration screen from the back stack, so pressing back in
			// Main does not return here.
			finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_perfect_info);
		initView();
		initData();
	}
	
	private void initView() {
		findViewById(R.id.title_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PerfectUserInfoActivity.this.finish();
			}
		});
		((TextView)findViewById(R.id.detail_title)).setText(R.string.perfect_reg);
		mNicktv=(EditText)findViewById(R.id.perfect_nick);
		mNicktv.setOnFocusChangeListener(fclistener);
		mPasswordtv=(EditText)findViewById(R.id.perfect_password);
		mConfirmPasswordtv=(EditText)findViewById(R.id.perfect_confirm_password);
		mInviteCodetv=(EditText)findViewById(R.id.perfect_invite_code);
		mcompletebtn=(Button)findViewById(R.id.perfect_submit_info);
		mcompletebtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				completedRegister();
			}
		});
	}
	
	private void initData() {
		try {
			Bundle extras=getIntent().getExtras();
			// getExtras returns null when the intent carries no extras; the resulting exception is
			// caught and logged, and mRegPhone stays empty.
			mRegPhone=extras.getString("PHONE_NUMBER");
		} catch (Exception e) {
			Logger.L.error("register detail init data error:", e);
		}
	}
	
	final void completedRegister()
	{
		try {
			
			// Nothing is sent unless every check in submitValid passes; each failed check has
			// already shown its own toast.
			if(submitValid())
			{
				mloading.show(PerfectUserInfoActivity.this, R.string.completing);
				
				String nickname=mNicktv.getText().toString().trim();
				String pwd=mPasswordtv.getText().toString().trim();
				String invitecode=mInviteCodetv.getText().toString().trim();
				
				RequestParams params=new RequestParams();
				params.put("avatar", avatar_url);
				params.put("name", nickname);
				// The password goes out as MD5Tools.toMD5 of the trimmed text, while the later
				// login in onValidSuccessful passes the plain trimmed text.
				params.put("password", MD5Tools.toMD5(pwd));
				params.put("inviteCode", invitecode);
				params.put("phone", mRegPhone);
				// City code and coordinates come from currapp's BL entity, using whatever it holds
				// at submit time.
				params.put("regionCode", currapp.getBLEntity().getCityCode());
				params.put("lon",currapp.getBLEntity().getLontitude());
				params.put("lat", currapp.getBLEntity().getLatitude());
				
				mnurservice.requestList(this, params);
			}
		} catch (Exception e) {
			// Any exception while building or posting the form closes the loading dialog that was
			// just shown.
			mloading.dismiss();
			Logger.L.error("submit register request error:", e);
		}
	}
	
	private boolean submitValid()
	{
		boolean flag=false;
		// do/while(false) works as a breakable block: each failed check shows a toast and breaks
		// with flag still false, and only reaching the end sets it true.
		do
		{
			String nick=mNicktv.getText().toString().trim();
			if(TextUtils.isEmpty(nick))
			{
				ToastUtils.showLong(this, R.string.perfect_empty_nick);
				break;
			}
			else
			{
				//验证邀请码正确性
				if(!validInviteCode())
				{
					// An invalid invite code stops validation before the passwords are checked; an
					// empty code passes.
					break;
				}
			}
			//验证密码
			String pwd=mPasswordtv.getText().toString().trim();
			if(TextUtils.isEmpty(pwd))
			{
				ToastUtils.showLong(this, R.string.perfect_empty_password);
				break;
			}
			String confirm_pwd=mConfirmPasswordtv.getText().toString().trim();
			if(TextUtils.isEmpty(confirm_pwd))
			{
				ToastUtils.showLong(this, R.string.perfect_empty_confirm_password);
				break;
			}
			else if(!TextUtils.equals(pwd, confirm_pwd))
			{
				// On a mismatch, for example "abc123" against "abc124", both fields are cleared
				// and focus returns to the password field so both must be typed again.
				ToastUtils.showLong(this, R.string.perfect_confirm_password_error);
				mPasswordtv.setText("");
				mConfirmPasswordtv.setText("");
				mPasswordtv.requestFocus();
				break;
			}
			
			flag=true;
		}while(false);
		
		return flag;
	}
	
	final boolean validInviteCode()
	{
		boolean flag=true;
		String invitecode=mInviteCodetv.getText().toString().trim();
		
		// An empty code is accepted as optional; a non-empty one must be letters and digits only,
		// so "AB12" passes and "AB-12" fails with a toast.
		if(!TextUtils.isEmpty(invitecode)&&!ValidUtils.valid("^[A-Za-z0-9]+$",invitecode))
		{
			ToastUtils.showLong(this, R.string.perfect_invite_code);
			flag=false;
		}
		
		return flag;
	}
	
	final void vlaidNickRequest()
	{
		try {
			String nick=mNicktv.getText().toString().trim();
			// A blank nickname sends no request, so focus moving through an empty field produces
			// no toast.
			if(!TextUtils.isEmpty(nick))
			{
				mnvservice.validNickRequest(this, nick);
			}
		} catch (Exception e) {
			Logger.L.error("valid nick request error:", e);
		}
	}
}
