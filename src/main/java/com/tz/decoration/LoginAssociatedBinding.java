/*
 * Inflates the login_bingin_act layout, runs empty view and data setup hooks, then calls
 * super.onCreate.
 */
package com.tz.decoration;

import android.os.Bundle;

import com.tz.hdbusiness.BaseActivity;

public class LoginAssociatedBinding extends BaseActivity {

	private void initView() {
		
	}
	
	private void initData() {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.login_bingin_act);
		initView();
		initData();
		super.onCreate(savedInstanceState);
	}
  
}
