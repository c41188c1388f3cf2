/*
 * Runs a phone-number and SMS-code login screen. Tapping the send label checks the number,
 * disables the label behind a 30-tick countdown and asks LoginAndRegisterService for a code.
 * Tapping login checks that both fields are filled, shows a loading dialog and has the service
 * verify the code. On success, the account type is stored and LoginBLL logs in, and its completion
 * callback either routes onward or broadcasts the caller's extras back when the screen was opened
 * for re-authentication. The live instance sits in a static field so finishLogin can close it from
 * callbacks and receivers, and back handling depends on the launching intent's extras.
 */
package com.tz.hdbusiness.ui;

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

import com.tencent.stat.StatService;
import com.tz.decoration.common.CountdownExecutor;
import com.tz.decoration.common.enums.RuleParams;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.SharedPrefUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.menus.RequestCodes;
import com.tz.decoration.commondata.menus.StatusCodeEnum;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.LoginBLL;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.services.LoginAndRegisterService;
import com.tz.hdbusiness.utils.HDecorationApplication;

import java.util.Properties;

public class LoginActivity extends BaseActivity
{
    private Button mLoginbtn = null;

	EditText  mPhoneNumber = null;
	EditText  mCheckCode = null;

	TextView mGetCheckCode = null;
	private View mCheckCodeBg;
	private View mBack =null;
    //正在处理提示框
    LoadingDialog mloading = new LoadingDialog();

    /**
     * Length at which the phone field hands focus to the code field; only the length is compared
     * here, not the characters.
     */
    private static final int PHONE_NUMBER = 11;

    /**
     * Filled on the login click and read later by the service and LoginBLL callbacks, so both must
     * be set before requestCheckValideCode is called.
     */
    String phonenumber = "";
    String code = "";
    /**
     * Written by onCheckCodeSuccessful and read by onAuthComplate to choose where to go; it stays
     * 0 until a code check succeeds.
     */
    int mAccountType = 0;
    
    /**
     * Set in onCreate after the views exist; finishLogin finishes this instance and clears the
     * field, so repeated calls do nothing.
     */
    private static LoginActivity _instance = null;
    
    HDecorationApplication currapp = null;
    
