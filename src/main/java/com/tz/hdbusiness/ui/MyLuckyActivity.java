/*
 * Loads a per-user lucky-draw web page into a MyLuckyWebView and puts the page's title in the
 * header. initView binds the back button and attaches the title listener before initData starts
 * loading, so the first title reaches the header.
 */
package com.tz.hdbusiness.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.PathsUtils;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.htmlloads.MyLuckyWebView;
import com.tz.hdbusiness.listeners.MyLuckyListener;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.utils.HDecorationApplication;

/**
 * 我的抽奖，显示抽奖的web页面.
 */
public class MyLuckyActivity extends BaseActivity {
	MyLuckyWebView mmlwebview = null;
	private HDecorationApplication currapp = null;

	private MyLuckyListener mmlistener = new MyLuckyListener() {
		@Override
		public void onReceivedTitle(String title) {
			TextView tv = (TextView) findViewById(R.id.subject_tv);

			// A null or empty page title falls back to the my_draw_text string.
			if (TextUtils.isEmpty(title)) {
				tv.setText(R.string.my_draw_text);
			} else {
				tv.setText(title);
			}
		}
	};

	/**
	 * Initializes a newly created Activity.
	 * 
	 * @param savedInstanceState
	 *            If the activity is being re-created from a previous saved
	 *            state, this is the state.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_lucky_view);

		initView();
		initData();
	}

	/**
	 * Initialize the view
	 */
	private void initView() {
		View backibtn = findViewById(R.id.return_ib);
		backibtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back is handed to the web view's finishOrGoBack together with this activity, not
				// to finish directly.
				mmlwebview.finishOrGoBack(MyLuckyActivity.this);
			}
		});

		mmlwebview = (MyLuckyWebView) findViewById(R.id.my_lucky_mlwv);
		mmlwebview.setMmllistener(mmlistener);
	}

	/**
	 * Initialize the data
	 */
	private void initData() {
		try {
			currapp = HDecorationApplication.getInstance();
			UserInfo uf = currapp.getUInfo();

			// The base URL and lucky path are joined, then the result is used as a format pattern
			// with the user id as its single argument.
			String url = String.format(PathsUtils.combine(uf.getBaseUrl(), ApiURLs.LuckyUrl.getValue()), uf.getId());

			mmlwebview.loadUrl(url);
		} catch (Exception e) {
			Logger.L.error("init brand promotion detail error:", e);
		}
	}
}
