/*
 * Shows the user's balance and frozen balance from CommissionService, requested on create and
 * again when ApplyCarryActivity returns RESULT_OK. The last reply is kept as JSON and handed to
 * ApplyCarryActivity, and another button opens PaymentDetailActivity.
 */
package com.tz.decoration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tz.decoration.beans.UserMoney;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.services.CommissionService;
import com.tz.hdbusiness.BaseActivity;
import com.tz.decoration.utils.RedirectUtils;

public class MyCommissionActivity extends BaseActivity{

	/**
	 * Empty until the first wallet reply, so the apply button passes an empty string if pressed
	 * earlier.
	 */
	String moneyjson="";
	/**
	 * Request code that lets onActivityResult recognise the ApplyCarryActivity return.
	 */
	int APPLY_CARRY_SUCCESSFUL_FLAG=1299;
	
	private CommissionService mcservice=new CommissionService(){

		@Override
		public void onUserMoneySuccessful(UserMoney um) {
			TextView tv=(TextView)findViewById(R.id.tvbalancemoney);
			tv.setText(um.getBalance());
			
			TextView ftv=(TextView)findViewById(R.id.tvfreezemoney);
			ftv.setText(um.getFreezeBalance());
			moneyjson=JsonUtils.toStr(um);
		}
		
	};
	
	private void initView(){
		findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyCommissionActivity.this.finish();
			}
		});
		((TextView)findViewById(R.id.tvTitle)).setText(R.string.my_commission);
		findViewById(R.id.btnFree).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle=new Bundle();
				bundle.putString("USER_MONEY_JSON_KEY", moneyjson);
				Intent intent=new Intent();
				intent.setClass(MyCommissionActivity.this, ApplyCarryActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, APPLY_CARRY_SUCCESSFUL_FLAG);
			}
		});
		findViewById(R.id.btnNotFree).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RedirectUtils.startActivity(MyCommissionActivity.this, PaymentDetailActivity.class);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code or a cancelled result leaves the shown amounts as they are.
		if(Activity.RESULT_OK==resultCode && requestCode==APPLY_CARRY_SUCCESSFUL_FLAG){
			mcservice.requestMyWallet(MyCommissionActivity.this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_model_recovery_order);
		initView();
		mcservice.requestMyWallet(MyCommissionActivity.this);
	}	
	
}