    /**
     * Read only by onBackDealwith in the re-auth case, where it decides between result 1 and
     * result 2.
     */
    private boolean isNeedAuthLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_view);
        currapp = HDecorationApplication.getInstance();
        initView();
        _instance = this;
        
        initData();
    }

	/**
     * 描述：初始化UI  
     *
     */
    private void initView()
    {
    	mBack = findViewById(R.id.btn_back_iv);
    	mBack.setOnClickListener(new View.OnClickListener()
    	{
    		@Override
    		public void onClick(View v)
    		{
    		    // A result of 1 leaves the screen open on the back arrow, while the hardware back
    		    // key sends that case to Main. Any other result closes the screen, after
    		    // onBackDealwith may already have started Main or the guide page for the logout
    		    // case.
    		    if (onBackDealwith() != 1)
    		    {
                    finishLogin();
    		    }
    		}
    	});
        mLoginbtn = (Button)findViewById(R.id.login_btn);
        mLoginbtn.setOnClickListener(clicklistener);

		mPhoneNumber = (EditText)findViewById(R.id.phone_number_et);
		mPhoneNumber.addTextChangedListener(twlistener);

		mCheckCode = (EditText)findViewById(R.id.checkcode_et);

		mCheckCodeBg = findViewById(R.id.send_check_code_ll);
		
		mGetCheckCode = (TextView)findViewById(R.id.send_check_code_tv);
		mGetCheckCode.setOnClickListener(clicklistener);
		
		TextView mUserProtocol = (TextView) findViewById(R.id.user_protocol_tv);
		mUserProtocol.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
			    // Records an analytics event before opening the protocol screen.
			    Properties p = new Properties();
                p.setProperty("action", "进入用户协议界面");
                StatService.trackCustomKVEvent(LoginActivity.this, "UserProtocol", p);
				RedirectUtils.startActivity(LoginActivity.this, UserProtocolActivity.class);	
			}
		});
    }

    private void initData()
	{
	    try
		{
	    	// getExtras returns null when the intent carries no extras; containsKey then throws,
	    	// the catch logs it, the back button keeps its layout visibility and isNeedAuthLoad
	    	// stays false.
	    	Bundle b = getIntent().getExtras();
	    	if(b.containsKey("BACK_BUTTON_VISIBLE_FLAG") && b.getBoolean("BACK_BUTTON_VISIBLE_FLAG", false))
	    	{
	    		mBack.setVisibility(View.VISIBLE);
	    	}else
	    	{
	    		mBack.setVisibility(View.GONE);
	    	}
	    	
	    	if (b.containsKey("IS_NEED_AUTHLOAD_FLAG") 
	    	    && b.getBoolean("IS_NEED_AUTHLOAD_FLAG", false))
	    	{
	    	    this.isNeedAuthLoad = true;
	    	}
		}catch(Exception e)
		{
			Logger.L.error("LoginActivity init data error:", e);
		}
	}
    
    /**
     * Static so anonymous callbacks and receivers can close the screen without holding a
     * reference; clearing the field keeps a second call from finishing the activity again.
     */
    public static void finishLogin()
    {
        if (_instance != null)
        {
            _instance.finish();
            _instance = null;
        }
    }
    
    /**
     * 
     * 描述：判断是否要登陆验证 
     * @return 
     *
     */
    final boolean isReAuth()
    {
    	Bundle b = getIntent().getExtras();
    	// True only when extras exist and the key's string equals the ReAuthAction value;
    	// TextUtils.equals treats a missing string as unequal rather than throwing.
    	return b != null && b.containsKey("RE_AUTH_ACTION_KEY") &&
					 TextUtils.equals(b.getString("RE_AUTH_ACTION_KEY"), ReceiverActions.ReAuthAction.getValue());
    }

    final void sendCheckCode()
    {
    	try
    	{
			// 发送手机验证码，倒计时30秒
			String phonenumber = mPhoneNumber.getText().toString().trim();
			if (TextUtils.isEmpty(phonenumber))
			{
				ToastUtils.showLong(this, R.string.input_phone_number);
			} else
			{
				// The phone-number format rule is applied only here; loginValid checks only that
				// the fields are non-empty.
				if (ValidUtils.valid(RuleParams.Phone.getValue(), phonenumber))
				{
				    Properties p = new Properties();
					p.setProperty("action", "获取手机验证码");
					p.setProperty("uid", phonenumber);
					StatService.trackCustomKVEvent(this, "CheckCode", p);
					
					// The label is greyed and disabled before the countdown starts and the request
					// goes out, so repeated taps cannot start a second countdown, even if the
					// request fails.
					mCheckCodeBg.setBackgroundResource(R.color.split_line_two_color);
					mGetCheckCode.setTextColor(getResources().getColor(R.color.def_remark_color));
					mGetCheckCode.setEnabled(false);
					// 30 total with a period of 1 makes the label count down from about 30;
					// onPostExecutor then restores it through initSendCounttime.
					msendcounttime.setCountdownTotalTime(30);
					msendcounttime.setPeriod(1);
					
					msendcounttime.start();
					
					mlarservice.requestGetPhoneCode(this, phonenumber);
				}
				else
				{
					ToastUtils.showLong(this, R.string.input_corect_phone);
				}
			}
		} catch (Exception e)
		{
			Logger.L.error("send check code request error:", e);			
		}
    }
    
    /**
     * Restores the send label's background, text, colour and enabled state, then stops the
     * countdown; it is reached from onPostExecutor when time runs out.
     */
    final void initSendCounttime()
    {
    	mCheckCodeBg.setBackgroundResource(R.color.header_bg_color);
    	mGetCheckCode.setText(R.string.check_code_time_end);
    	mGetCheckCode.setTextColor(getResources().getColor(R.color.white_color));
    	
    	mGetCheckCode.setEnabled(true);
    	
    	msendcounttime.stop();
    }
    /**
     * Both tick callbacks format the same string with the remaining count, so the label reads the
     * same for the first tick and the later ones.
     */
    private CountdownExecutor msendcounttime = new CountdownExecutor()
    {

        @Override
        protected void onPerExecutor(int checktotaltime)
        {
			String count_time_tips = String.format(getString(R.string.n_minut_send_check_code), checktotaltime);
			mGetCheckCode.setText(count_time_tips);
        }

        @Override
        protected void onDoingExecutor(int checktotaltime)
        {
			String count_time_tips = String.format(getString(R.string.n_minut_send_check_code), checktotaltime);
			mGetCheckCode.setText(count_time_tips);
        }

        @Override
        protected void onPostExecutor()
        {
            // 时间已到，重置控件
			initSendCounttime();
        }
 
    };
    
    private View.OnClickListener clicklistener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            switch (v.getId())
            {
            case R.id.login_btn:
                // 如果登录验证通过，进行登录
                if (loginValid())
                {
                    // 加载进度框
                    mloading.show(LoginActivity.this, R.string.deal_with_ing_just);
                    // Captured after validation; the code-check callback passes these same values
                    // to LoginBLL, and a new user's registration screen receives them.
                    phonenumber = mPhoneNumber.getText().toString().trim();
                    code = mCheckCode.getText().toString().trim();
                    Properties p = new Properties();
                    p.setProperty("action", "点击登录");
					p.setProperty("uid", phonenumber);
					StatService.trackCustomKVEvent(LoginActivity.this, "Login", p);
                    // The result arrives in onCheckCodeSuccessful, and onFinally dismisses the
                    // loading dialog.
                    mlarservice.requestCheckValideCode(LoginActivity.this, phonenumber, code);
                }
                break;

            case R.id.send_check_code_tv:
                sendCheckCode();
                break;

            default:
                break;
            }
        }
    };

    /**
     * 手机验证码和手机号码返回
     */
    LoginAndRegisterService mlarservice = new LoginAndRegisterService()
    {
		@Override
        public void onCheckCodeSuccessful(int AccountType)
        {
        	// Stored first so onAuthComplate can route by type. Old and new users both log in with
        	// the same arguments, and any other type skips the login call.
        	LoginActivity.this.mAccountType = AccountType;
			if (AccountType == com.tz.hdbusiness.menus.AccountType.OldUser.getValue())
			{
				// 老用户
				mloginbll.login(phonenumber,code, false);
			} else if (AccountType == com.tz.hdbusiness.menus.AccountType.NewUser.getValue())
			{
				// 新用户
				mloginbll.login(phonenumber,code,false);
			}
        }
        
        @Override
        public void onFinally()
        {
            if (mloading != null)
            {
                mloading.dismiss();
            }
        }

    };

    /**
     * 登录返回
     */
    LoginBLL mloginbll = new LoginBLL()
    {
        @Override
        public void onAuthComplate(UserInfo userinfo, boolean isReLogin)
        {
            try
            {
                // For a normal login, a new user goes to RegInviteCodeActivity with the phone and
                // code and this screen stays open. An old user goes to Main if the isOpened
                // preference is set, otherwise to the guide page with isLogined true, and this
                // screen closes. Any other type does nothing.
                if (!isReAuth())
                {
                    if (mAccountType == com.tz.hdbusiness.menus.AccountType.NewUser.getValue())
                    {
                        // 注册需要验证码和手机号，带过去
                        Bundle b = new Bundle();
                        b.putString("PHONE_NUMBER", phonenumber);
                        b.putString("CODE", code);

                        RedirectUtils.startActivity(LoginActivity.this, RegInviteCodeActivity.class, b);
                    }
                    else if (mAccountType == com.tz.hdbusiness.menus.AccountType.OldUser.getValue())
                    {
                    	if (SharedPrefUtils.getPrefBoolean(LoginActivity.this, "isOpened"))
                    	{
                    		RedirectUtils.startActivity(LoginActivity.this, Main.class);
                    	}
                    	else
                    	{
                    		Bundle b = new Bundle();
                    		b.putBoolean("isLogined", true);
                    		RedirectUtils.startActivity(LoginActivity.this, GuidePageActivity.class, b);
                    	}
                        finishLogin();
                    }
                }
                else
                {
                	// 回调登陆时带过来的页面接收器，在回调页面将接收过来的数据，重新加载页面
                	Bundle b = LoginActivity.this.getIntent().getExtras();
                	b.remove("RE_AUTH_CHECK_FLAG");
                	// The caller's own extras are broadcast back with one action flag added (two for
                	// coupons). Only the first matching scan, order or coupon flag is handled.
                	if (b.containsKey("CONFIRM_ORDER_SUBMIT_AUTH_FLAG") 
                		&& b.getBoolean("CONFIRM_ORDER_SUBMIT_AUTH_FLAG"))
                	{
                		b.putBoolean(ReceiverActions.CONFIRM_ORDER_SUBMIT.getValue(), true);
                		RedirectUtils.sendBroadcast(LoginActivity.this, b);
                	}
                	else if (b.containsKey("PICKUP_CODE_SCAN_AUTH_FLAG") 
        					&& b.getBoolean("PICKUP_CODE_SCAN_AUTH_FLAG"))
                	{
                		b.putBoolean(ReceiverActions.REQUEST_QICKUP_CODE.getValue(), true);
                		RedirectUtils.sendBroadcast(LoginActivity.this, b);
                	}
                	else if (b.containsKey("REBATE_CODE_SCAN_AUTH_FLAG") 
        					&& b.getBoolean("REBATE_CODE_SCAN_AUTH_FLAG"))
                	{
                		b.putBoolean(ReceiverActions.REQUEST_REBATE_CODE.getValue(), true);
                		RedirectUtils.sendBroadcast(LoginActivity.this, b);
                	}
                    else if (b.containsKey("PREORDER_CODE_SCAN_AUTH_FLAG") && b.getBoolean("PREORDER_CODE_SCAN_AUTH_FLAG"))
                    {
                        b.putBoolean(ReceiverActions.SCAN_PREORDER_CODE.getValue(), true);
                        RedirectUtils.sendBroadcast(LoginActivity.this, b);
                    }
                    else if (b.containsKey("GIFT_CODE_SCAN_AUTH_FLAG") && b.getBoolean("GIFT_CODE_SCAN_AUTH_FLAG"))
                    {
                        b.putBoolean(ReceiverActions.SCAN_GIFT_CODE.getValue(), true);
                        RedirectUtils.sendBroadcast(LoginActivity.this, b);
                    }
                	else if (b.containsKey("SUBSIDE_CODE_SCAN_AUTH_FLAG") 
        					&& b.getBoolean("SUBSIDE_CODE_SCAN_AUTH_FLAG"))
                	{
                		b.putBoolean(ReceiverActions.SCAN_SUBSIDE_CDOE.getValue(), true);
                		RedirectUtils.sendBroadcast(LoginActivity.this, b);
                	}
                	else if (b.containsKey("COUPONS_AUTH_FLAG") && b.getBoolean("COUPONS_AUTH_FLAG"))
                	{
                		b.putBoolean(ReceiverActions.COUPONS_LIST_REFRESH.getValue(), true);
                		b.putBoolean(ReceiverActions.COUPONS_DETAIL_RELOAD.getValue(), true);
                		RedirectUtils.sendBroadcast(LoginActivity.this, b);
                	}
                	
                	// Runs whether or not any flag matched, so a re-auth completion always clears
                	// the application's login-window flag and closes the screen, even when nothing
                	// was broadcast.
                	LoginActivity.this.currapp.setOpenedLoginWindow(false);
                	finishLogin();
                }
            }
            catch (Exception e)
            {
                Logger.L.error("auth complate deal with error:", e);
            }
        }

        @Override
        public void onAuthFinally(StatusCodeEnum code)
        {
            if (mloading != null)
                mloading.dismiss();

            // Only the wrong-credentials status shows a toast; every status dismisses the dialog.
            if (code == StatusCodeEnum.USER_NAME_PASSWORD_NOT_CORECT)
            {
                ToastUtils.showLong(getApplicationContext(), getString(R.string.login_name_or_passord_error));
            }
        }
    };

    /**
     * 判断输入正确性
     */
    final boolean loginValid()
    {
        // Checks the fields in order and toasts only for the first empty one, so an empty phone
        // field hides the code field's message.
        boolean isvalid = false;
        if (TextUtils.isEmpty(mPhoneNumber.getText().toString().trim()))
        {// 判断手机号码
            ToastUtils.showShort(getApplicationContext(), R.string.input_phone_number);
        }
        else if (TextUtils.isEmpty(mCheckCode.getText().toString().trim()))
        {
            // 判断验证码
            ToastUtils.showShort(getApplicationContext(), R.string.input_auth_code);
        }
        else
        {
            isvalid = true;
        }

        return isvalid;
    }

	private TextWatcher twlistener = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// Fires when the phone field has focus and its text reaches exactly 11 characters,
			// whether typed or pasted; typing past 11 does not move focus again.
			if ( mPhoneNumber.isFocused() && mPhoneNumber.getText().toString().length() == PHONE_NUMBER)
			{
				mCheckCode.requestFocus();
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // On a back key press, result 1 goes to Main and closes the screen. Results 0 and 2 close
        // it directly, though 0 may have started Main or the guide first. super.onKeyDown still
        // runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (onBackDealwith() == 1)
            {
                // 重新验证且需要重新加载时回到主界面
                backToMain();
            }
            else
            {
                finishLogin();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * 
     * 描述：返回不同的类型：<br/>
     * 			0：非重新验证的登录；<br/>
     * 			1：重新验证登录，且需要重新加载；<br/>
     * 			2：重新验证登录，且无需重新加载
     *
     */
    final int onBackDealwith()
    {
    	// Returns 0 for a normal login and also whenever an exception is caught, so a failure
    	// behaves like a plain close.
    	int returnType = 0;
        try
        {
            Bundle b = LoginActivity.this.getIntent().getExtras();
			if (!isReAuth())
			{
				if (b != null)
				{
					// Checked only for a normal login whose START_REQ_CODE_KEY equals the
					// LogoutCode ordinal. Main receives the original extras, while the guide page
					// gets a fresh bundle whose isLogined is the inverse of isGuest.
					if ((b.getInt("START_REQ_CODE_KEY") == RequestCodes.LogoutCode.ordinal()))
					{
						// 退出登录后返回到主界面或引导页
	            		if (SharedPrefUtils.getPrefBoolean(this, "isOpened"))
	            		{
	            			RedirectUtils.startActivity(this, Main.class, b);
	            		}
	            		else
	            		{
	            			Bundle ba = new Bundle();
	                		if (this.currapp.isGuest())
	                		{
	                			ba.putBoolean("isLogined", false);
	                		}
	                		else
	                		{
	                			ba.putBoolean("isLogined", true);
	                		}
	            			
	            			RedirectUtils.startActivity(this, GuidePageActivity.class, ba);
	            		}
					}
				}
			}
			else
			{
				if (this.isNeedAuthLoad)
				{
					returnType = 1;
				}
				else
				{
					returnType = 2;
				}
			}
        }
        catch (Exception e)
        {
            Logger.L.error("back deal with error:", e);
        }
		return returnType;
    }
    
    private void backToMain()
    {
    	// Main is started without extras, unlike the logout path in onBackDealwith.
    	RedirectUtils.startActivity(this, Main.class);
        finishLogin();
    }
    
    @Override
    protected void receiveRSCResult(Intent intent)
    {
        // Closes the screen only when the received intent carries CLOSE_LOGIN_FIRST set to true;
        // other results are ignored.
        if (intent.getBooleanExtra(ReceiverActions.CLOSE_LOGIN_FIRST.getValue(), false))
        {
            finishLogin();
        }
    }
    
    @Override
    protected void onDestroy()
    {
    	// Clearing the login-window flag here resets it on every destruction path, not only after
    	// a re-auth completion.
    	if (this.currapp != null)
    	{
    		this.currapp.setOpenedLoginWindow(false);
    	}
        super.onDestroy();
    }
}
