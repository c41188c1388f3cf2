/*
 * Drives sign-in for password accounts, guests and QQ, WeChat and Sina Weibo users, and reports
 * progress through three empty hooks that a subclass overrides. The txLogin, wxLogin and
 * sinaWbLogin entry points first make sure the platform app parameters are loaded; if not, reqpbll
 * fetches them and completeMatch resumes through thirdAutoAuth. Each SDK callback either logs in
 * directly, when the stored access token equals the new one, or sends the token through mpabll,
 * which either opens RegCheckCode or calls login. login posts the credentials through mlservice,
 * and requestComplate stores the returned user and posts LOGIN_COMPLETE_FLAG to mhandler, which
 * fires onAuthComplate. The callbacks share curruserinfo, isguest and curractivity, so login and
 * the entry points must set curractivity before any SDK or redirect callback uses it.
 */
package com.tz.decoration.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.HDecorationApplication;
import com.tz.decoration.R;
import com.tz.decoration.RegCheckCode;
import com.tz.decoration.beans.LoginInfo;
import com.tz.decoration.beans.PlatformAuthRequestEntity;
import com.tz.decoration.beans.UserInfo;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.encrypts.MD5Tools;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.internal.beans.DataVersion;
import com.tz.decoration.internal.beans.HDParamsEntity;
import com.tz.decoration.menus.ApiURLs;
import com.tz.decoration.menus.RequestCodes;
import com.tz.decoration.common.enums.RuleParams;
import com.tz.decoration.menus.StatusCodeEnum;
import com.tz.decoration.menus.TntLoginType;
import com.tz.decoration.services.LoginService;
import com.tz.decoration.utils.ConstantUtils;
import com.tz.decoration.utils.RedirectUtils;
import com.tz.sdkplatform.SdkPlatform;
import com.tz.sdkplatform.beans.TxTokenInfo;
import com.tz.sdkplatform.beans.WxTokenInfo;
import com.tz.sdkplatform.sina.SinaWbAccess;
import com.tz.sdkplatform.tencent.TxAccess;
import com.tz.sdkplatform.wechat.WxAccess;

import org.apache.http.Header;

import java.util.Random;

public class LoginBLL {
	
	/**
	 * Holds the user being signed in; SDK callbacks fill it, and requestComplate and the
	 * platform-auth callback replace it wholesale.
	 */
	UserInfo curruserinfo =new UserInfo();
	/**
	 * mdver is the server's table version from the last login and mlocaldv the stored one; both
	 * are written on the cache task's thread and read again in metypebll.onSuccessful.
	 */
	DataVersionBLL mdvbll=new DataVersionBLL();
	DataVersion mdver=new DataVersion();
	DataVersion mlocaldv=new DataVersion();
	/**
	 * Reassigned by every login call and by SDK callbacks; mhandler, completeMatch and onError
	 * read it later, so it reflects the most recent attempt.
	 */
	boolean isguest=true;
	Activity curractivity=null;
	
