/*
 * Validates a coupon, entered by hand or passed in as a scanned code, together with a consumption
 * amount. It then submits both through CouponsService. A loading dialog is shown during the
 * request and closed in onFinally. The result code decides between a success toast that closes the
 * screen and an error dialog.
 */
package com.tz.decoration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.common.enums.RuleParams;
import com.tz.decoration.menus.ValidPromoCodeType;
import com.tz.decoration.services.CouponsService;
import com.tz.hdbusiness.BaseActivity;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;

public class ValidPromoCodeActivity extends BaseActivity{
	private EditText minputcouponscodeet = null;
	private View mpromocodell = null;
	private EditText minputconsumptionamountet = null;
	/*扫描到优惠码*/
	private String promocode = "";
	LoadingDialog mloading = new LoadingDialog();
	BaseMessageBox msgdg = new BaseMessageBox();
	/*优惠券验证方式*/
	private int validPromoCodeType = 0;
	
	private CouponsService mcservice = new CouponsService(){
		/*优惠码使用完成*/
		@Override
		public void onRequestCouponUseSuccessful(int isok) {
			switch(isok){
			case 1:
				ToastUtils.showLong(ValidPromoCodeActivity.this, R.string.promo_code_successful);
				finish();
				break;
			case 0:
				msgdg.setContent("该券已使用或过期");
				msgdg.show(ValidPromoCodeActivity.this, DialogButtonsEnum.Confirm);
				break;
			case -1:
				msgdg.setContent("您不是导购不能使用该券");
				msgdg.show(ValidPromoCodeActivity.this, DialogButtonsEnum.Confirm);
				break;
			case -2:
				msgdg.setContent("此券不能在该店使用");
				msgdg.show(ValidPromoCodeActivity.this, DialogButtonsEnum.Confirm);
				break;
			}
		}
		
		@Override
		public void onFinally() {
			mloading.dismiss();
		}
	};
	
	/**
	 * Requires initView to have run. The entry mode comes from the extras and defaults to 0 when
	 * absent. The Input ordinal shows the code field; any other value shows the scanned code
	 * read-only and moves the keyboard to the amount field.
	 */
	private void initData(){
		try{
			Bundle data = getIntent().getExtras();
			if(data != null){
				if(data.containsKey("QRCODE_KEY"))
					promocode = data.getString("QRCODE_KEY");
				if(data.containsKey("VALID_PROMO_CODE_TYPE_KEY"))
					validPromoCodeType = data.getInt("VALID_PROMO_CODE_TYPE_KEY");
			}
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if(validPromoCodeType == ValidPromoCodeType.Input.ordinal()){
				minputcouponscodeet.setVisibility(View.VISIBLE);
				mpromocodell.setVisibility(View.GONE);
				// 2 is InputMethodManager.SHOW_FORCED.
				imm.showSoftInput(minputcouponscodeet, 2);
			}
			else
			{
				minputcouponscodeet.setVisibility(View.GONE);
				mpromocodell.setVisibility(View.VISIBLE);
				TextView promocodetv = (TextView)mpromocodell.findViewById(R.id.promocodetv);
				promocodetv.setText(promocode);
				imm.showSoftInput(minputconsumptionamountet, 2);
			}
		}
		catch(Exception ex){
			Logger.L.error("init valid promo code error:", ex);
		}
	}
	
	private void initView(){
		/*返回事件*/
		findViewById(R.id.backlay).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		/*标题*/
		TextView tittletv = (TextView) findViewById(R.id.webtitletv);
		tittletv.setText(R.string.valid_coupons);
		minputcouponscodeet = (EditText) findViewById(R.id.minputcouponscodeet);
		mpromocodell = findViewById(R.id.mpromocodell);
		minputconsumptionamountet = (EditText) findViewById(R.id.minputconsumptionamountet);
		/*提交*/
		findViewById(R.id.submittv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submitPromoCode();
			}
		});
	}
	/*提交*/
	final void submitPromoCode(){
		try{
			/*验证优惠码*/
			if(validPromoCodeType == ValidPromoCodeType.Input.ordinal()){
				String icodestr = minputcouponscodeet.getText().toString().trim();
				if(TextUtils.isEmpty(icodestr)){
					ToastUtils.showLong(this, R.string.promo_code_null);
					return;
				}
				// Only ASCII letters and digits are accepted: "AB12" passes, while "AB-12" or "AB
				// 12" is rejected.
				if(!ValidUtils.valid("^[A-Za-z0-9]+$", icodestr)){
					ToastUtils.showLong(this, R.string.promo_code_violation);
					return;
				}
				promocode = icodestr;
			}
			/*验证消费金额*/
			String camont = minputconsumptionamountet.getText().toString();
			if(TextUtils.isEmpty(camont))
				ToastUtils.showLong(this, R.string.comsumption_amout_null);
			else if(!ValidUtils.valid(RuleParams.Money.getValue(), camont))
				ToastUtils.showLong(this, R.string.comsumption_amout_violation);
			else{
				double cinfoamont = ConvertUtils.toDouble(camont);
				// An amount that passes the money rule but converts to 0 or less is rejected here.
				if(cinfoamont > 0){
					mloading.show(this, R.string.submiting);
					mcservice.requestCouponUse(this, promocode, cinfoamont);
				}
				else
					ToastUtils.showLong(this, R.string.comsumption_amout_value_error);
			}
		}
		catch(Exception ex){
			Logger.L.error("submit promo code error:", ex);
			// Closes the loading dialog in case the exception came after it was shown.
			mloading.dismiss();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_valid_promo_code);
		initView();
		initData();
	}
}
