/*
 * Hosts a web page that talks to the app both ways. It sends user headers with requests, reports
 * titles, URL changes and share data to a BrandBenefitWebViewListener, and hands special links to
 * that listener instead of loading them. After a finished load on a new URL, onFinished injects
 * script that reads four share fields and calls back into BrandBenefitForJs.getShareInfo.
 * getBrandBenefitPageUrl lets the page ask to reload or leave. Every listener call is skipped when
 * no listener is set.
 */
package com.tz.hdbusiness.htmlloads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tz.decoration.common.enums.WebLoadDisplayType;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.webload.BaseWebLoad;
import com.tz.decoration.common.webload.JavascriptInterface;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.listeners.BrandBenefitWebViewListener;
import com.tz.hdbusiness.menus.HtmlToApp;
import com.tz.sdkplatform.beans.ShareInfoItem;

import java.util.Map;

public class BrandBenefitWebView extends BaseWebLoad{
	
	/**
	 * Receives every callback; it is optional, and each use is null-checked.
	 */
	private BrandBenefitWebViewListener mbbwvlistener = null;
	
	/**
	 * Needed only by getBrandBenefitPageUrl to finish or go back; when null, that request stops
	 * after notifying the listener.
	 */
	private Activity curractivity = null;
	
	public void setMbbwvlistener(BrandBenefitWebViewListener txt) {
		mbbwvlistener = txt;
	}
	
	public void setCurractivity(Activity txt) {
		this.curractivity = txt;
	}
	
	/**
	 * URL of the last onFinished that did work; a second finish on the same URL (page A, then page
	 * A again) is ignored, so share info is not fetched twice.
	 */
	private String lasturl = null;

	public BrandBenefitWebView(Context context) {
        super(context);
    }
	
	public BrandBenefitWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPreCreated(Context context) {
        setDisplayType(WebLoadDisplayType.LoadingAndText);

        setProgressDrawableResid(R.anim.progressbar_loading);

        // Must match the tzfun object used by the script that onFinished injects.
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
        // Runs after the user fields are in, so the listener can add headers or overwrite
        // inviteCode and userId.
        if (mbbwvlistener != null) {
        	mbbwvlistener.onExtraHeadersListener(headerMap);
        }
        return headerMap;
    }
    
    @Override
    protected void onFinished(WebView view) {
    	// Proceeds when nothing was recorded yet or when the URL has changed.
    	if (TextUtils.isEmpty(lasturl) || !lasturl.equals(view.getUrl())) {
    		lasturl = view.getUrl();
    		
    		if (mbbwvlistener != null) {
        		mbbwvlistener.onBack(lasturl);
            }
    		
    		// The script passes the values of the shareTitle, shareDesc, shareImageUrl and
    		// shareLinkUrl elements, in that order, to getShareInfo below.
    		String url = new StringBuffer().append("javascript:tzfun.getShareInfo(").append("document.getElementById('shareTitle').value,")
	 		.append("document.getElementById('shareDesc').value,")
	 		.append("document.getElementById('shareImageUrl').value,")
	 		.append("document.getElementById('shareLinkUrl').value);").toString();
	 		view.loadUrl(url);
    	}
    }
    
    
	@Override
	protected Object getJavascriptInterface(WebView webView) {
		return new BrandBenefitForJs();
	}
	
	@Override
	protected void onReceivedTitle(String title) {
		if (mbbwvlistener != null) {
    		mbbwvlistener.onReceivedTitle(title);
        }
	}
	
	@Override
	protected boolean onOverrideUrlLoading(WebView webView, String url) {
		boolean isOver = false;
		// A link containing either HtmlToApp marker goes to the listener and returns true, even
		// when no listener is set; any other URL returns false.
		if (url.contains(HtmlToApp.DKONG.getValue()) || url.contains(HtmlToApp.TELPHONE.getValue())) {
			if (mbbwvlistener != null) {
				mbbwvlistener.parseUrl(url);
			}
			isOver = true;
        }
		return isOver;
	}
	
	@Override
	protected void onGoBack() {
		if (mbbwvlistener != null) {
			// An empty string sets this back apart from the page URLs that onFinished passes to
			// onBack.
			mbbwvlistener.onBack("");
        }
	}
	
	class BrandBenefitForJs{
		
        @JavascriptInterface
        public void getShareInfo(String shareTitle, String shareDesc, String shareImageUrl, String shareLinkUrl){
        	ShareInfoItem shareInfoItem = new ShareInfoItem();
        	shareInfoItem.setShareTitle(shareTitle);
        	shareInfoItem.setShareDesc(shareDesc);
        	shareInfoItem.setShareLinkUrl(shareLinkUrl);
        	shareInfoItem.setShareImageUrl(shareImageUrl);
        	if (mbbwvlistener != null) {
        		mbbwvlistener.onShareInfo(shareInfoItem);
        	}
        }
        
		@JavascriptInterface
		public void getBrandBenefitPageUrl(String name){
        	try {
        		Log.i("sksk", "url: "+name);
            	if (!TextUtils.isEmpty(name)) {
            		// Drops the query, so "x/shopdetail.html?id=3" becomes "x/shopdetail.html"; a
            		// "?" at index 0 is kept because the test is > 0.
            		if (name.indexOf("?") > 0) {
            			name = name.substring(0, name.indexOf("?"));
            		}
            		if (mbbwvlistener != null) {
                		mbbwvlistener.onBack(name);
                    }
            		
            		// A shop detail page reloads the URL held in the view's tag; any other page
            		// asks the base class to finish or go back on curractivity.
            		if (name.indexOf("shopdetail") >= 0) {
            			loadUrl(String.valueOf(getTag()));
            		}else{
            			if (curractivity != null) {
    						finishOrGoBack(curractivity);
						}
            		}
            	}
			} catch (Exception e) {
				// A failure is logged here, so it does not propagate back to the calling page
				// script.
				Logger.L.error("brand benefit back deal with error:", e);
			}
        	
        }
    }
	
}
