/*
 * Login screen with account and password fields, third-party login buttons and links to phone
 * validation for sign-up or password reset, all backed by one LoginBLL subclass. Intent extras
 * change its behaviour: RE_AUTH_ACTION_KEY marks re-authentication, which hides the back arrow,
 * makes the back key just close the screen and turns success into a coupon broadcast, not a jump
 * to Main. START_REQ_CODE_KEY set to LogoutCode's ordinal makes leaving by back open Main. The
 * static instance lets other screens close it through finishLogin.
 */
package com.tz.decoration;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.g.a.b_2;
import com.tz.decoration.beans.UserInfo;
import com.tz.decoration.business.LoginBLL;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.menus.ReceiverActions;
import com.tz.decoration.menus.RequestCodes;
import com.tz.decoration.menus.StatusCodeEnum;
import com.tz.hdbusiness.BaseActivity;
import com.tz.decoration.utils.RedirectUtils;
import com.tz.decoration.widget.dialogs.LoadingDialog;

public class LoginActivity extends BaseActivity {

	/**
	 * Account length at which focus jumps to the password field.
	 */
	private static final int PHONE_NUMBER = 11;
	
	/**
	 * Set in onCreate and cleared only by finishLogin.
	 */
	private static LoginActivity _instance = null;
	
	public static void finishLogin() {
		if (null != _instance) {
			_instance.finish();
			_instance = null;
		}
	}