	/**
	 * Only messages carrying this what value are handled; others are ignored.
	 */
	private final int LOGIN_COMPLETE_FLAG=962439890;
	private PlatformAuthBLL mpabll;
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this object, so
	 * onAuthComplate and onAuthFinally run there, after requestComplate returns.
	 */
	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == LOGIN_COMPLETE_FLAG) {
				SdkPlatform.onUserLogin(HDecorationApplication.getInstance(),
						curruserinfo.getId(),null);				
				onAuthComplate(curruserinfo,isguest);
				onAuthFinally(StatusCodeEnum.NONE);
			}
		}
	};
	
	/**
	 * Called once the app parameters have been fetched and stored; thinauth is true when a
	 * third-party login was waiting for those parameters and should now continue.
	 */
	private RequestParameBLL reqpbll=new RequestParameBLL(){

		@Override
		public void completeMatch(HDParamsEntity curpara,boolean thinauth,String uname,String upwd,
				boolean frlogin,TntLoginType tpltype) {			
			HDecorationApplication.getInstance().setHDParams(curpara);
			if(thinauth){
				thirdAutoAuth(uname,upwd,frlogin,tpltype);
			}
			else{
				// A guest login fetches parameters after its request with thinauth false, so only
				// a non-guest completion posts the done message here; for guests, requestComplate
				// posts it.
				if(!isguest){
					mhandler.obtainMessage(LOGIN_COMPLETE_FLAG).sendToTarget();
				}
			}			
		}		
	};
	
	public WxAccess mwxaccess=new WxAccess(){

		@Override
		protected void authSuccessful(WxTokenInfo taninfo) {
			onInitRequest();
			platformAuthRequest(TntLoginType.WeChat, taninfo.getOpenid().trim(),
					taninfo.getAccessToken().trim(),taninfo.getRefreshToken().trim());
		}

		@Override
		protected void authSuccessful(WxTokenInfo taninfo,String opid,boolean fromlogin) {
			try {
				if(!TextUtils.isEmpty(taninfo.getOpenid().trim())){
					opid=taninfo.getOpenid().trim();
				}
				if (fromlogin) {					
					onInitRequest();
					platformAuthRequest(TntLoginType.WeChat, opid,
							taninfo.getAccessToken().trim(),taninfo.getRefreshToken().trim());
				} else {					
					String stoken = HDecorationApplication.getInstance()
							.getUInfo().getAccess_token().trim();
					String naccess_token = taninfo.getAccessToken().trim();
					if (TextUtils.equals(stoken, naccess_token)) {
						isguest = false;
						curruserinfo.setOpenid(opid);
						curruserinfo.setLoginName(String.format("%s:%s",
								"WX",opid));
						curruserinfo.setAccess_token(naccess_token);
						curruserinfo.setRefresh_token(taninfo.getRefreshToken().trim());
						curruserinfo.setPassword(naccess_token);
						// isguest was just set false, and fromplatformLog true makes login send
						// the token unhashed.
						login(curractivity,curruserinfo.getLoginName(), naccess_token,
								isguest,true);
					} else {						
						onInitRequest();
						platformAuthRequest(TntLoginType.WeChat, opid,
								naccess_token,taninfo.getRefreshToken().trim());
					}
				}
			} catch (Exception e) {
				Logger.L.error("wx auth deal with error:", e);
			}
		}
	};	

	/**
	 * Example: server enum version 5, local 3, so enum types are requested; metypebll.onSuccessful
	 * then raises the local version to 5 and saves it. Equal or older versions request nothing.
	 */
	class CacheDataUpdateTask extends
			AsyncTask<DataVersion, Void, Void> {
		@Override
		protected Void doInBackground(DataVersion... params) {
			try {
				HDecorationApplication curhdapp = HDecorationApplication
						.getInstance();
				mdver =params[0];
				mlocaldv=mdvbll.getDataVersion(curhdapp);
				if(mdver.getEnumVersion()>mlocaldv.getEnumVersion()){
					metypebll.requestEnumTypeAsync(curhdapp);
				}
			} catch (Exception e) {
				Logger.L.error("cache data update deal with error:", e);
			}
			return null;
		}
	}
	private LoginService mlservice=new LoginService() {
		@Override
		protected void onCompleted(String methodname, String requestresult) {
			try {
				if (!TextUtils.isEmpty(requestresult)) {
					if (TextUtils.equals(methodname, ApiURLs.Login.getKey())) {
						requestComplate(requestresult);
					}
				}
			} catch (Exception e) {
				onAuthFinally(StatusCodeEnum.NONE);
				Logger.L.error("parsing http request error:", e);
			}
		}

		@Override
		protected void onError(int statuscode,
				Header[] headers, String responstring,
				Throwable throwable,String methodname) {
			// A failed guest login, or any other status, ends with NONE; only a non-guest
			// wrong-password error has its own outcomes.
			if(!isguest){
				if (statuscode == ConstantUtils.UserNamePwdNotCorect) {				
					// third-party accounts fall back to a guest login
					if(TextUtils.equals(methodname.trim(), "WX".trim()) ||
							TextUtils.equals(methodname.trim(), "WB".trim())||
							TextUtils.equals(methodname.trim(), "QQ".trim())){
						login(curractivity, "","", true,false);
					}
					else{
						onAuthFinally(StatusCodeEnum.USER_NAME_PASSWORD_NOT_CORECT);
					}				
				} else {
					onAuthFinally(StatusCodeEnum.NONE);
				}
			} else {
				onAuthFinally(StatusCodeEnum.NONE);
			}
		}
	};
	private TxAccess qqAccess =
			new TxAccess() {

				@Override
				protected void cancel() {
					login(curractivity,"", "", true,false);
				}

				@Override
				protected void authSuccessful(TxTokenInfo taninfo, boolean fromlogin) {
					try{
						// fromlogin true means the user started QQ login, so the token always goes
						// through platform auth; otherwise a token equal to the stored one logs in
						// directly as "QQ:<openid>".
						if (fromlogin) {
							onInitRequest();
							platformAuthRequest(TntLoginType.QQ, taninfo.getOpenid(),
									taninfo.getAccessToken(), "");	
						}else{					
							String curaccesstoken = HDecorationApplication
									.getInstance().getUInfo().getAccess_token()
									.trim();
							String naccesstoken = taninfo.getAccessToken().trim();
							if (TextUtils.equals(curaccesstoken,
									naccesstoken)) {
								isguest = false;
								String curopenid=taninfo.getOpenid().trim();
								String loginname = String.format("%s:%s",
										"QQ",curopenid);
								curruserinfo.setOpenid(curopenid);
								curruserinfo.setLoginName(loginname);
								curruserinfo.setAccess_token(naccesstoken);
								curruserinfo.setPassword(naccesstoken);
								login(curractivity,loginname, naccesstoken, false,
										true);
							}else{							
								platformAuthRequest(TntLoginType.QQ, taninfo.getOpenid(),
								taninfo.getAccessToken(),"");						
							}
						}
						
					}catch(Exception e){
						Logger.L.error("qq auth deal with error:", e);
					}
				}
			};	

	private SinaWbAccess msinawbaccess = new SinaWbAccess() {
		@Override
		public void authSuccessful(String openid, String accesstoken,
				String refreshtoken) {
			try {
				// Unlike the other SDKs, onInitRequest runs before the token check, so the
				// direct-login branch also signals a request start.
				onInitRequest();
				String stoken = HDecorationApplication.getInstance()
						.getUInfo().getAccess_token().trim();
				String naccess_token = accesstoken.trim();
				if (TextUtils.equals(stoken, naccess_token)) {
					isguest = false;
					curruserinfo.setOpenid(openid);
					curruserinfo.setLoginName(String.format("%s:%s",
							"WB", openid));
					curruserinfo.setAccess_token(accesstoken);
					curruserinfo.setRefresh_token(refreshtoken);
					curruserinfo.setPassword(accesstoken);
					login(curractivity,curruserinfo.getLoginName(),
							accesstoken, isguest,true);
				} else {					
					platformAuthRequest(TntLoginType.SinaWeibo, openid,
							naccess_token,refreshtoken);
				}
			} catch (Exception e) {
				Logger.L.error("sina weibo auth deal with error:", e);
			}
		}

		@Override
		public void authSuccessful(com.sina.weibo.sdk.a.b_2 oauth2AccessToken) {
			onInitRequest();
			platformAuthRequest(TntLoginType.SinaWeibo, oauth2AccessToken.b(),
					oauth2AccessToken.c(),oauth2AccessToken.d());
		}
	};

	EnumTypeBLL metypebll = new EnumTypeBLL() {
		@Override
		public void onSuccessful() {
			if (mdver.getEnumVersion() > mlocaldv.getEnumVersion()) {
				HDecorationApplication curhdapp = HDecorationApplication
						.getInstance();
				mlocaldv.setEnumVersion(mdver.getEnumVersion());
				mdvbll.execute(new Object[]{curhdapp, mlocaldv});
			}
		}
	};

	public LoginBLL(){
		mpabll = new PlatformAuthBLL() {
			
			@Override
			public void platformAuthComplated(UserInfo resultuser,
					boolean isguest,PlatformAuthRequestEntity tpltypes) {
				try {
					if (tpltypes.getType() == TntLoginType.QQ) {
						resultuser.setOpenid(String.format("%s:%s",
								"QQ", tpltypes.getOpenid()));
						resultuser.setAccess_token(tpltypes.getToken());
						resultuser.setExpires_in(tpltypes.getExpires_in());
						resultuser.setPassword(tpltypes.getToken());
					} else if (tpltypes.getType() == TntLoginType.SinaWeibo) {
						resultuser.setOpenid(String.format("%s:%s",
								"WB", tpltypes.getOpenid()));
						resultuser.setAccess_token(tpltypes.getToken());
						resultuser.setPassword(tpltypes.getToken());
						resultuser.setRefresh_token(tpltypes.getRefreshToken());
					} else if (tpltypes.getType() == TntLoginType.WeChat){
						resultuser.setOpenid(String.format("%s:%s",
								"WX", tpltypes.getOpenid()));
						resultuser.setAccess_token(tpltypes.getToken());
						resultuser.setPassword(tpltypes.getToken());
						resultuser.setRefresh_token(tpltypes.getRefreshToken());
					}				
					curruserinfo = resultuser;
					// A first login or a missing phone number routes the user to RegCheckCode,
					// with the originating platform as an ordinal in the bundle, and ends this
					// attempt without a login request.
					if (resultuser.getIsfirst() == 1|| TextUtils.isEmpty(resultuser.getPhone())) {
						Bundle curbud=new Bundle();
						if (tpltypes.getType() == TntLoginType.QQ) {
							curbud.putInt("REG_CHECK_CODE_START_TYPES",
									RequestCodes.FromQQStartRegCheckCode
											.ordinal());
						} else if(tpltypes.getType() == TntLoginType.SinaWeibo){
							curbud.putInt("REG_CHECK_CODE_START_TYPES",
									RequestCodes.FromSinaWBStartRegCheckCode
											.ordinal());
						}
						else if(tpltypes.getType() == TntLoginType.WeChat){
							curbud.putInt("REG_CHECK_CODE_START_TYPES",
									RequestCodes.FromWXStartRegCheckCode
											.ordinal());
						}
						RedirectUtils.startActivity(curractivity, RegCheckCode.class, curbud);
					
						onAuthFinally(StatusCodeEnum.NONE);
					} else {
						login(curractivity,resultuser.getOpenid(),
								resultuser.getPassword(), isguest,true);
					}
				} catch (Exception e) {
					onAuthFinally(StatusCodeEnum.NONE);
					Logger.L.error(
							"third platform auth complate deal with error:", e);
				}
			}
		};
	}
	/**
	 * Hook for subclasses, called on mhandler's thread after a successful login with the stored
	 * user and whether it was a guest.
	 */
	public void onAuthComplate(UserInfo userinfo,boolean loginflag){
		
	}
	
	/**
	 * Hook called just before a network request or platform auth begins.
	 */
	public void onInitRequest(){
		
	}
	
	/**
	 * Hook called when an attempt ends without reaching onAuthComplate, or once the SDK takes
	 * over; NONE is used for every outcome except a rejected account password.
	 */
	public void onAuthFinally(StatusCodeEnum statuscode){
		
	}
	
	/**
	 * Forward the host Activity's onActivityResult here so the Weibo SDK can finish its
	 * authorisation.
	 */
	public void sinaWbActivityResult(int requestCode, int resultCode, Intent data){
		msinawbaccess.onActivityResult(requestCode, resultCode, data);
	}
	
	public void txActivityResult(int requestCode, int resultCode, Intent data){
		qqAccess.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * With no QQ app id yet, parameters are fetched first and completeMatch resumes through
	 * thirdAutoAuth; otherwise the SDK is started with the stored openid, token and expiry.
	 * onAuthFinally is called before auth because the SDK now owns the flow.
	 */
	public void txLogin(Activity actinonty){
		try {
			curractivity=actinonty;
			HDecorationApplication curhdapp = HDecorationApplication
					.getInstance();			
			String txaid = curhdapp.getHDParams().getTXAID();
			if (TextUtils.isEmpty(txaid)) {
				onInitRequest();
				reqpbll.getParames(curhdapp, curhdapp.getHDParams(), true,"","", true,TntLoginType.QQ);
			} else {				
				onAuthFinally(StatusCodeEnum.NONE);
				// A local variable shadowing the field, so the saved user in the application is
				// read and curruserinfo is left unchanged.
				UserInfo curruserinfo = curhdapp.getUInfo();
				qqAccess.instance(actinonty,txaid);
				qqAccess.auth(actinonty,curruserinfo.getOpenid(), curruserinfo.getAccess_token(),curruserinfo.getExpires_in());
			}
		} catch (Exception e) {
			onAuthFinally(StatusCodeEnum.NONE);
			Logger.L.error("tx login request error:",e);
		}
	}
	
	public void sinaWbLogin(Activity actinonty){
		try {
			curractivity=actinonty;
			HDecorationApplication curhdapp = HDecorationApplication
					.getInstance();
			String appkey = curhdapp.getHDParams().getSinaWBAK();
			if (TextUtils.isEmpty(appkey)) {
				onInitRequest();
				reqpbll.getParames(curhdapp, curhdapp.getHDParams(), true, "","", true,TntLoginType.SinaWeibo);
			} else {
				String rediurl = curhdapp.getHDParams()
						.getSinaWBRUrl();
				// No onAuthFinally here, unlike QQ and WeChat, so the caller's progress state
				// stays until the Weibo callback completes.
				msinawbaccess.auth(actinonty,appkey, rediurl, "all");
			}
		} catch (Exception e) {
			onAuthFinally(StatusCodeEnum.NONE);
			Logger.L.error("sina weibo login request error:",e);
		}		
	}
	
	/**
	 * opid is sent as both uid and openid; any failure ends the attempt through
	 * onAuthFinally(NONE).
	 */
	final void platformAuthRequest(TntLoginType logintype, String opid,
			String accesstoken,String refreshtoken) {
		try {
			PlatformAuthRequestEntity platentity = new PlatformAuthRequestEntity();
			platentity.setToken(accesstoken);
			platentity.setUid(opid);
			platentity.setType(logintype);
			platentity.setOpenid(opid);
			platentity.setRefreshToken(refreshtoken);
			mpabll.auth(curractivity,platentity);
		} catch (Exception e) {
			onAuthFinally(StatusCodeEnum.NONE);
			Logger.L.error("platform auth request error:", e);
		}
	}
	
	final void requestComplate(String commresult){
		HDecorationApplication curapp = HDecorationApplication.getInstance();
		// Code 200 is success, CusError shows the server's moreInfo to the user, and anything else
		// is only logged; each failure ends with onAuthFinally(NONE).
		LoginInfo info=JsonUtils.parseT(commresult, LoginInfo.class);
		boolean success=info.getCode()==200;
		if(success){
			String userid=info.getData().getUser().getId();
			// the server's guest account has id 74
			if(TextUtils.equals(userid,"74")){
				isguest=true;
			}
			else{
				isguest=false;
			}
			curapp.setGuest(isguest);
			UserInfo curuserinfo=info.getData().getUser();
			// These setters copy fields from the previous curruserinfo onto the server's user
			// object before it replaces the field.
			curuserinfo.setOpenid(curruserinfo.getOpenid());
			curuserinfo.setLoginName(curruserinfo.getLoginName());
			curuserinfo.setAccess_token(curruserinfo.getAccess_token());
			curuserinfo.setExpires_in(curruserinfo.getExpires_in());
			curuserinfo.setRefresh_token(curruserinfo.getRefresh_token());
			curuserinfo.setPassword(curruserinfo.getPassword());
			curruserinfo=curuserinfo;
			// The user is saved to the application before the handler message, so onAuthComplate
			// sees it; login history is requested only for real accounts.
			curapp.setUInfo(curruserinfo);
			new CacheDataUpdateTask().execute(info.getData().getTableVersion());
			mhandler.obtainMessage(LOGIN_COMPLETE_FLAG).sendToTarget();
			if(!isguest){
				mlservice.requestLoginHistory(curapp,curruserinfo.getId(), curapp.getBLEntity());
			}
		}
		else if(info.getCode()==ConstantUtils.CusError){
			onAuthFinally(StatusCodeEnum.NONE);
			ToastUtils.showLong(curapp,info.getMoreInfo());
		}
		else {
			onAuthFinally(StatusCodeEnum.NONE);
			Logger.L.error(info.getMessage());
		}
	}
	
	final void thirdAutoAuth(String uname,String upwd,boolean fromlogin,
			TntLoginType tpltypes) {
		try {
			HDecorationApplication curapp = HDecorationApplication
					.getInstance();
			// fromlogin true starts a fresh SDK authorisation for the chosen platform. Otherwise
			// uname is a saved "PREFIX:value" login, and the session is refreshed silently.
			if (fromlogin) {
				if (tpltypes==TntLoginType.SinaWeibo) {
					String appkey = curapp.getHDParams().getSinaWBAK();
					String redirect = curapp.getHDParams()
							.getSinaWBRUrl();
					msinawbaccess.auth(curractivity,appkey, redirect, "all");
				} else if(tpltypes==TntLoginType.QQ){
					UserInfo curuinfo= curapp.getUInfo();
					qqAccess.instance(curractivity,curapp.getHDParams().getTXAID());
					qqAccess.auth(curractivity,curuinfo.getOpenid(), curuinfo.getAccess_token(),curuinfo.getExpires_in());
				} else if(tpltypes==TntLoginType.WeChat){
					wxLogin(curractivity);
				}
			} else {
				
				// Example: "WX:abc" gives platform "wx" and token "abc". A name without a colon
				// makes index 1 throw, which is caught and ends with onAuthFinally(NONE).
				String[] uinfotoken = uname.split(":");
				String tpalat = uinfotoken[0].toLowerCase().trim();
				String token = uinfotoken[1].trim();
				if (TextUtils.equals(tpalat,
						"WX".toLowerCase())) {	
					mwxaccess.getAccessTokenByRefreshToken(
							curapp.getHttpClient(), curapp,
							curapp.getHDParams().getWXAID(),
							curapp.getUInfo().getRefresh_token(), token);
				} else if (TextUtils.equals(tpalat,
						"QQ".toLowerCase())) {
					 qqAccess.checkLogin(curractivity,curapp.getHDParams().getTXAID(),token,curapp.getUInfo().getAccess_token(),curapp.getUInfo().getExpires_in());				
				}else if (TextUtils.equals(tpalat,
						"WB".toLowerCase())) {
					String appkey = curapp.getHDParams().getSinaWBAK();
					String secret = curapp.getHDParams().getSinaWBAS();
					String redirect_url = curapp.getHDParams()
							.getSinaWBRUrl();
					msinawbaccess.checkAuth(curapp.getHttpClient(),curractivity, appkey, secret, redirect_url,curapp.getUInfo().getRefresh_token());
				}
			}
		} catch (Exception e) {
			onAuthFinally(StatusCodeEnum.NONE);
			Logger.L.error("third auto auth error:", e);
		}
	}

	public void wxLogin(Activity actinonty) {
		try {
			curractivity=actinonty;
			HDecorationApplication curhdapp = HDecorationApplication
					.getInstance();			
			String wxaid = curhdapp.getHDParams()
					.getWXAID();
			// Same parameter-first pattern as txLogin; once the id is known, auth starts only when
			// getWxApi().b() is true and c() is true, otherwise a toast is shown and nothing more
			// happens.
			if (TextUtils.isEmpty(wxaid)) {
				onInitRequest();
				reqpbll.getParames(curhdapp, curhdapp.getHDParams(), true, "","", true,TntLoginType.WeChat);
			} else {
				onAuthFinally(StatusCodeEnum.NONE);
				mwxaccess.inistance(actinonty,wxaid);
				if (!mwxaccess.getWxApi().b()) {
					ToastUtils.showLong(actinonty,R.string.not_find_we_chat);
				} else if (mwxaccess.getWxApi().c()) {
					mwxaccess.auth(actinonty,wxaid);
				} else {
					ToastUtils.showLong(actinonty,R.string.no_support_login);
				}	
			}
		} catch (Exception e) {
			onAuthFinally(StatusCodeEnum.NONE);
			Logger.L.error("wx login request error:", e);
		}
	}
	
	/**
	 * Guests get "guest:" plus an integer from a Random seeded with 9999999. Otherwise the name is
	 * tagged by the first rule it matches, in order phone, email, nickname: "bob" matching neither
	 * of the first two becomes "NICK:bob".
	 */
	private String uNameHandler(String uname,boolean isguest) {
		if(isguest){
			String uNameStr =String.format("%s:%s", "guest",String.valueOf(new Random(9999999).nextInt()));
			return uNameStr;
		}
		else if (ValidUtils.valid(RuleParams.Phone.getValue(), uname)) {
			uname = String.format("%s:%s", "TEL", uname);
		} else if (ValidUtils.valid(RuleParams.Email.getValue(), uname)) {
			uname = String.format("%s:%s", "EMAIL", uname);
		} else {
			uname = String.format("%s:%s", "NICK", uname);
		}
		
		return uname;
	}
	
	/**
	 * Returns true only for the account prefixes TEL, EMAIL and NICK, so "WX:abc" is false. A name
	 * with no colon makes substring(0, -1) throw StringIndexOutOfBoundsException.
	 */
	public boolean isPlatformAccount(String uname) {		
		String uinfo = uname.substring(0, uname.indexOf(":"));
		if (TextUtils.equals(uinfo, "TEL")
				|| TextUtils.equals(uinfo, "EMAIL")
				|| TextUtils.equals(uinfo, "NICK"))
			return true;
		return false;
	}

	/**
	 * A non-guest needs a non-empty name and password, else it returns without calling any hook. A
	 * third-party name such as "WX:abc" that is not from a platform callback is refreshed through
	 * thirdAutoAuth, after loading parameters first if their id is empty.
	 */
	public void login(Activity currentactinonty,String username, String password,boolean loginisguest,boolean fromplatformLog) {
		try {
			HDecorationApplication curapp = HDecorationApplication
					.getInstance();
			curractivity=currentactinonty;		
			isguest=loginisguest;
			if(!isguest){
				if(TextUtils.isEmpty(username)||TextUtils.isEmpty(password))
					return;
				if(username.contains(":")){		
					if(!isPlatformAccount(username)&&!fromplatformLog){
						if(TextUtils.isEmpty(curapp.getHDParams().getId())){
							reqpbll.getParames(curapp, curapp.getHDParams(), true, username, password,false,TntLoginType.None);
							return;
						}	
						thirdAutoAuth(username, password,false,TntLoginType.None);
						return;
					}
				}		
				else{
					// A plain name gets its TEL, EMAIL or NICK prefix here; names that already
					// contain a colon are sent unchanged.
					username = uNameHandler(username.trim(),loginisguest);
				}	
			}	
			else{
				username = uNameHandler(username.trim(),loginisguest);				
			}
			
			RequestParams requestParams = new RequestParams();
			requestParams.put("u", username);
			// The password sent: "guest" for guests, the raw token for third-party names, and the
			// MD5 of the trimmed password for TEL, EMAIL and NICK accounts.
			if(isguest){
				requestParams.put("p", "guest");	
			}
			else if(username.contains(":")&&!isPlatformAccount(username)){
				requestParams.put("p", password.trim());	
			}
			else{		
				if(!TextUtils.isEmpty(username)){
					curruserinfo.setLoginName(username);	
				}
				if(!TextUtils.isEmpty(password)){
					curruserinfo.setPassword(password);
				}				
				requestParams.put("p",MD5Tools.toMD5(password.trim()));				
			}			
			// The prefix before the colon, for example "TEL", is passed to requestLogin; onError
			// matches its methodname against the WX, WB and QQ prefixes.
			String uinfotoken=(!TextUtils.isEmpty(username)&&username.indexOf(":") >= 0 ) ? (username
					.substring(0, username.indexOf(":"))):"";
			mlservice.requestLogin(curapp, requestParams,uinfotoken);
			// Guests fetch app parameters after the login request; with thinauth false and isguest
			// true, completeMatch then only stores them.
			if(isguest){
				reqpbll.getParames(curapp, curapp.getHDParams(), false, "", "",false,TntLoginType.None);
			}
		} catch (Exception e) {
			onAuthFinally(StatusCodeEnum.NONE);
			Logger.L.error("login request error:", e);
		}

	}
}
