/*
 * Lets the user apply to withdraw money. The account data arrives as JSON in an intent extra and
 * is parsed in initData. Clicking the apply button runs applyCarry, which checks the name, phone
 * and amount fields in turn. It shows the loading dialog and sends the request through the
 * CommissionService subclass. That subclass's result callback either finishes with RESULT_OK or
 * opens a failure message box whose Confirm button also closes the screen. onFinally always
 * dismisses the loading dialog.
 */
package com.tz.decoration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tz.decoration.beans.UserMoney;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.commondata.menus.MsgBoxClickButtonEnum;
import com.tz.decoration.common.enums.RuleParams;
import com.tz.decoration.services.CommissionService;
import com.tz.hdbusiness.BaseActivity;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.widget.dialogs.LoadingDialog;

/**
 * 申请提现页面
 */
public class ApplyCarryActivity extends BaseActivity {

	/**
	 * Shown just before the request; dismissed in onFinally or in applyCarry's catch block.
	 */
	LoadingDialog mloading = new LoadingDialog();
	/**
	 * If the extra is absent or parsing throws, this default instance remains and its balance
	 * drives the minimum-balance check.
	 */
	private UserMoney mumoney = new UserMoney();
	
	/**
	 * Only a result of 1 counts as success; any other value, such as 0 or -1, opens the failure
	 * box.
	 */
	private CommissionService mcservice = new CommissionService(){

		@Override
		public void onApplyWithdrawResult(int result) {
			if(result == 1){
				ToastUtils.showLong(ApplyCarryActivity.this, R.string.apply_carry_success);
				// RESULT_OK is set before finish so the caller receives it.
				setResult(RESULT_OK);
				finish();
			}else{
				messageBox.setTitle(getString(R.string.carry_apply_title));
    			messageBox.setShowTitle(true);
    			messageBox.setContent(getString(R.string.carry_apply_fail));
    			messageBox.setContentGravity(Gravity.LEFT);
    			// The target is passed back to onItemClickListener, which checks only which button
    			// was pressed.
    			messageBox.setTarget("confirm");
    			messageBox.show(ApplyCarryActivity.this, DialogButtonsEnum.Confirm);
			}
		}

		@Override
		public void onFinally() {
			mloading.dismiss();
		}
		
	};
	
	/**
	 * Checks run in order: name, phone, amount present, amount matches the Money rule, balance at
	 * least 100, amount at least 100. The first failing check shows its toast and returns without
	 * sending a request.
	 */
	final void applyCarry(){
		try{
			EditText nameInput = (EditText) this.findViewById(R.id.apply_carry_name);
			String nameVal = nameInput.getText().toString();
			if(TextUtils.isEmpty(nameVal.trim())){
				ToastUtils.showLong(this, R.string.apply_carry_rule1);
				return;
			}
			
			EditText phoneInput = (EditText) this.findViewById(R.id.apply_carry_phone);
			String phoneVal = phoneInput.getText().toString();
			if(TextUtils.isEmpty(phoneVal.trim())){
				ToastUtils.showLong(this, R.string.apply_carry_rule2);
				return;
			}
			
			//提现金额
			EditText bankAccountInput = (EditText) this.findViewById(R.id.apply_carry_bank_account);
			String bankAccountVal = bankAccountInput.getText().toString();
			// The amount is parsed before the empty check, but the value is used only once every
			// check has passed.
			double bankVal = ConvertUtils.toDouble(bankAccountVal);
			if(TextUtils.isEmpty(bankAccountVal.trim())){
				ToastUtils.showLong(this, R.string.apply_carry_rule3);
				return;
			}
			if(!ValidUtils.valid(RuleParams.Money.getValue(), bankAccountVal.trim())){
				ToastUtils.showLong(this, R.string.Notvalid_APPLY_CONTROL_MONEY_TIPS);
				return;
			}
			
			// This blocks any withdrawal while the balance is under 100, whatever the input; for
			// example, a balance of 80 with an input of 150 gets the available-money tip.
			if(ConvertUtils.toDouble(mumoney.getBalance()) < 100){
				ToastUtils.showLong(this, R.string.Notvalid_APPLY_CONTROL_MONEY_TIPS_AVAILABLE);
				return;
			}
			
			// For example, an input of 50 with a balance of 500 fails here even though the balance
			// is enough.
			if(bankVal < 100){
				ToastUtils.showLong(this, R.string.Notvalid_APPLY_CONTROL_MONEY_TIPS_INPUT);
				return;
			}
			
			mloading.show(this, R.string.page_loading_tips);
			// The trimmed name and phone are sent with the amount as the parsed double.
			mcservice.requestApplyWithdraw(this, nameVal.trim(), phoneVal.trim(), bankVal);
			
		}catch(Exception e){
			Logger.L.error("apply carry error:", e);
			// Dismissing here covers an exception thrown after the dialog was shown.
			mloading.dismiss();
		}
	}
	
	BaseMessageBox messageBox = new BaseMessageBox() {
		@Override
		public void onItemClickListener(View view, MsgBoxClickButtonEnum which, String target, Object extra) {
			if (which == MsgBoxClickButtonEnum.Confirm) {
				finish();
			}
		}
	};
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		try{
			Bundle bundle = getIntent().getExtras();
			if(bundle != null){
				// The value is read before the key check but used only when the key exists, so a
				// missing key leaves the default UserMoney in place.
				String mum = bundle.getString("USER_MONEY_JSON_KEY");
				if(bundle.containsKey("USER_MONEY_JSON_KEY")){
					mumoney = JsonUtils.parseT(mum, UserMoney.class);
				}
			}
		}catch(Exception e){
			Logger.L.error("apply carry init error:", e);
		}
	}
	
	/**
	 * 初始化界面
	 */
	private void initView(){
		/**
		 * 返回
		 */
		View returnBtn = this.findViewById(R.id.core_actionbar_back_id);
		returnBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		//页面标题
		TextView pageTitle = (TextView) this.findViewById(R.id.core_actionbar_title_id);
		pageTitle.setText(R.string.title_apply_carry_page);
		
		//申请提现操作
		View carryBtn = this.findViewById(R.id.apply_carry_btn);
		carryBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				applyCarry();
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_carry);
		
		initView();
		// The parsed data is read only when the button is clicked, so running initData after
		// initView changes nothing on screen.
		initData();
	}
}
