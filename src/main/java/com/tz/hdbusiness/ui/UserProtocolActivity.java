/*
 * Shows the user agreement in a UserProtocolWebView and puts the loaded page's title in the
 * header. The page address is the application's base URL joined with the protocol API path.
 * initView must run before initData so that the web view exists and has its title listener before
 * anything is loaded.
 */
package com.tz.hdbusiness.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.PathsUtils;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.htmlloads.UserProtocolWebView;
import com.tz.hdbusiness.listeners.UserProtocolWebViewListener;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.utils.HDecorationApplication;

/***
 * 用户协议内容显示
 * */
public class UserProtocolActivity extends BaseActivity {

    private UserProtocolWebView muserprotocolmlwv = null;

    private UserProtocolWebViewListener upwvlistener = new UserProtocolWebViewListener() {
        @Override
        public void onReceivedTitle(String title) {
            TextView subjectTv = (TextView) findViewById(R.id.subject_tv);
            if (TextUtils.isEmpty(title)) {
                subjectTv.setText(R.string.user_protocol_normal_text);
            } else {
                subjectTv.setText(title);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_protocol_view);
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.return_ib).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        muserprotocolmlwv = (UserProtocolWebView) findViewById(R.id.user_protocol_mlwv);
        muserprotocolmlwv.setUpwvlistener(upwvlistener);
    }

    private void initData() {
        try {
            // If the base URL lookup or the path join throws, the error is only logged and the web
            // view stays blank.
            String userprotocoluri = PathsUtils.combine(HDecorationApplication.getInstance().getUInfo().getBaseUrl(), ApiURLs.UserProtocolUrl.getValue());
            muserprotocolmlwv.loadUrl(userprotocoluri);
        } catch (Exception ex) {
            Logger.L.error("user protocol init error:", ex);
        }
    }
}
