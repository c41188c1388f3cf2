/*
 * Common base for the API service classes. It decides whether a request needs a signed-in user,
 * sends it through the application's HTTP client, and turns the HttpUtils completion and error
 * callbacks into the onSuccessful, onFailure and onFinally hooks that subclasses override. The key
 * string passed to the request methods is what subclasses compare with ApiURLs keys in
 * onSuccessful to tell responses apart. A guest asking for an auth-only address gets a re-login
 * broadcast, and no request is sent.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.HttpUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.menus.ApiURLs;

import java.util.Arrays;

import org.apache.http.Header;
import org.apache.http.params.BasicHttpParams;

/**
 * 
 * @ClassName: BaseService.java 
 * @Description: 服务端接口请求父类
 *
 */
public abstract class BaseService extends HttpUtils {

	/**
	* 不需要验证但需要验证授权的url,给数组填充扩展标识
	*/
	private String[] extraAuthUrlKeys = new String[] { ApiURLs.LuckyUrl.getKey(),
			ApiURLs.InvitationPoliteUrl.getKey(),ApiURLs.CardListUrl.getKey()};

	public void startRequest(Context context, String url, RequestParams params, String key,Object keyValue) {
		// keyValue goes out as the request parameter "key". Subclasses read the key field of the
		// parsed response and pass it to their hooks as the request key.
		params.put("key", keyValue);
		BaseApplication currapp = BaseApplication.getInstance();
		if (isNeedAuth(url, key)) {
			// The request is dropped here, not queued, so the caller gets none of the completion
			// or error hooks.
			if (currapp.isGuest()) {
				openAuthLogin(currapp);
			} else {
				didPostRequestObject(currapp.getHttpClient(), context, key,
						url, params);
			}
		} else {
			didPostRequestObject(currapp.getHttpClient(), context, key, url,
					params);
		}
	}

	public void startRequest(Context context, String url, RequestParams params,
			String key) {
		// Overloads without a keyValue send an empty "key", and those without params start from a
		// new RequestParams.
		startRequest(context, url, params, key,"");
	}

	public void startRequest(Context context, String url, String key, Object keyValue) {
		startRequest(context, url, new RequestParams(), key, keyValue);
	}

	public void startRequest(Context context, String url, String key) {
		startRequest(context, url, new RequestParams(), key, "");
	}
	
	public String startGetRequest(Context context, String url,BasicHttpParams params){
		BaseApplication currapp = BaseApplication.getInstance();
		// This overload skips both the auth check and the "key" parameter, and returns whatever
		// didGetRequestObject returns.
		return didGetRequestObject(currapp.getHttpClient(), context, url, params);
	}
	
	public String startGetRequest(Context context,String url){
		BasicHttpParams params=new BasicHttpParams();
		return startGetRequest(context, url, params);
	}

	public void startGetRequest(Context context, String url, RequestParams params, String key,Object keyValue) {
		params.put("key", keyValue);
		BaseApplication currapp = BaseApplication.getInstance();
		// Same auth gate as the POST path, only dispatched through didGetRequestObject.
		if (isNeedAuth(url, key)) {
			if (currapp.isGuest()) {
				openAuthLogin(currapp);
			} else {
				didGetRequestObject(currapp.getHttpClient(), context, key,
						url, params);
			}
		} else {
			didGetRequestObject(currapp.getHttpClient(), context, key, url,
					params);
		}
	}

	public void startGetRequest(Context context, String url, RequestParams params,
			String key) {
		startGetRequest(context, url, params, key,"");
	}

	public void startGetRequest(Context context, String url, String key, Object keyValue) {
		startGetRequest(context, url, new RequestParams(), key, keyValue);
	}

	public void startGetRequest(Context context, String url, String key) {
		startGetRequest(context, url, new RequestParams(), key, "");
	}

	/**
	 * 请求成功监听函数
	 */
	protected void onSuccessful(String key, String result) {

	}
	
	/**
	 * 请求成功监听函数
	 */
	protected void onSuccessful(String key, String result,byte[] responseBody) {

	}

	/**
	 * 请求失败
	 */
	protected void onFailure() {

	}

	/*
	   * finally func
	   */
	protected void onFinally() {

	}

	/**
	 * 接口请求成功
	 */
	@Override
	protected void onCompleted(String key, String result) {
		try {
			// A null or empty body calls neither onSuccessful nor onFailure, but the return still
			// runs the finally block, so onFinally fires.
			if (TextUtils.isEmpty(result))
				return;
			onSuccessful(key, result);
		} catch (Exception e) {
			// Exceptions thrown by a subclass's onSuccessful, such as a parse failure or missing
			// data, land here, so onFailure also serves as the parse-error hook.
			onFailure();
			Logger.L.error("parsing http request error:", e);
		} finally {
			onFinally();
		}
	}

	/**
	 * 接口请求出错
	 */
	@Override
	protected void onError(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		// Unlike in onCompleted, onFinally runs before onFailure here.
		onFinally();
		onFailure();
		// The match is case-insensitive. A message such as "Connection refused" lowercases to
		// contain "refuse" and shows the server-busy toast; other errors are only logged.
		if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())
				&& (throwable.getMessage().toLowerCase().indexOf("refuse") >= 0 || throwable
						.getMessage().toLowerCase().indexOf("not found") >= 0)) {
			ToastUtils.showLong(BaseApplication.getInstance(),
					R.string.server_busy_again);
		}
		Logger.L.error(responseString, throwable);
	}

	/**
	 * 接口请求结束
	 */
	@Override
	protected void onReqFinish() {
		onFinally();
	}

	/**
	 * 是否为需要验证授权的地址（扩展标识或路径中含授权服务名）
	 */
	private boolean isNeedAuth(String url, String authService, String key) {
		// Keys listed in extraAuthUrlKeys need a signed-in user even when their path has no auth
		// segment.
		if (Arrays.asList(extraAuthUrlKeys).contains(key)) {
			return true;
		}
		return ValidUtils.valid(String.format("(.*/%s/.*)", authService), url);
	}

	/**
	 * 是否为需要验证登陆的地址
	 */
	private boolean isNeedAuth(String url, String key) {
		// 直接写auth服务类路径.
		return this.isNeedAuth(url, "auth", key);
	}

	/**
	 * 用于业务模块认证失败时处理
	 */
	private void openAuthLogin(BaseApplication application) {
		// Marks the login window as opened on the application, then broadcasts the re-auth action
		// and display flags through RedirectUtils.
		application.setOpenedLoginWindow(true);
		Bundle params = new Bundle();
		params.putString("RE_AUTH_ACTION_KEY",
				ReceiverActions.ReAuthAction.getValue());
		// 显示后退按钮
		params.putBoolean("BACK_BUTTON_VISIBLE_FLAG", true);
		params.putBoolean("IS_NEED_AUTHLOAD_FLAG", true);
		params.putBoolean("RE_AUTH_CHECK_FLAG", true);
		RedirectUtils.sendBroadcast(application.getApplicationContext(), params);
	}

}
