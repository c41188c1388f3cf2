/*
 * Shows the user protocol page in a web view, built from the user's base URL plus the protocol
 * path. The header shows the page's title, or a default string when the title is empty.
 */
package com.tz.decoration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.PathsUtils;
import com.tz.decoration.htmlloads.UserProtocolWebView;
import com.tz.decoration.listeners.UserProtocolWebViewListener;
import com.tz.decoration.menus.ApiURLs;
import com.tz.hdbusiness.BaseActivity;

public class UserProtocolActivity extends BaseActivity{
	private UserProtocolWebView muserprotocolmlwv = null;
	/**
	 * Needs muserprotocolmlwv, so onCreate calls it after initView; any failure, such as a missing
	 * base URL, is only logged.
	 */
	private void initData(){
		try{
			String url = PathsUtils.combine(currapp.getUInfo().getBaseUrl(), ApiURLs.UserProtocolUrl.getValue());
			muserprotocolmlwv.loadUrl(url);
		}
		catch(Exception ex){
			Logger.L.error("user protocol init error:", ex);
		}
	}
	private UserProtocolWebViewListener upwvlistener = new UserProtocolWebViewListener(){
		@Override
		public void onReceivedTitle(String title) {
			TextView tittletv = (TextView)findViewById(R.id.webtitletv);
			// An empty or null title from the page falls back to the fixed user_protocol string.
			if(TextUtils.isEmpty(title))
				tittletv.setText(R.string.user_protocol);
			else
				tittletv.setText(title);
		}
	};
	private void initView(){
		findViewById(R.id.backlay).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		muserprotocolmlwv = (UserProtocolWebView) findViewById(R.id.userprotocolmlwv);
		muserprotocolmlwv.setUpwvlistener(upwvlistener);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_protocol);
		initView();
		initData();
	}
}
