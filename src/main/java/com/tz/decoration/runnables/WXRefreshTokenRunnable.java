/*
 * Refreshes a WeChat access token in the background for a logged-in user. For a non-guest user
 * whose login name starts with a "wx" prefix, and who has a non-empty app id and refresh token, it
 * asks WXTokenAccess to refresh the token over the application's HTTP client. The success callback
 * writes the returned openid, tokens and expiry into the application's UserInfo. currapp is
 * assigned in run, which must execute before the callback.
 */
package com.tz.decoration.runnables;

import android.content.Context;
import android.text.TextUtils;

import com.tz.hdbusiness.utils.HDecorationApplication;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.common.logger.Logger;
import com.tz.sdkplatform.wechat.WXTokenAccess;

public class WXRefreshTokenRunnable implements Runnable{
	HDecorationApplication currapp = null;
	private Context currcontext = null;
	private WXTokenAccess mwxaccess = new WXTokenAccess(){
		@Override
		protected void justRefreshTokenSuccessful(String openId,
				String accessToken, String RefreshToken, int expiresIn) {
			try{
				UserInfo uInfo = currapp.getUInfo();
				uInfo.setOpenid(openId);
				uInfo.setAccess_token(accessToken);
				uInfo.setRefresh_token(RefreshToken);
				uInfo.setExpires_in(String.valueOf(expiresIn));
				currapp.setUInfo(uInfo);
			}catch(Exception ex){
				Logger.L.error("update wx token error:", ex);
			}
		}
	};

	public WXRefreshTokenRunnable(Context _context){
		currcontext = _context;
	}
	
	private boolean isAllowRefresh_Token(String loginName,String wxaid,String WXRefreshToken){
		// The text before the first colon must equal "wx" ignoring case; a name without a colon
		// makes substring throw, which run's catch logs.
		return TextUtils.equals(loginName.substring(0,loginName.indexOf(":")).toLowerCase(), "WX".toLowerCase()) 
				&& !TextUtils.isEmpty(wxaid) && !TextUtils.isEmpty(WXRefreshToken);
	} 

	@Override
	public void run() {
		try{
			currapp = HDecorationApplication.getInstance();
			if(!currapp.isGuest()){
				String wxaid = currapp.getHDParams().getWXAID();
				UserInfo uInfo = currapp.getUInfo();
				String loginName = uInfo.getLoginName();
				String WXRefreshToken = uInfo.getRefresh_token();
				if(isAllowRefresh_Token(loginName,wxaid,WXRefreshToken)){
					mwxaccess.justRefreshToken(currapp.getHttpClient(), currcontext, wxaid, WXRefreshToken);
				}
			}
		}catch(Exception ex){
			Logger.L.error("wx refresh_token request error:", ex);
		}
	}
}