	private void initView() {
		((TextView)findViewById(R.id.tv_head_title)).setText(2131361986);
		// The title set on the line above is replaced by app_valid_login at the end of this
		// method.
		mLoginbtn = (Button) findViewById(R.id.login_btn);
		mLoginbtn.setOnClickListener(clicklistener);
		mAccountet = (EditText) findViewById(R.id.et_account);
		mAccountet.addTextChangedListener(twlistener);
		mPasswordet = (EditText) findViewById(R.id.et_password);
		mPasswordet.addTextChangedListener(twlistener);
		mbackiv = findViewById(R.id.iv_head_back);
		mbackiv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Outside re-authentication, leaving may first open Main; the screen closes either
				// way.
				if (!isReAuth()) {
					onBackDealwith();
				}
				finish();
			}
		});
		((TextView)findViewById(R.id.tv_head_title)).setText(R.string.app_valid_login);
	}
	
	private void initData() {
		try {
			// In re-authentication the back arrow is hidden so the user cannot leave; mbackiv must
			// already be set by initView, hence the order in onCreate.
			if (isReAuth()) {
				mbackiv.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			Logger.L.error("login init data error:", e);
		}
	}
	
	private Button mLoginbtn = null;
	EditText mAccountet = null;
	EditText mPasswordet = null;
	private View mbackiv = null;

	LoadingDialog mloading = new LoadingDialog();  
	
	private TextWatcher twlistener = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The watcher is shared by both fields, so the focus check keeps password edits from
			// moving focus; only an account length of exactly 11 triggers it, as when the 11th
			// digit is typed.
			if ((mAccountet.isFocused())) {
				if ((mAccountet.getText().toString().length() == PHONE_NUMBER)) {
					mPasswordet.requestFocus();
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

		@Override
		public void afterTextChanged(Editable s) { }
	};
	
	/**
	 * Each of these third-party handlers passes this activity to the matching LoginBLL login
	 * method.
	 */
	public void setOnSinaListener(View v) {
		mloginbll.sinaWbLogin(this);
	}
	
	public void setOnQQListener(View v) {
		mloginbll.txLogin(this);
	}

	/**
	 * 新用户注册
	 */
	public void setOnQuickRegisterListener(View v) {
		Bundle data = new Bundle();
		// The ordinal of the RequestCodes value tells PhoneValidActivity which flow to run, so
		// reordering that enum changes the number sent.
		data.putInt("REG_CHECK_CODE_START_TYPES", RequestCodes.FromQuickRegStartRegCheckCode.ordinal());
		RedirectUtils.startActivity(this, PhoneValidActivity.class, data);
	}
	
	/**
	 * 忘记密码
	 */
	public void setOnRetPasswordListener(View v) {
		Bundle data = new Bundle();
		data.putInt("REG_CHECK_CODE_START_TYPES", RequestCodes.FromFindPasswordStartRegCheckCode.ordinal());
		RedirectUtils.startActivity(this, PhoneValidActivity.class, data);
	}
	
	public void setOnWeiChatListener(View v) {
		mloginbll.wxLogin(this);
	}
	
	public void setOnBackListener(View v) {
		// Closes first, then onBackDealwith may open Main.
		this.finish();
		onBackDealwith();
	}
	
	private View.OnClickListener clicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only the login button is handled; other ids fall through.
			switch (v.getId()) {
				case R.id.login_btn:
					if (loginValid()) {
						// The loading dialog shown here is dismissed in onAuthFinally.
						mloading.show(LoginActivity.this, R.string.app_working_msg);
						String account = mAccountet.getText().toString().trim();
						String password = mPasswordet.getText().toString().trim();
						mloginbll.login(LoginActivity.this, account, password, false, false);
					}
					break;
			}
		}
	};
	
	/**
	 * 校验登录有效性
	 */
	final boolean loginValid() {
		boolean isValid = false;
		// Account is checked before password, so at most one notice is shown.
		if (TextUtils.isEmpty(mAccountet.getText().toString().trim())) {
			ToastUtils.showLong(getApplicationContext(), R.string.app_valid_account_notice);
		} else if (TextUtils.isEmpty(mPasswordet.getText().toString().trim())) {
			ToastUtils.showLong(getApplicationContext(), R.string.app_valid_password_notice);
		} else {
			isValid = true;
		}
		return isValid;
	}
	
	LoginBLL mloginbll = new LoginBLL() {
		
		@Override
		public void onAuthComplate(UserInfo result, boolean isAutoJump) {
			try {
				if (!isReAuth()) {
					//跳转到主页
					RedirectUtils.startActivity(LoginActivity.this, Main.class);
				} else {
					// In re-authentication isReAuth has already required the extras to be present,
					// so data is not null here.
					Bundle data = getIntent().getExtras();
					if (data.containsKey("COUPONS_AUTH_FLAG")) {
						if (data.getBoolean("COUPONS_AUTH_FLAG")) {
							// The same extras bundle is reused, with both coupon refresh flags
							// added, as the broadcast payload.
							data.putBoolean(ReceiverActions.COUPONS_LIST_REFRESH.getValue(), true);
							data.putBoolean(ReceiverActions.COUPONS_DETAIL_RELOAD.getValue(), true);
							RedirectUtils.sendBroadcast(LoginActivity.this, ReceiverActions.TNT_RECEIVE_ACTION.getValue(), data);
						}
					}
				}
				
				// b_2.c gets the user id only when the login was not an automatic jump.
				if (!isAutoJump) {
				    b_2.c(result.getId()); 
				}
				// Every successful path closes the screen; if anything above throws, the error is
				// logged and the screen stays open.
				finish();
			} catch (Exception e) {
				Logger.L.error("auth complate deal with error:", e);
			}
		}

		@Override
		public void onInitRequest() {
			// Shows the same loading dialog as the login button, covering requests the button does
			// not start.
			mloading.show(LoginActivity.this, R.string.app_working_msg);
		}
		
		@Override
		public void onAuthFinally(StatusCodeEnum status) {
			// The dialog is dismissed for every status, but only a wrong account or password gets
			// a notice.
			if (mloading != null) {
				mloading.dismiss();
			}
			if (status == StatusCodeEnum.USER_NAME_PASSWORD_NOT_CORECT) {
				ToastUtils.showLong(getApplicationContext(), getString(R.string.app_valid_login_account_password_incorect));
			}
		}
	};
	
	final boolean isReAuth() {
		Bundle data = getIntent().getExtras();
		// Without extras, or with a different action value, this is a normal login.
		if ((data != null) && (data.containsKey("RE_AUTH_ACTION_KEY")))
       		 if (TextUtils.equals(data.getString("RE_AUTH_ACTION_KEY"), ReceiverActions.ReAuthAction.getValue())) {
       			 return true;
       		 }
		return false;
	}
	
	final void onBackDealwith() {
		try {
			Bundle data = getIntent().getExtras();
       		if (data != null)  {
       			// A missing key reads as 0, which is then compared with LogoutCode's ordinal.
       			int reqCode = data.getInt("START_REQ_CODE_KEY");
     			if (reqCode == RequestCodes.LogoutCode.ordinal()) {
     				//跳转到主页
     				RedirectUtils.startActivity(this, Main.class, data);
     			}
       		}
		} catch(Exception e) {
			Logger.L.error("back deal with error:", e);
		}
     }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean isHandler = false;
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN) {
    		// In re-authentication the back key closes the screen without onBackDealwith and
    		// consumes the event; other keys and modes go to the superclass.
    		if (isReAuth()) {
    			finish();
    			isHandler = true;
    		}
    	} 
    	
    	if (!isHandler) {
    		isHandler = super.onKeyDown(keyCode, event);
    	}
    	
    	return isHandler;
    }
    
    @Override
    public void onBackPressed() {
    	// Runs before the superclass closes the screen, so Main can be started from here.
    	onBackDealwith();
    	super.onBackPressed();
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Every result is forwarded to both third-party handlers before the superclass sees it.
    	mloginbll.sinaWbActivityResult(requestCode, resultCode, data);
    	mloginbll.txActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.login_act);
    	initView();
    	// The instance is recorded after the views exist and before initData reads the intent.
    	_instance = this;
    	initData();
    }
  
}
