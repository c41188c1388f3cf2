/*
 * Asks the server to validate an email address. For a code-200 reply to that key, the integer
 * result is forwarded to the overridable onValidSuccessful hook. Other codes show the server's
 * message as a toast.
 */
package com.tz.decoration.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.ResultEntity;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.services.BaseService;
import com.tz.hdbusiness.utils.HDecorationApplication;

/** 
 * 邮箱有效性验证
 */
public class EmailValidService extends BaseService {

	/**
	 * 邮箱有效性验证完成事件
	 * 
	 * @param result 验证结果
	 */
	public void onValidSuccessful(int result) {
	}
	
	
	/**
	 * 请求邮箱验证
	 * 
	 * @param currcontext
	 * @param email
	 */
	public void requestList(Context currcontext, String email) {
		// A null or empty email sends no request, so neither the hook nor a toast follows.
		if (TextUtils.isEmpty(email) == false) {
			String requrl = ApiURLs.EmailValid.getValue();
			String reqkey = ApiURLs.EmailValid.getKey();
			
			RequestParams mparams = new RequestParams();
			// Sent as the email parameter exactly as given; no format check is made locally.
			mparams.put("email", email);
			
			startRequest(currcontext, requrl, mparams, reqkey);
		}
	}
	
	@Override
	public void onSuccessful(String requestkey, String data) {
		// Replies for other keys are ignored.
		if (TextUtils.equals(requestkey, ApiURLs.EmailValid.getKey()) == true) {
			ResultEntity result = JsonUtils.parseT(data, ResultEntity.class);
			if (result.getCode() == 200)
				onValidSuccessful(result.getData().getResult());
			else
				ToastUtils.showLong(
						HDecorationApplication.getInstance(), result.getMoreInfo());
		}
	}
}
