/*
 * Runs the first registration step: a phone number plus a check code drawn locally by
 * CheckCodeView. The next-step handler validates the inputs and compares the typed code with the
 * view's code, ignoring case. It then forwards the original extras plus "PHONE_NUMBER" to
 * PhoneValidActivity for quick register or find password, or to RegCompleteForThirdPlatform for
 * WX, Sina WB or QQ starts. initData closes WXEntryActivity when the flow began from WX. A close
 * broadcast sent by PhoneValidActivity after a password reset finishes this screen.
 */
package com.tz.decoration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tz.decoration.common.checkcode.CheckCodeView;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.menus.ReceiverActions;
import com.tz.decoration.menus.RequestCodes;
import com.tz.decoration.common.enums.RuleParams;
import com.tz.hdbusiness.BaseActivity;
import com.tz.decoration.utils.RedirectUtils;
import com.tz.decoration.wxapi.WXEntryActivity;

public class RegCheckCode extends BaseActivity //注册验证码
{
	
	private EditText mphoneet=null; //手机号输入框
	private EditText mcheckcodeet=null; //验证码
	/**
	 * Draws the expected code; tapping it regenerates the code through clicklistener.
	 */
	CheckCodeView mccview=null;
	
	private void initView()
	{
		findViewById(R.id.hbackll).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView mtitletv=(TextView)findViewById(R.id.htitletv);
		mtitletv.setText(R.string.register_text);
		
		mphoneet=(EditText)findViewById(R.id.ipvet);
		mcheckcodeet=(EditText)findViewById(R.id.checkcodeet);
		mccview=(CheckCodeView)findViewById(R.id.regccview);
		mccview.setOnClickListener(clicklistener);
	}
	
	/**
	 * Returns true only when the phone is non-empty and valid and a code was typed; otherwise it
	 * toasts the first failure.
	 */
	private boolean valid() //验证
	{
		boolean flag=false;
		String mp=mphoneet.getText().toString().trim();
		String mcc=mcheckcodeet.getText().toString().trim();
		
		if(TextUtils.isEmpty(mp))
			ToastUtils.showLong(this, R.string.invalid_phone_reg_null);
		else if(!ValidUtils.valid(RuleParams.Phone.getValue(), mp))
			ToastUtils.showLong(this, R.string.invalid_phone_reg_incorrect);
		else if(TextUtils.isEmpty(mcc))
			ToastUtils.showLong(this, R.string.check_code_et_null);
		else
			flag=true;
		
		return flag;
	}
	
	private View.OnClickListener clicklistener=new View.OnClickListener() { //点击监听
		
		@Override
		public void onClick(View clickview) {
			switch(clickview.getId())
			{
				case R.id.regccview:  //重置校验码
					mccview.refresh();
					break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_check_code);
		initView();
		initData();
	}
	
	private void initData() //初始化数据
	{
		try
		{
			Bundle bundle=getIntent().getExtras();
			if(bundle!=null)
			{
				// getInt returns 0 when the key is missing, and that value is then compared with
				// FromWXStartRegCheckCode.ordinal().
				int checkcodetype=bundle.getInt("REG_CHECK_CODE_START_TYPES");  //验证码开始类型 
				
				if(checkcodetype==RequestCodes.FromWXStartRegCheckCode.ordinal()) //从微信开始的注册验证码
				{  
					WXEntryActivity.finishWXEntryActivity();
				}
			} 
		}
		catch(Exception ex)
		{
			Logger.L.error("reg check code init data error:", ex);
		}
	}
	
	/**
	 * Handles the broadcast from PhoneValidActivity's message box. The default of false means
	 * other broadcasts with the same action leave this screen open.
	 */
	@Override
	protected void receiveRSCResult(Intent receiverIntent) { //接收RSC结果
		String receiverfiltername=receiverIntent.getAction();
		if(TextUtils.equals(receiverfiltername, ReceiverActions.TNT_RECEIVE_ACTION.getValue()))
		{
			boolean closefindpasswordwindowsflag=receiverIntent.getBooleanExtra(ReceiverActions.CLOSE_FIND_PASSWORD_WINDOWS.getValue(), false);
			if(closefindpasswordwindowsflag)
				finish();
		}
	}
	
	public void setOnNextStepListener(View viewobj) //下一步事件监听
	{
		try
		{
			if(valid())
			{
				String newcckey=mccview.getCheckCode();
				String currcckey=mcheckcodeet.getText().toString().trim();
				// Both sides are trimmed and lower-cased, so "aB3x" typed against "AB3X" passes. A
				// mismatch toasts but does not refresh the image.
				boolean checkcodecorrectflag=TextUtils.equals(newcckey.trim().toLowerCase(), currcckey.trim().toLowerCase());
				
				if(!checkcodecorrectflag) 
				{
					ToastUtils.showLong(this, R.string.check_code_incorrect);
					return;
				}
				
				String mp=mphoneet.getText().toString().trim();
				// Reusing the incoming extras carries REG_CHECK_CODE_START_TYPES forward;
				// PhoneValidActivity.initData reads it to choose its mode.
				Bundle bundle=getIntent().getExtras();
				if(bundle==null) bundle=new Bundle();
				bundle.putString("PHONE_NUMBER", mp);
				
				int fromtype=bundle.getInt("REG_CHECK_CODE_START_TYPES"); //获取开始的类型
				// Any start type outside the two listed groups passes every check but opens
				// nothing.
				if(fromtype==RequestCodes.FromQuickRegStartRegCheckCode.ordinal() || fromtype==RequestCodes.FromFindPasswordStartRegCheckCode.ordinal())  //快速注册下一步
				{
					RedirectUtils.startActivity(this, PhoneValidActivity.class, bundle);
				}
				else if(fromtype==RequestCodes.FromWXStartRegCheckCode.ordinal() || fromtype==RequestCodes.FromSinaWBStartRegCheckCode.ordinal() || fromtype==RequestCodes.FromQQStartRegCheckCode.ordinal())  
				{
					RedirectUtils.startActivity(this, RegCompleteForThirdPlatform.class, bundle);
				}
			}
		}
		catch(Exception ex)
		{
			Logger.L.error("reg next step deal with error:", ex);
		}
	} 
  
}
