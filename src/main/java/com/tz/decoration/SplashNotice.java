/*
 * Shows the fragment_splash layout; it has no other behaviour.
 */
package com.tz.decoration;

import android.os.Bundle;

import com.tz.hdbusiness.BaseFragmentActivity;

public class SplashNotice extends BaseFragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_splash);
		super.onCreate(savedInstanceState);
	}
	
}
