/*
 * Lets a user finishing sign-up through a third-party platform confirm a phone number with an SMS
 * check code. Tapping the send view validates the phone, requests a code and starts a countdown.
 * SendCheckCodeTiming posts mscctiming once, and mscctiming then reposts itself every second
 * through mhandler, which rewrites the label until it restores the send view. The complete button
 * is enabled by mtextwatcher only while both fields hold text. On submit it validates again and
 * asks mrcservice to verify the code, opening PerfectUserInfoActivity with this activity's extras
 * when the service reports check id 1.
 */
package com.tz.decoration;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.common.enums.RuleParams;
import com.tz.hdbusiness.services.RegisterAndCheckService;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.ui.PerfectUserInfoActivity;
import com.tz.hdbusiness.utils.HDecorationApplication;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;

public class RegCompleteForThirdPlatform extends BaseActivity {

	EditText mphoneet = null;
	EditText mcheckcodeet = null;
	Button mcompletebtn = null;
	
	private CheckBox magreanchk = null;
	LinearLayout msendcheckcodell = null;
	TextView msendcheckcodetv = null;

	LoadingDialog mloading = new LoadingDialog();
	
	private HDecorationApplication currapp = null;

	private SendCheckCodeTiming mscctimingtask = null;
	
	/**
	 * Seconds left in the resend countdown: set to 60 when a code is sent, decremented by
	 * mscctiming, and the countdown stops once it reaches 1.
	 */
	int sends = 0;
	
	/**
	 * Message codes for mhandler: this one restores the send label, and the next one (12001) shows
	 * the remaining seconds.
	 */
	private final int UPDATE_SEND_CHECK_CODE_FLAG = 12000;
	private final int UPDATEING_SEND_CHECK_CODE_FLAG = UPDATE_SEND_CHECK_CODE_FLAG + 1;
	
	/**
	 * handler to timing 
	 * */
	Runnable mscctiming = new Runnable(){
		@Override
		public void run() {
			// The decrement comes before the post, so the first tick shows 59; starting from 60,
			// the label runs 59 down to 1 over 59 ticks.
			sends--;
			mhandler.obtainMessage(UPDATEING_SEND_CHECK_CODE_FLAG).sendToTarget();
			// At 1 the countdown ends: the send view is reset and any pending repost is dropped
			// instead of another one being scheduled.
			if(sends == 1){
				mhandler.obtainMessage(UPDATE_SEND_CHECK_CODE_FLAG).sendToTarget();
				mhandler.removeCallbacks(mscctiming);
			}else{
				// keep counting down once per second
				mhandler.postDelayed(mscctiming, 1000);
			}
		}
	};
	
