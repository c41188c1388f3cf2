/*
 * Refreshes a Sina Weibo access token in the background for a logged-in user. For a non-guest user
 * whose login name starts with a "wb" prefix, and whose app key, secret, redirect URL and refresh
 * token are all non-empty, it asks SinaWeiboTokenAccess to refresh the token using the
 * application's HTTP client. On success, the anonymous subclass writes the new openid, tokens and
 * expiry into the application's UserInfo and stores it back. currapp is set only in run, so the
 * callback depends on run having executed first.
 */
package com.tz.decoration.runnables;

import android.content.Context;
import android.text.TextUtils;

import com.tz.hdbusiness.utils.HDecorationApplication;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.common.logger.Logger;
import com.tz.sdkplatform.sina.SinaWeiboTokenAccess;

public class SinaWeiboRefreshTokenRunnable implements Runnable{
	private Context currcontext = null;
	HDecorationApplication currapp = null;
	/**
	 * Success callback; the minute count is stored as a string in expires_in.
	 */
	private SinaWeiboTokenAccess  msinawbaccess = new SinaWeiboTokenAccess(){
		@Override
		protected void justRefreshTokenSuccessful(String WbOpenID,
				String WbAccessToken, String WbRefreshToken, int minute) {
			try{
				UserInfo uInfo = currapp.getUInfo();
				uInfo.setOpenid(WbOpenID);
				uInfo.setAccess_token(WbAccessToken);
				uInfo.setRefresh_token(WbRefreshToken);
				uInfo.setExpires_in(String.valueOf(minute));
				currapp.setUInfo(uInfo);
			}catch(Exception ex){
				Logger.L.error("update sina weibo token error:", ex);
			}
		}
	};
	
	public SinaWeiboRefreshTokenRunnable(Context context){
		currcontext = context;
	}
	
	private boolean isAllowRefresh_Token(String loginName,String WbAppKey,String WbAppSecret,String WbAppRedirectUrl,String WbRefreshToken){
		// The part before the first colon must equal "wb" ignoring case, so "WB:123" passes; a
		// name without a colon makes substring throw, which run's catch logs.
		return TextUtils.equals(loginName.substring(0,loginName.indexOf(":")).toLowerCase(), "WB".toLowerCase()) 
				&& !TextUtils.isEmpty(WbAppKey) && !TextUtils.isEmpty(WbAppSecret) && !TextUtils.isEmpty(WbAppRedirectUrl) && !TextUtils.isEmpty(WbRefreshToken);
	}

	@Override
	public void run() {
		try{
			// Assigned here because the success callback reads currapp.
			currapp = HDecorationApplication.getInstance();
			if(!currapp.isGuest()){
				String WbAppKey = currapp.getHDParams().getSinaWBAK();
				String WbAppSecret = currapp.getHDParams().getSinaWBAS();
				String WbAppRedirectUrl = currapp.getHDParams().getSinaWBRUrl();
				UserInfo uInfo = currapp.getUInfo();
				String loginName = uInfo.getLoginName();
				String WbRefreshToken = uInfo.getRefresh_token();
				if(isAllowRefresh_Token(loginName,WbAppKey,WbAppSecret,WbAppRedirectUrl,WbRefreshToken)){
					msinawbaccess.justRefreshToken(currapp.getHttpClient(), currcontext, WbAppKey, WbAppSecret, WbAppRedirectUrl, WbRefreshToken);
				}
			}
		}catch(Exception ex){
			Logger.L.error("sina weibo refresh_token request error:", ex);
		}
	}
}
