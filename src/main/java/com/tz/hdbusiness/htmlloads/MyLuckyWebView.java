/*
 * Sets up the loading display, text size and tzfun script name. It sends the logged-in user's
 * inviteCode and userId from HDecorationApplication as request headers. It forwards each page
 * title to a MyLuckyListener when one is set.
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
import com.tz.hdbusiness.listeners.MyLuckyListener;
import com.tz.hdbusiness.utils.HDecorationApplication;

import java.util.Map;

/**
 * 我的活动 抽奖
 */

public class MyLuckyWebView extends BaseWebLoad{
	
	/**
	 * Optional receiver of titles; when it is null, titles are ignored.
	 */
	private MyLuckyListener mmllistener = null;
	public void setMmllistener(MyLuckyListener txt) {
		mmllistener = txt;
	}
	
    public MyLuckyWebView(Context context, AttributeSet attrs) {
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
        // isGuest decides whether user headers are added; for guests the map comes back unchanged.
        if (!application.isGuest()){
            UserInfo userInfo = application.getUInfo();
            headerMap.put("inviteCode", userInfo.getInviteCode());
            headerMap.put("userId", userInfo.getId());
        }
        return headerMap;
    }

    /**
     * No work is done after a load finishes; the page gets no injected script.
     */
    @Override
    protected void onFinished(WebView view) {
    	
    }
    
    @Override
	protected void onReceivedTitle(String title) {
		if (mmllistener != null) {
			mmllistener.onReceivedTitle(title);
		}
	}

}
