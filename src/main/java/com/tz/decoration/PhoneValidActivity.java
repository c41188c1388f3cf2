/*
 * Collects a phone number and an SMS code, then either checks the code for registration or, when
 * opened from the find-password flow, resets the password. initData reads the start type from the
 * intent extras into fromstarttype, and every later branch compares it with the find-password
 * request code to choose between the two services. sendCheckCode validates the phone number,
 * starts a countdown on the send button and asks a service to send a code. The service callbacks
 * either restore the button after a network fault or move focus to the code field.
 * setCompleteListener validates all inputs, shows the loading dialog and submits the request; the
 * services' onFinally dismisses the dialog. After a successful reset, a message box broadcasts a
 * close request and finishes this screen.
 */
package com.tz.decoration;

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
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.menus.ReceiverActions;
import com.tz.decoration.menus.RequestCodes;
import com.tz.decoration.common.enums.RuleParams;
import com.tz.decoration.services.FindPasswordService;
import com.tz.decoration.services.RegisterAndCheckService;
import com.tz.hdbusiness.BaseActivity;
import com.tz.decoration.utils.RedirectUtils;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.widget.dialogs.LoadingDialog;

public class PhoneValidActivity extends BaseActivity {
	
	EditText mphoneet=null; //手机号输入框
	private EditText mcheckcodeet=null; //验证码输入框
	private LinearLayout msendcheckcodell=null; //发送验证码布局
	TextView msendcheckcodetv=null; //发送验证码
	private TextView mtitletv=null; //标题 
	private Button mcompletebtn=null; //完成按钮
	private TextView muserprotocoltv=null; //用户协议
	private View mregphoneuserremindcontainer=null; //用户协议选择提示容器
	/**
	 * Shown only in setCompleteListener once every check passes; dismissed by either service's
	 * onFinally or by its catch block.
	 */
	LoadingDialog mloading=new LoadingDialog(); //加载控件
	
	/**
	 * Holds an ordinal of RequestCodes taken from the extras. It stays 0 when the key is absent,
	 * and every mode check compares it with FromFindPasswordStartRegCheckCode.ordinal().
	 */
	private int fromstarttype=0; //来自开始的操作
	
	/**
	 * Registration service; its callbacks receive the result codes of the send-code and check-code
	 * requests started by sendCheckCode and setCompleteListener.
	 */
	private RegisterAndCheckService mrpvcservice=new RegisterAndCheckService() //注册服务
	{

		@Override
		public void onCheckValidCodeSuccessful(int resultcode) { //操作验证码完成
			// Resets the send button at once, so after a failed request the user can resend
			// without waiting for the countdown to finish.
			if(resultcode==0) //网络故障
			{
				ToastUtils.showLong(PhoneValidActivity.this, R.string.net_fault_mesage);
				initSendCounttime();
			}
			else if(resultcode==1) //验证成功
			{
				// Passes the trimmed phone number under "PHONE_NUMBER" to the next screen. This
				// activity is not finished here, so Back returns to it.
				Bundle bundle=new Bundle();
				String phone=mphoneet.getText().toString().trim();
				bundle.putString("PHONE_NUMBER", phone); //手机号码
				RedirectUtils.startActivity(PhoneValidActivity.this, PerfectUserInfoActivity.class, bundle); //完善用户信息 
			}
		}

		@Override
		public void onFinally() {
			mloading.dismiss();
		}

		@Override
		public void onRegisterValidPhoneSuccessful(int resultcode) { //注册验证手机号码操作完成
			// Result 0 restores the send button. Result 2 shows a toast and puts the cursor in the
			// code field, ready for the code that was sent.
			if(resultcode==0) //网络故障
			{
				ToastUtils.showLong(PhoneValidActivity.this, R.string.regconfirm_phone_connet_fault);
				initSendCounttime();
			}
			else if(resultcode==2)
			{
				ToastUtils.showLong(PhoneValidActivity.this, R.string.registered_phone_falg);
				validCodeCursorAndShowSoftInput(); //验证码光标与显示软键盘
			}
		}
		
	};
	
