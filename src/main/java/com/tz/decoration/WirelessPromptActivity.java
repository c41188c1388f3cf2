/*
 * Shows the wireless tip screen with a fixed title and a back button that closes it.
 */
package com.tz.decoration;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tz.hdbusiness.BaseActivity;

public class WirelessPromptActivity extends BaseActivity{
	
	private void initView(){
		// The back area simply finishes the activity; there is no other state to save.
		findViewById(R.id.backlay).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//标题
		TextView tittletv = (TextView) findViewById(R.id.webtitletv);
		tittletv.setText(R.string.wireless_tip);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wireless_prompt);
		initView();
	}
}
