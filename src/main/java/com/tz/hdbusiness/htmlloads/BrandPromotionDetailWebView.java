/*
 * Shows a brand promotion detail page. It sets the loading display, text size and tzfun script
 * name, and adds the logged-in user's inviteCode and userId to request headers. After each
 * onFinished it runs the page's testjson function with a fixed argument. Unlike the listener-based
 * views here, it reports nothing to the app.
 */
package com.tz.hdbusiness.htmlloads;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tz.decoration.common.enums.WebLoadDisplayType;
import com.tz.decoration.common.webload.BaseWebLoad;
import com.tz.decoration.common.webload.JavascriptInterface;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.utils.HDecorationApplication;

import java.util.Map;

/**
 * 品牌活动详情页
 */

public class BrandPromotionDetailWebView extends BaseWebLoad{

    /**
     * Only this constructor exists, so the view is built from layout XML with attributes.
     */
    public BrandPromotionDetailWebView(Context context, AttributeSet attrs) {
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
        // Guests get no user headers; the same map is returned either way.
        if (!application.isGuest()){
            UserInfo userInfo = application.getUInfo();
            headerMap.put("inviteCode", userInfo.getInviteCode());
            headerMap.put("userId", userInfo.getId());
        }
        
        return headerMap;
    }

    @Override
	protected void onFinished(WebView view) {

		String call = "javascript:testjson('测试')";
        // Runs on every onFinished, with no check for a repeated URL.
        view.loadUrl(call);
	}
    
	@Override
	protected Object getJavascriptInterface(WebView webView) {
		return new BrandPromotionWebJs();
	}
	
	private class BrandPromotionWebJs{
		
		@JavascriptInterface
		public void getTestJsonResult(String num){
			
		}
	}
	
	@Override
	protected void onLoadError(WebView webView, int errorCode, String description, String failingUrl) {

	}

}
