/*
 * Sends registration and phone-verification requests through BaseService and turns their JSON
 * replies into callbacks. Each request method checks its inputs, builds RequestParams and passes
 * the endpoint's URL and key to startRequest. That key comes back as the flag in onSuccessful,
 * which picks the matching branch. A 200 code leads to an empty hook for subclasses to override,
 * ConstantUtils.CusError shows the server's moreInfo as a long toast, and any other code is
 * logged. GetPhoneCode has no success hook, so only its failures surface.
 */
package com.tz.decoration.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.HDecorationApplication;
import com.tz.decoration.beans.ResultEntity;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.menus.ApiURLs;
import com.tz.decoration.utils.ConstantUtils;

/**
 * Description: 注册﹑验证相关接口
 */
public class RegisterAndCheckService extends BaseService {
	
	//region override method
	
	@Override
	public void onSuccessful(String flag, String response) {
		
		// Flags are matched with TextUtils.equals, so a flag that fits no key falls through every
		// branch and produces no output.
		if (TextUtils.equals(flag, ApiURLs.RegisterValidPhone.getKey())) {
			ResultEntity reent = JsonUtils.parseT(response, ResultEntity.class);
			// getData().getResult() is read only on the 200 path, and its int is passed to the
			// hook unchanged.
			if (reent.getCode() == 200)
				onRegisterValidPhoneSuccessful(reent.getData().getResult());
			else if (reent.getCode() == ConstantUtils.CusError)
				ToastUtils.showLong(HDecorationApplication.getInstance(), reent.getMoreInfo());
			else
				Logger.L.error(reent.getMessage());
		} else if (TextUtils.equals(flag, ApiURLs.CheckValidCode.getKey())) {
			ResultEntity reent = JsonUtils.parseT(response, ResultEntity.class);
			if (reent.getCode() == 200)
				onCheckValidCodeSuccessful(reent.getData().getResult());
			else if (reent.getCode() == ConstantUtils.CusError)
				ToastUtils.showLong(HDecorationApplication.getInstance(), reent.getMoreInfo());
			else
				Logger.L.error(reent.getMessage());
		} else if (TextUtils.equals(flag, ApiURLs.GetPhoneCode.getKey())) {
			ResultEntity reent = JsonUtils.parseT(response, ResultEntity.class);
			// A successful code-send reply is dropped here, so callers learn only of failures,
			// through the toast or the log.
			if (reent.getCode() != 200) {
				if (reent.getCode() == ConstantUtils.CusError)
					ToastUtils.showLong(HDecorationApplication.getInstance(), reent.getMoreInfo());
				else
					Logger.L.error(reent.getMessage());
			}
		} else if (TextUtils.equals(flag, ApiURLs.CheckPhoneCode.getKey())) {
			ResultEntity reent = JsonUtils.parseT(response, ResultEntity.class);
			if (reent.getCode() == 200)
				onCheckPhoneCodeSuccessful(reent.getData().getResult());
			else if (reent.getCode() == ConstantUtils.CusError)
				ToastUtils.showLong(HDecorationApplication.getInstance(), reent.getMoreInfo());
			else
				Logger.L.error(reent.getMessage());
		}
	}	
	
	//endregion
	
	//region interface method
	
	/**
	 * 校验手机号码是否存在
	 * @param context
	 * @param phone
	 */
	public void requestRegisterValidPhone(Context context, String phone) {
		// A null or empty phone sends nothing, so no callback follows.
		if (!TextUtils.isEmpty(phone)) {
			String url = ApiURLs.RegisterValidPhone.getValue();
			String flag = ApiURLs.RegisterValidPhone.getKey();
			RequestParams params = new RequestParams();
			params.put("phone", phone);
			startRequest(context, url, params, flag);
		}
	}
	/**
	 * Callers override this to receive the check result; the base does nothing.
	 */
	public void onRegisterValidPhoneSuccessful(int result) {
		
	}
	
	/**
	 * 验证码校验
	 * @param context
	 * @param phone
	 * @param code
	 */
	public void requestCheckValidCode(Context context, String phone, String code) {
		// Both phone and code must be non-empty, otherwise no request is made.
		if (!TextUtils.isEmpty(phone)
				&& !TextUtils.isEmpty(code)) {
			String url = ApiURLs.CheckValidCode.getValue();
			String flag = ApiURLs.CheckValidCode.getKey();
			RequestParams params = new RequestParams();
			params.put("phone", phone);
			params.put("code", code);
			startRequest(context, url, params, flag);
		}
	}
	public void onCheckValidCodeSuccessful(int result) {
		
	}

	/**
	 * 更换手机号获取验证码
	 * @param context
	 * @param phone
	 */
	public void requestGetPhoneCode(Context context, String phone) {
		if (!TextUtils.isEmpty(phone)) {
			String url = ApiURLs.GetPhoneCode.getValue();
			String flag = ApiURLs.GetPhoneCode.getKey();
			RequestParams params = new RequestParams();
			params.put("phone", phone);
			startRequest(context, url, params, flag);
		}
	}
	
	/**
	 * 更换手机号验证码校验
	 * @param context
	 * @param phone
	 * @param code
	 * @param userId
	 */
	public void requestCheckPhoneCode(Context context, String phone, String code, String userId) {
		// Only phone is checked; code and userId go into the params as given, even when empty.
		if (!TextUtils.isEmpty(phone)) {
			String url = ApiURLs.CheckPhoneCode.getValue();
			String flag = ApiURLs.CheckPhoneCode.getKey();
			RequestParams params = new RequestParams();
			params.put("phone", phone);
			params.put("code", code);
			params.put("userId", userId);
			startRequest(context, url, params, flag);
		}
	}
	public void onCheckPhoneCodeSuccessful(int result) {
		
	}
	
	//endregion
}
