/*
 * Shows the QR code layout, setting the content view before the base onCreate runs.
 */
package com.tz.decoration;

import android.os.Bundle;

import com.tz.hdbusiness.BaseActivity;

public class MyQRCode extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_q_r_code);
		super.onCreate(savedInstanceState);
	}
	
}
