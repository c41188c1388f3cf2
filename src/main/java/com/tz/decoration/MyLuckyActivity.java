/*
 * Shows the lucky page in a MyLuckyWebView, loading a URL built from the user's base URL and the
 * user id. The page title, when present, replaces the default caption, and the back button lets
 * the web view go back or finish the activity.
 */
package com.tz.decoration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tz.decoration.beans.UserInfo;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.PathsUtils;
import com.tz.decoration.htmlloads.MyLuckyWebView;
import com.tz.decoration.listeners.MyLuckyListener;
import com.tz.decoration.menus.ApiURLs;
import com.tz.hdbusiness.BaseActivity;

public class MyLuckyActivity extends BaseActivity {

	MyLuckyWebView mmlwebview=null;
	
	private MyLuckyListener mmlistener=new MyLuckyListener(){

		@Override
		public void onReceivedTitle(String title) {
			TextView tv=(TextView)MyLuckyActivity.this.findViewById(R.id.tvTitle);
			if(TextUtils.isEmpty(title)){
				tv.setText(R.string.my_lucky_caption);
			}else{
				tv.setText(title);
			}
		}
		
	};
	
	private void initData(){
		try{
			UserInfo uinfo=currapp.getUInfo();
			// The combined path is used as a String.format pattern with the user id as its only
			// argument.
			String url=String.format(PathsUtils.combine(uinfo.getBaseUrl(), ApiURLs.LuckyUrl.getValue()),uinfo.getId());
			mmlwebview.loadUrl(url);
		}catch(Exception ex){
			Logger.L.error("init brand promotion detail error:", ex);
		}
	}
	
	private void initView(){
		findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mmlwebview.finishOrGoBack(MyLuckyActivity.this);
			}
		});
		// Assigned here, so initView must precede initData, which loads the URL into it.
		mmlwebview=(MyLuckyWebView)findViewById(R.id.mylucknywebview);
		mmlwebview.setMmllistener(mmlistener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_lucky_layout);
		initView();
		initData();
	}
	
}
