/*
 * Handles password recovery in two server steps. The first requests an SMS code for a phone
 * number; the second resets the password with that phone, code and new password. Each step posts
 * only when its inputs are non-empty. onSuccessful then passes the server's int result to the
 * matching hook, or toasts the server's message.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.ResultEntity;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.utils.HDecorationApplication;

/**
 * @ClassName: FindPasswordService
 * @Description: 找回密码服务类
 */
public class FindPasswordService extends BaseService {
	
	/**
	 * 获取手机验证码成功
	 * @param result
	 */
	public void onGetPhoneValidCodeSuccessful(int result){
		
	}
	
	/**
	 * 重设置新密码成功
	 * @param result
	 */
	public void onResetNewPasswordSuccessful(int result){
		
	}
	
	/**
	 * 获取手机验证码
	 * @param context
	 * @param phone
	 */
	public void getPhoneValidCode(Context context,String phone){
		// A null or empty phone sends nothing and calls no hook, so this class gives the caller no
		// feedback in that case.
		if(!TextUtils.isEmpty(phone)){
			String url = ApiURLs.FindPassrodForGetPhoneValidCodeUrl.getValue();
			String urlkey = ApiURLs.FindPassrodForGetPhoneValidCodeUrl.getKey();
			RequestParams params = new RequestParams();
			params.put("phone", phone);
			startRequest(context, url, params, urlkey);
		}
	} 
	
	/**
	 * 重设置新密码
	 * @param context
	 * @param phone
	 * @param newpass
	 */
	public void resetNewPassword(Context context,String phone,String code,String newpass){
		// All three fields must be non-empty. For example, a blank code skips the request with no
		// callback or toast.
		if(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(newpass)){
			String url = ApiURLs.FindPasswordForResetNewPasswordUrl.getValue();
			String urlkey = ApiURLs.FindPasswordForResetNewPasswordUrl.getKey();
			RequestParams params = new RequestParams();
			params.put("phone", phone);
			params.put("code", code);
			params.put("newPassword", newpass);
			// Passes through BaseService's auth check like the other requests; sign-in is required
			// only for a listed extra key or an /auth/ path.
			startRequest(context, url, params, urlkey);
		}
	}
	
	/**
	 * 请求数据成功更新完成
	 */
	@Override
	public void onSuccessful(String key, String result){
		if(TextUtils.equals(key, ApiURLs.FindPassrodForGetPhoneValidCodeUrl.getKey())){//获取手机验证码
			ResultEntity rentity=JsonUtils.parseT(result, ResultEntity.class);
			// The hook receives the server's int result as it is; this class gives no meaning to
			// particular values.
			if(rentity.getCode()==200){
				onGetPhoneValidCodeSuccessful(rentity.getData().getResult());
			}else{
				// Toasts here use HDecorationApplication as the context, while the other services
				// use BaseApplication.
				ToastUtils.showLong(HDecorationApplication.getInstance(), rentity.getMoreInfo());
			}
		}else if(TextUtils.equals(key, ApiURLs.FindPasswordForResetNewPasswordUrl.getKey())){//重设置新密码
			ResultEntity rentity=JsonUtils.parseT(result, ResultEntity.class);
			if(rentity.getCode()==200){
				onResetNewPasswordSuccessful(rentity.getData().getResult());
			}else{
				ToastUtils.showLong(HDecorationApplication.getInstance(), rentity.getMoreInfo());
			}
		}
	}
	
}
