/*
 * Loads a page with the shared loading display, text size and tzfun script name. It adds the
 * logged-in user's inviteCode and userId from HDecorationApplication to request headers. It
 * reports page titles to a UserProtocolWebViewListener.
 */
package com.tz.hdbusiness.htmlloads;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tz.decoration.common.enums.WebLoadDisplayType;
import com.tz.decoration.common.webload.BaseWebLoad;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.listeners.UserProtocolWebViewListener;
import com.tz.hdbusiness.utils.HDecorationApplication;

import java.util.Map;

/**
 * 注册协议
 */

public class UserProtocolWebView extends BaseWebLoad{
	
	/**
	 * Null until setUpwvlistener is called; titles that arrive before then are not reported.
	 */
	private UserProtocolWebViewListener upwvlistener = null;
	public void setUpwvlistener(UserProtocolWebViewListener txt) {
		upwvlistener = txt;
	}
	
    public UserProtocolWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
    	HDecorationApplication application = HDecorationApplication.getInstance();
        // Only non-guests get user headers; the passed map is filled and returned.
        if (!application.isGuest()){
            UserInfo userInfo = application.getUInfo();
            headerMap.put("inviteCode", userInfo.getInviteCode());
            headerMap.put("userId", userInfo.getId());
        }
        return headerMap;
    }

    @Override
    protected void onFinished(WebView view) {

    }

    @Override
	protected void onReceivedTitle(String title) {
		// The title is passed on unchanged.
		if (upwvlistener != null) {
			upwvlistener.onReceivedTitle(title);
		}
	}
}