	/**
	 * Drives the send-button label. The start and tick callbacks write the remaining count into
	 * the same format string, and the end callback restores the normal label.
	 */
	private CountdownExecutor msendcounttime=new CountdownExecutor() //发送验证码计数器
	{
		protected void onDoingExecutor(int cursecond) //执行中
		{
			// The current count fills the format string, so a count of 45 puts 45 into the label
			// text.
			String newtext=String.format(PhoneValidActivity.this.getString(R.string.send_checkcode_time_format), cursecond);
			msendcheckcodetv.setText(newtext);
		}
		
		protected void onPerExecutor(int cursecond) //执行之前
		{
			String newtext=String.format(PhoneValidActivity.this.getString(R.string.send_checkcode_time_format), cursecond);
			msendcheckcodetv.setText(newtext);
		}
		
		protected void onPostExecutor() //执行之后
		{
			initSendCounttime();
		}
		
	};
	
	/**
	 * Puts the send button back to its idle state: 16sp text (sendCheckCode shrinks it to 12sp to
	 * fit the countdown), the original tip text and the layout enabled again. Stopping the counter
	 * covers calls made while the countdown is still running, such as the network-fault callbacks.
	 */
	final void initSendCounttime() //初始发送验证码计数器
	{
		msendcheckcodetv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		msendcheckcodetv.setText(R.string.send_checkcode_tip);
		msendcheckcodell.setEnabled(true);
		msendcounttime.stop();
	}
	
