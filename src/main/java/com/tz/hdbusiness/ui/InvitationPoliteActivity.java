/*
 * Shows the invitation gift page inside an InvitationPoliteWebView. The header takes the page's
 * title when one is reported and falls back to a string resource when it is empty. The back button
 * hands control to the web view's finishOrGoBack instead of finishing directly. The page URL is
 * built from the current user's base URL, the InvitationPoliteUrl path and the user id.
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
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.htmlloads.InvitationPoliteWebView;
import com.tz.hdbusiness.listeners.InvitationPoliteWebViewListener;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.utils.HDecorationApplication;

/**
 * 邀请礼包
 */
public class InvitationPoliteActivity extends BaseActivity {
    InvitationPoliteWebView minvitationpoliteipwv = null;
    private BasicApplication currapp = null;
    private InvitationPoliteWebViewListener mipwvlistener = new InvitationPoliteWebViewListener() {

	@Override
	public void onReceivedTitle(String title) {
	    // Looked up on each title report, because the header view is not kept in a field.
	    TextView tv = ((TextView) findViewById(R.id.subject_tv));
	    if (TextUtils.isEmpty(title)) {
		tv.setText(R.string.invitation_polite_text);
	    } else {
		tv.setText(title);
	    }
	}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.invitation_polite_view);
	initView();
	initData();
    }

    private void initView() {
	findViewById(R.id.return_ib).setOnClickListener(
		new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			// mminvitationpoliteipwv is read when the button is clicked, not when the listener is
			// created, so assigning it after this registration still works.
			minvitationpoliteipwv
				.finishOrGoBack(InvitationPoliteActivity.this);
		    }
		});
	minvitationpoliteipwv = ((InvitationPoliteWebView) findViewById(R.id.invitation_polite_ipwv));
	minvitationpoliteipwv.setMipwvlistener(mipwvlistener);
    }

    /**
     * init data
     */
    private void initData() {
	// Any failure while building or loading the URL is only logged, and the web view is left
	// without a page.
	try {
	    currapp = BasicApplication.getInstance();
	    UserInfo currUinfo = currapp.getUInfo();
	    // The combined path acts as a format template for the id. For example, a template ending
	    // in "/%s" with id 42 becomes ".../42".
	    String invitationpoliteurl = String.format(
		    PathsUtils.combine(currUinfo.getBaseUrl(),
			    ApiURLs.InvitationPoliteUrl.getValue()),
		    currUinfo.getId());
	    minvitationpoliteipwv.loadUrl(invitationpoliteurl);
	} catch (Exception ex) {
	    Logger.L.error("init invitation polite error:", ex);
	}
    }
}
