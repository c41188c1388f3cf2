/*
 * Invitation page view that sets the loading display, text size and tzfun script name. It adds the
 * logged-in user's inviteCode and userId from HDecorationApplication to request headers. It passes
 * each received page title to an optional InvitationPoliteWebViewListener.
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
import com.tz.hdbusiness.listeners.InvitationPoliteWebViewListener;
import com.tz.hdbusiness.utils.HDecorationApplication;

import java.util.Map;

/**
 * 邀请有礼
 */

public class InvitationPoliteWebView extends BaseWebLoad{
	
	/**
	 * May stay null; titles are then dropped.
	 */
	private InvitationPoliteWebViewListener mipwvlistener = null;
	public void setMipwvlistener(InvitationPoliteWebViewListener txt) {
		mipwvlistener = txt;
	}
	
    public InvitationPoliteWebView(Context context, AttributeSet attrs) {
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
        // Guests send no user headers; the incoming map is filled in place and returned, with no
        // listener hook for extra headers as in CommonWebView.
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
		// Titles received before the listener is set are not reported.
		if (mipwvlistener != null) {
			mipwvlistener.onReceivedTitle(title);
		}
	}

}