	private void initView()
	{
		findViewById(R.id.hbackll).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mtitletv=(TextView)findViewById(R.id.htitletv);
		mphoneet=(EditText)findViewById(R.id.ipvet);
		mcheckcodeet=(EditText)findViewById(R.id.checkcodeet);
		msendcheckcodell=(LinearLayout)findViewById(R.id.sendcheckcodell);
		msendcheckcodell.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendCheckCode();
			}
		});
		msendcheckcodetv=(TextView)findViewById(R.id.sendcheckcodetv);
		findViewById(R.id.voicegetcheckcodetv).setOnClickListener(new View.OnClickListener() { //语音获取验证码
			
			@Override
			public void onClick(View v) {
				voiceGetValidCode();
			}
		});
		mcompletebtn=(Button)findViewById(R.id.completebtn);
		mregphoneuserremindcontainer=findViewById(R.id.regphoneuserremindcontainer);
		muserprotocoltv=(TextView)findViewById(R.id.userprotocoltv);
		muserprotocoltv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RedirectUtils.startActivity(PhoneValidActivity.this, UserProtocolActivity.class);
			}
		});
	}
	
	/**
	 * Checks that the phone number is non-empty, then that it matches the phone rule, and toasts
	 * the first failure. Only a valid number starts the countdown and the request.
	 */
	final void sendCheckCode()
	{
		try
		{
			String mp=mphoneet.getText().toString().trim();
			if(TextUtils.isEmpty(mp))
				ToastUtils.showLong(this, R.string.invalid_phone_reg_null);
			else if(!ValidUtils.valid(RuleParams.Phone.getValue(), mp))
				ToastUtils.showLong(this, R.string.invalid_phone_reg_incorrect);
			else
			{
				msendcheckcodetv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				// Disabling the layout blocks repeat taps until initSendCounttime enables it
				// again.
				msendcheckcodell.setEnabled(false);
				msendcounttime.setCountdownTotalTime(60);
				msendcounttime.setPeriod(1);
				// The countdown starts before the request is sent, so on failure the button
				// depends on the callbacks calling initSendCounttime.
				msendcounttime.start();
				
				if(fromstarttype==RequestCodes.FromFindPasswordStartRegCheckCode.ordinal()) //来自找回密码的操作
				{
					mfpservice.getPhoneValidCode(this, mp);
				}
				else
				{
					mrpvcservice.requestRegisterValidPhone(this, mp); //发送验证码
				}
			}
		}
		catch(Exception ex)
		{
			// An exception is only logged. If it is thrown after the countdown has started, the
			// button stays disabled until the countdown ends.
			Logger.L.error("send check code request error:", ex);
		}
	}
	
	final void validCodeCursorAndShowSoftInput() //验证码光标与显示软键盘 
	{
		try
		{
			InputMethodManager imemanager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			mcheckcodeet.requestFocus();
			mcheckcodeet.setFocusable(true);
			// Focus is requested first so that SHOW_FORCED opens the keyboard on the code field.
			imemanager.showSoftInput(mcheckcodeet, InputMethodManager.SHOW_FORCED);
		}
		catch(Exception ex)
		{
			Logger.L.error("valid code cursor and show soft input error:", ex);
		}
	}
	
	final void voiceGetValidCode() //语音获取验证码
	{
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
		// Must run after initView, because it writes to mtitletv, mcompletebtn and
		// mregphoneuserremindcontainer.
		initData();
	}
	
	private void initData() //初始化数据
	{
		try
		{
			Bundle bundle=getIntent().getExtras();
			if(bundle!=null)
			{
				if(bundle.containsKey("REG_CHECK_CODE_START_TYPES"))
					fromstarttype=bundle.getInt("REG_CHECK_CODE_START_TYPES");
			}
			View regvalidviewcontainer=findViewById(R.id.regvalidviewcontainer);
			// Find-password mode shows regvalidviewcontainer, relabels the button as a reset and
			// hides the user-agreement reminder; registration mode does the opposite.
			if(fromstarttype==RequestCodes.FromFindPasswordStartRegCheckCode.ordinal())
			{
				mtitletv.setText(R.string.find_password_dialog_btn_text);
				regvalidviewcontainer.setVisibility(View.VISIBLE);
				mcompletebtn.setText(R.string.reset_password_title_txt);
				mregphoneuserremindcontainer.setVisibility(View.GONE);
			}
			else
			{
				mtitletv.setText(R.string.register_text);
				regvalidviewcontainer.setVisibility(View.GONE);
				mcompletebtn.setText(R.string.reg_complete_text);
				mregphoneuserremindcontainer.setVisibility(View.VISIBLE);
			}
		}
		catch(Exception ex)
		{
			Logger.L.error("register init data error:", ex);
		}
	}
	
	/**
	 * Used after a successful reset. onFinally sends TNT_RECEIVE_ACTION with
	 * CLOSE_FIND_PASSWORD_WINDOWS set to true, which RegCheckCode.receiveRSCResult handles by
	 * finishing, and then this screen finishes too.
	 */
	BaseMessageBox msgdg=new BaseMessageBox() //系统对话框
	{
		@Override
		public void onFinally() { //执行最后
			try
			{
				Bundle bundle=new Bundle();
				bundle.putBoolean(ReceiverActions.CLOSE_FIND_PASSWORD_WINDOWS.getValue(), true);
				RedirectUtils.sendBroadcast(PhoneValidActivity.this, ReceiverActions.TNT_RECEIVE_ACTION.getValue(), bundle);
				finish();
			}
			catch(Exception ex)
			{
				Logger.L.error("finish message box error:", ex);
			}
		}

	};
	
	private FindPasswordService mfpservice=new FindPasswordService() { //找回密码服务
		
		@Override
		public void onResetNewPasswordSuccessful(int status) { //重置新密码完成
			if(status==0) //网络故障
			{
				ToastUtils.showLong(PhoneValidActivity.this, R.string.net_fault_mesage);
				initSendCounttime();
			}
			else if(status==1) //重置密码成功
			{
				// The confirm dialog closes through msgdg.onFinally, which also closes this screen
				// and RegCheckCode.
				msgdg.setContent(getString(R.string.reset_password_success_text));
				msgdg.show(PhoneValidActivity.this, DialogButtonsEnum.Confirm);
			}
		}
		
		@Override
		public void onGetPhoneValidCodeSuccessful(int status) { //生成手机验证码完成
			if(status==0) //网络故障
			{
				ToastUtils.showLong(PhoneValidActivity.this, R.string.find_password_gen_phone_valid_code_net_fault_text);
				initSendCounttime();
			}
			else if(status==1)
			{
				ToastUtils.showLong(PhoneValidActivity.this, R.string.registered_phone_falg);
				validCodeCursorAndShowSoftInput(); //验证码光标与显示软键盘
			}
		}
		
		@Override
		public void onFinally() { //执行最后
			mloading.dismiss();
		}
	};
	
	/**
	 * Checks in order: the phone is non-empty, the phone is valid and the code is non-empty. In
	 * find-password mode it then checks that the new password is non-empty, the confirmation is
	 * non-empty and the two are equal. Each failure toasts and stops.
	 */
	public void setCompleteListener(View viewobj) //完成监听
	{
		try
		{
			String mp=mphoneet.getText().toString().trim();
			if(TextUtils.isEmpty(mp))
				ToastUtils.showLong(this, R.string.invalid_phone_reg_null);
			else if(!ValidUtils.valid(RuleParams.Phone.getValue(), mp))
				ToastUtils.showLong(this, R.string.invalid_phone_reg_incorrect);
			else
			{
				String checkcode=mcheckcodeet.getText().toString().trim();
				if(TextUtils.isEmpty(checkcode))
					ToastUtils.showLong(this, R.string.invalid_phone_valid_code_null);
				else
				{
					EditText newpasswordet=(EditText)findViewById(R.id.gfpnewpasswordet);
					// Read in both modes, but used only in the find-password branch.
					String resetpassword=newpasswordet.getText().toString().trim();
					
					if(fromstarttype==RequestCodes.FromFindPasswordStartRegCheckCode.ordinal()) //从找回密码开始的操作
					{
						if(TextUtils.isEmpty(resetpassword))
						{
							ToastUtils.showLong(this, R.string.reset_new_password_pt);
							return;
						}
						else
						{
							EditText confirmnewpasswordet=(EditText)findViewById(R.id.gfpconfirmnewpasswordet);
							String confirmnewpass=confirmnewpasswordet.getText().toString().trim();
							if(TextUtils.isEmpty(confirmnewpass))
							{
								ToastUtils.showLong(this, R.string.reset_confirm_new_password_pt);
								return;
							}
							
							// On a mismatch both fields are cleared and focus returns to the first
							// one, so the user types both again.
							if(!TextUtils.equals(resetpassword, confirmnewpass))
							{
								ToastUtils.showLong(this, R.string.reset_password_confirm_new_password_not_match_text);
								newpasswordet.setText("");
								confirmnewpasswordet.setText("");
								newpasswordet.requestFocus();
								return;
							}
						}
					}
					
					mloading.show(this, R.string.login_loading_text);
					if(fromstarttype==RequestCodes.FromFindPasswordStartRegCheckCode.ordinal()) //从找回密码开始的操作
					{
						// The password goes out as the MD5 of the trimmed value; the extra trim
						// has no effect because the value was already trimmed.
						mfpservice.resetNewPassword(this, mp, checkcode, MD5Tools.toMD5(resetpassword.trim()));
					}
					else
					{
						mrpvcservice.requestCheckValidCode(this, mp, checkcode); //校验验证码 
					}
				}
			}
		}
		catch(Exception ex)
		{
			// Dismissing here keeps the loading dialog from staying on screen when the show call
			// or a service call throws.
			mloading.dismiss();
			Logger.L.error("regisger next step operator error:", ex);
		}
	}
	
}
