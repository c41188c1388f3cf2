/*
 * Requests the permissions for using invite codes. For a code-200 reply to that key, the roles
 * string is passed to the overridable onRequestComplated hook. Other codes show the server's
 * message as a long toast.
 */
package com.tz.decoration.services;

import android.content.Context;
import android.text.TextUtils;

import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.InviteCodeEntity;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.services.BaseService;
import com.tz.hdbusiness.utils.HDecorationApplication;

/** 
 * 激活码使用权限获取服务
 */
public class InviteCodeService extends BaseService {
	
	/**
	 * 请求处理完成事件
	 * 
	 * @param roles 激活码使用权限
	 */
	public void onRequestComplated(String roles) {
	}
	
	
	/**
	 * 请求使用权限
	 * 
	 * @param currcontext
	 */
	public void requestAmountRoles(Context currcontext) {
		// Sent without parameters; the AmountRolesUrl key is what onSuccessful checks to recognise
		// the reply.
		startRequest(currcontext, ApiURLs.AmountRolesUrl.getValue(), 
				ApiURLs.AmountRolesUrl.getKey());
	}
	
	@Override
	public void onSuccessful(String key, String data) {
		if (TextUtils.equals(key, ApiURLs.AmountRolesUrl.getKey()) == true) {
			InviteCodeEntity result = JsonUtils.parseT(data, InviteCodeEntity.class);
			if (result.getCode() == 200)
				onRequestComplated(result.getData().getAmountRoles());
			else
				ToastUtils.showLong(HDecorationApplication.getInstance(), result.getMoreInfo());
		}
	}
}