	/**
	 * Created as an activity field with the default constructor, so its messages and the posted
	 * mscctiming run on the thread that built the activity.
	 */
	Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == UPDATEING_SEND_CHECK_CODE_FLAG){
				String text = getString(R.string.regcomplet_forthirdplatform_updateing_send_checkcode_text);
				msendcheckcodetv.setText(String.format(text,sends));
			}else if(msg.what == UPDATE_SEND_CHECK_CODE_FLAG){
				// Re-enables msendcheckcodell so another code can be requested, and restores the
				// 16sp label size that was shrunk to 14sp during the countdown.
				msendcheckcodell.setEnabled(true);
				msendcheckcodetv.setText(R.string.regcomplet_forthirdplatform_send_checkcode_text);
				msendcheckcodetv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
		}
	};

	
	private TextWatcher mtextwatcher = new TextWatcher(){
		@Override
		public void afterTextChanged(Editable s) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Runs after any edit to either field and reads both, so the complete button is
			// enabled only while the phone and the code are each non-blank after trimming; valid()
			// still checks the phone format and the agreement box on submit.
			String phoneno = mphoneet.getText().toString().trim();
			String cc = mcheckcodeet.getText().toString().trim();
			if(TextUtils.isEmpty(phoneno) || TextUtils.isEmpty(cc))
				mcompletebtn.setEnabled(false);
			else mcompletebtn.setEnabled(true);
		}
	};
	
	private void initData(){
		try {
			currapp = (HDecorationApplication) getApplication();
			Bundle extras = getIntent().getExtras();
			// Pre-fills the phone from the PHONE_NUMBER extra; the watcher is already attached, so
			// this also re-evaluates the complete button, which stays disabled while the code is
			// empty.
			if(extras != null){
				String phoneno = extras.getString("PHONE_NUMBER");
				mphoneet.setText(phoneno);
			}
		} catch (Exception e) {
			Logger.L.error("user detail init data error,for third platform:", e);
		}
	}
	
	private void initView(){
		findViewById(R.id.retbtn).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				RegCompleteForThirdPlatform.this.finish();
			}
		});
		((TextView)(findViewById(R.id.titletv))).setText(R.string.regcomplet_forthirdplatform_title);

		mphoneet = (EditText) findViewById(R.id.phoneet);
		mphoneet.addTextChangedListener(mtextwatcher);
		
		mcheckcodeet = (EditText) findViewById(R.id.checkcodeet);
		mcheckcodeet.addTextChangedListener(mtextwatcher);
		mcompletebtn = (Button) findViewById(R.id.complete_submitbtn);
		
		magreanchk = (CheckBox) findViewById(R.id.sina_agree_dockingchk);
		msendcheckcodell = (LinearLayout) findViewById(R.id.send_checkcode_ll);
		msendcheckcodetv = (TextView) findViewById(R.id.send_checkcodetv);
	}
	
	/**
	 * Checks in order and toasts only the first failure: an empty phone, then a phone not matching
	 * the RuleParams.Phone rule, then, when validcheckcode is true, an empty check code and an
	 * unchecked agreement box. Returns true only if every applicable check passes; passing false
	 * skips the last two checks, as done before sending a code.
	 */
	private boolean valid(boolean validcheckcode){
		boolean valid = false;
		String phoneno = mphoneet.getText().toString().trim();
		if(TextUtils.isEmpty(phoneno)) ToastUtils.showLong(RegCompleteForThirdPlatform.this, R.string.phone_textbox_placeholder);
		else if(!ValidUtils.valid(RuleParams.Phone.getValue(), phoneno)) ToastUtils.showLong(RegCompleteForThirdPlatform.this, R.string.valid_phone_formatter_error);
		else {
			if(validcheckcode){
				String cc = mcheckcodeet.getText().toString().trim();
				if(TextUtils.isEmpty(cc)) ToastUtils.showLong(RegCompleteForThirdPlatform.this, R.string.valid_phone_checkcode_invalid);
				else if(!magreanchk.isChecked()) ToastUtils.showLong(RegCompleteForThirdPlatform.this, R.string.regcomplet_forthirdplatform_agree_datingprotocol);
				else valid = true;
			}else valid = true;
		}
		return valid;
	}
	
	private RegisterAndCheckService mrcservice = new RegisterAndCheckService(){
		@Override
		public void onCheckPhoneCodeSuccessful(int checkid) {
			// Only a check id of 1 counts as a valid code; any other value shows the invalid-code
			// toast and keeps the user on this screen.
			if(checkid == 1){
				//switch to perfect user info activity
				RedirectUtils.startActivity(RegCompleteForThirdPlatform.this, PerfectUserInfoActivity.class, getIntent().getExtras());
			}else {
				ToastUtils.showLong(RegCompleteForThirdPlatform.this, R.string.regcomplet_forthirdplatform_checkcode_invalid);
			}
		}

		@Override
		public void onFinally() {
			// Closes the loading dialog shown in onCompleteSubmitListener once the check request
			// finishes.
			mloading.dismiss();
		}
	};
	
	/**
	 * click to submit the complete info
	 * */
	public void onCompleteSubmitListener(View v){
		try{
			if(valid(true)){
				mloading.show(this, R.string.perfectuserinfoactivity_updating);
				String phoneno = mphoneet.getText().toString().trim();
				String cc = mcheckcodeet.getText().toString().trim();
				// Needs currapp set by initData and user info on it; if this throws, the catch
				// below dismisses the loading dialog shown just above.
				mrcservice.requestCheckPhoneCode(this,phoneno,cc,currapp.getUInfo().getId());
			}
		}catch(Exception e){
			mloading.dismiss();
			Logger.L.error("third platform complete submit request error:", e);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.regcomplete_forthirdplatform_layout);
		
		// initView must run first, because initData writes into mphoneet, which initView looks up.
		initView();
		initData();
		
	}

	public void setOnSendCheckCodeListener(View v){
		try{
			if(valid(false)){
				// Disables the tapped view for the length of the countdown; mhandler re-enables
				// msendcheckcodell when the countdown ends.
				v.setEnabled(false);
				sends = 60;
				String text = getString(R.string.regcomplet_forthirdplatform_updateing_send_checkcode_text);
				msendcheckcodetv.setText(String.format(text,sends));
				msendcheckcodetv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				
				// Cancels any earlier timing task before starting a new one, so a repeated tap
				// does not leave an older task behind.
				GlobalUtils.cancelTask(mscctimingtask);
				mscctimingtask = new SendCheckCodeTiming(this);
				mscctimingtask.execute();
				
				String phoneno = mphoneet.getText().toString().trim();
				mrcservice.requestGetPhoneCode(RegCompleteForThirdPlatform.this, phoneno);
			}
		}catch (Exception e) {
			v.setEnabled(true);
			msendcheckcodetv.setText(R.string.regcomplet_forthirdplatform_send_checkcode_text);
			Logger.L.error("send check code request error:", e);
		}
	}
	
	class SendCheckCodeTiming extends AsyncTask<Void,Void,Void>{
		final RegCompleteForThirdPlatform platform;
		
		SendCheckCodeTiming(RegCompleteForThirdPlatform platform){
			this.platform = platform;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			try{
				// Schedules only the first tick, one second from now on the uptime clock;
				// mscctiming reposts itself after that.
				mhandler.postAtTime(mscctiming, SystemClock.uptimeMillis() + 1000);
			}catch(Exception e){
				Logger.L.error("send check code timing error:", e);
			}
			return null;
		}
	}
}
