/*
 * Sends a logout request and calls the overridable onLogoutSuccessful hook only when the reply has
 * code 200 and its result flag is true.
 */
package com.tz.decoration.services;

import android.content.Context;

import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.ResultBoolEntity;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.services.BaseService;
import com.tz.hdbusiness.utils.HDecorationApplication;

/** 
 * 用户登出请求服务
 */
public class LogoutService extends BaseService {
	
	/**
	 * 登出完成事件
	 */
	public void onLogoutSuccessful() {
	}
	
	
	/**
	 * 请求登出
	 * 
	 * @param currcontext
	 */
	public void logout(Context currcontext) {
		startRequest(currcontext, ApiURLs.LogoutUrl.getValue(), 
				ApiURLs.LogoutUrl.getKey());
	}
	
	@Override
	public void onSuccessful(String key, String data) {
		// The request key is not checked here, so any successful reply delivered to this instance
		// is parsed as a logout result.
		ResultBoolEntity result = JsonUtils.parseT(data, ResultBoolEntity.class);
		if (result.getCode() == 200) {
			// Code 200 with a false result does nothing: no hook runs and no toast is shown.
			if (result.getData().isResult() == true)
				onLogoutSuccessful();
		}
		else
			ToastUtils.showLong(HDecorationApplication.getInstance(), result.getMoreInfo());
	}
}
