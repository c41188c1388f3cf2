/*
 * Covers phone registration checks: whether a number is usable, sending a code to a phone,
 * checking a code, and checking a code with a user id. Each request method builds its own
 * RequestParams and skips the request entirely when the phone is empty (and, for the code check,
 * the code), so no callback or toast follows. onSuccessful matches the reply's request key,
 * forwards the integer result of a 200 reply to the matching callback, and otherwise shows
 * moreInfo as a long toast.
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
 * @category 注册 和 验证 服务
 */
public class RegisterAndCheckService extends BaseService{
	/**
	 * 获取服务器返回结果
	 * @param result 结果
	 */
	public void onRegisterValidPhoneSuccessful(int result) {

	}
	/**
	 * 获取服务器返回结果
	 * @param result
	 */
	public void onCheckValidCodeSuccessful(int result) {

	}
	/**
	 * 查询手机号是否可用
	 * @param context
	 * @param phone 手机号
	 */
	public void requestRegisterValidPhone(Context context,String phone) {
		if(!TextUtils.isEmpty(phone)){
			String apiUrl = ApiURLs.RegisterValidPhone.getValue();
			String requestKey = ApiURLs.RegisterValidPhone.getKey();

			RequestParams pm = new RequestParams();
			// The number is sent under the parameter name "phone"; all four requests here use that
			// same name.
			pm.put("phone", phone);
			startRequest(context, apiUrl, pm,requestKey);
		}
	}
	/**
	 * 发送验证码有效提交
	 * @param context
	 * @param phone 手机号
	 * @param code 验证码
	 */
	public void requestCheckValidCode(Context context, String phone, String code) {
		// Both values must be non-empty; if either is missing the method returns silently.
		if(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)){
			String apiUrl = ApiURLs.CheckValidCode.getValue();
			String requestKey = ApiURLs.CheckValidCode.getKey();

			RequestParams pm = new RequestParams();
			pm.put("phone", phone);
			pm.put("code", code);
			startRequest(context, apiUrl, pm,requestKey);
		}
	}
	/**
	 * 获取手机验证码
	 * @param context
	 */
	public void requestGetPhoneCode(Context context,String phone) {
		if(!TextUtils.isEmpty(phone)){
			String apiUrl = ApiURLs.GetPhoneCode.getValue();
			String requestKey = ApiURLs.GetPhoneCode.getKey();
			
			RequestParams pm = new RequestParams();
			pm.put("phone", phone);
			startRequest(context, apiUrl, pm,requestKey);
		}
	}
	
	/**
	 * 获取服务器返回结果
	 * @param result 结果
	 */
	public void onCheckPhoneCodeSuccessful(int result) {

		
	}
	/**
	 * 查询手机号及验证码是否可用
	 * @param context
	 * @param phone 手机号
	 */
	public void requestCheckPhoneCode(Context context,String phone,String code,String userId) {
		// Only phone is checked here; code and userId are put exactly as given.
		if(!TextUtils.isEmpty(phone)){
			String apiUrl = ApiURLs.CheckPhoneCode.getValue();
			String requestKey = ApiURLs.CheckPhoneCode.getKey();
			
			RequestParams pm = new RequestParams();
			pm.put("phone", phone);
			pm.put("code", code);
			pm.put("userId", userId);
			
			startRequest(context, apiUrl, pm,requestKey);
		}
	}
	@Override
	public void onSuccessful(String requestKey, String result) {
		if(TextUtils.equals(requestKey, ApiURLs.RegisterValidPhone.getKey())){
			ResultEntity res = JsonUtils.parseT(result, ResultEntity.class);
			// 200 is the success code in every branch, and the int result is passed on unchanged,
			// leaving its meaning to the overriding callback.
			if(res.getCode() == 200){
				onRegisterValidPhoneSuccessful(res.getData().getResult());
			}else{
				ToastUtils.showLong(HDecorationApplication.getInstance(), res.getMoreInfo());
			}
		}else if(TextUtils.equals(requestKey, ApiURLs.CheckValidCode.getKey())){
			ResultEntity r = JsonUtils.parseT(result, ResultEntity.class);
			if(r.getCode() == 200){
				onCheckValidCodeSuccessful(r.getData().getResult());
			}else{
				ToastUtils.showLong(HDecorationApplication.getInstance(), r.getMoreInfo());
			}
		}else if(TextUtils.equals(requestKey, ApiURLs.GetPhoneCode.getKey())){
			ResultEntity resultObj = JsonUtils.parseT(result, ResultEntity.class);
			// Getting a phone code has no success callback; only a non-200 reply is shown.
			if(resultObj.getCode() != 200){
				ToastUtils.showLong(HDecorationApplication.getInstance(), resultObj.getMoreInfo());
			}
		}else if(TextUtils.equals(requestKey, ApiURLs.CheckPhoneCode.getKey())){
			ResultEntity resultObj = JsonUtils.parseT(result, ResultEntity.class);
			if(resultObj.getCode() == 200){
				onCheckPhoneCodeSuccessful(resultObj.getData().getResult());
			}else{
				ToastUtils.showLong(HDecorationApplication.getInstance(), resultObj.getMoreInfo());
			}
		}
	}
}
