/*
 * A general page view that forwards titles and telephone links to a CommonWebViewListener. It
 * sends the logged-in user's inviteCode and userId as request headers and lets the listener add
 * its own. Callers load pages through loadPageUrl and leave through backOrFinish.
 */
package com.tz.hdbusiness.htmlloads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tz.decoration.common.enums.WebLoadDisplayType;
import com.tz.decoration.common.webload.BaseWebLoad;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.listeners.CommonWebViewListener;
import com.tz.hdbusiness.menus.HtmlToApp;

import java.util.Map;

public class CommonWebView extends BaseWebLoad{

	/**
	 * Optional; every callback checks it for null.
	 */
	private CommonWebViewListener mcwvlistener = null;
	public void setMcwvlistener(CommonWebViewListener mcwvlistener) {
		this.mcwvlistener = mcwvlistener;
	}

	public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public void loadPageUrl(String url) {
		loadUrl(url);
	}

	/**
	 * With finish set to true the activity closes at once; otherwise the base class's
	 * finishOrGoBack decides.
	 */
	public void backOrFinish(Activity activity, boolean finish) {
		if (finish) activity.finish(); else finishOrGoBack(activity);
	}


    @Override
    protected void onPreCreated(Context context) {
        setDisplayType(WebLoadDisplayType.LoadingAndText);

        setProgressDrawableResid(R.anim.progressbar_loading);

        setJsInterfaceName("tzfun");             //与html中的对应

        setTextSize(WebSettings.TextSize.NORMAL);
    }

    @Override
    protected void onCreated(Context context) {

    }

    @Override
    protected Map<String, String> getExtraHeaders(Map<String, String> headerMap) {
        BasicApplication application = BasicApplication.getInstance();
        if (!application.isGuest()){
            UserInfo userInfo = application.getUInfo();
            headerMap.put("inviteCode", userInfo.getInviteCode());
            headerMap.put("userId", userInfo.getId()); 
        }
        // Called after the user fields are in, so the listener's entries win on the same keys.
        if (mcwvlistener != null) {
			mcwvlistener.onExtraHeadersListener(headerMap);
		}
        return headerMap;
    }
    
    @Override
	protected void onReceivedTitle(String title) {
		if (mcwvlistener != null) {
			mcwvlistener.onReceivedTitle(title);
		}
	}

    @Override
    protected void onFinished(WebView view) {

    }
    
    @Override
	protected boolean onOverrideUrlLoading(WebView view, String url) {
		boolean isOver = false;
		// Only telephone links are intercepted here; null or empty URLs and all other URLs return
		// false. A matching link returns true even when no listener is set.
		if (!TextUtils.isEmpty(url) && url.contains(HtmlToApp.TELPHONE.getValue())) {
			if (mcwvlistener != null) {
				mcwvlistener.parseUrl(url);
			}
			isOver = true;
        }
		return isOver;
	}
}
