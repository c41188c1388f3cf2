/*
 * Hosts a CommonWebView that loads the page named by the URL_KEY extra. Its listener writes the
 * page title into the header and fills the request's extra headers with the user id and location.
 * It also hands the URLs it passes to parseUrl to RedirectUtils.callTel. The back button asks the
 * web view to go back or finish the screen.
 */
package com.tz.hdbusiness.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.htmlloads.CommonWebView;
import com.tz.hdbusiness.listeners.CommonWebViewListener;

import java.util.Map;

public class CommonWebViewActivity extends BaseActivity {
	 
	CommonWebView webView = null;
	private BasicApplication app = null;
	private CommonWebViewListener listener = new CommonWebViewListener() { 
		
		@Override
		public void onReceivedTitle(String title) {
			((TextView)findViewById(R.id.subject_tv)).setText(title);
			
		} 
		
		@Override
		public void onExtraHeadersListener(Map<String, String> extraHeaders) {
			buildExtraHeaderData(extraHeaders);	
		}

		@Override
		public void parseUrl(String url) { 
			RedirectUtils.callTel(CommonWebViewActivity.this, url);
		}
		
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_web_view);
		initView();
		initData();
	}		
	private void initView() {
		findViewById(R.id.return_ib).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Goes through the web view, so back navigation inside the page is tried before
				// the screen is closed.
				webView.finishOrGoBack(CommonWebViewActivity.this);
			}
			
		});
		webView = (CommonWebView)findViewById(R.id.common_webview_cwv);
		webView.setMcwvlistener(listener);
	}
		
	private void initData()
	{
 		try {
 			// Set before the URL is loaded, because buildExtraHeaderData reads the user and
 			// location from it.
 			app = BasicApplication.getInstance();
			Bundle b=getIntent().getExtras();
			if (b.containsKey("URL_KEY"))
			{ 
				String url = b.getString("URL_KEY");
				webView.loadUrl(url);
 			}
		} catch (Exception e) { 
			Logger.L.error("init brand promotion detail error:", e);
		}
	}
	/**
	 * 组织额外的头部数据
	 * @param extraHeaders
	 */
	final void buildExtraHeaderData(Map<String, String> extraHeaders)
	{
		try {
			// Headers are added one at a time. If reading the user or location throws, the error
			// is logged and only the headers already put are kept.
			extraHeaders.put("userId", app.getUInfo().getId());
			extraHeaders.put("lat", String.valueOf(app.getBLEntity().getLatitude()));
			extraHeaders.put("lon", String.valueOf(app.getBLEntity().getLontitude()));
			
		} catch (Exception e) {
			Logger.L.error("build extra header data error:", e);
		}
	}

	
}
