/*
 * Handles the user's profile: checking whether a nickname is taken, fetching the user info, and
 * updating avatar, nickname and gender. Each request carries its own ApiURLs key. onSuccessful
 * uses that key to parse the reply into ResultEntity or UserInfoEntity and, on code 200, calls the
 * matching empty hook. Failed update and fetch requests are shown as long toasts, while a failed
 * nickname check is only logged with the reply's message.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.ResultEntity;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.commondata.beans.UserInfoEntity;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.menus.ApiURLs;

public class UserInfoService extends BaseService {
	/**
	 * 判断昵称是否重复--返回服务器结果
	 * @param result 结果
	 */
	public void onValidNickRepeatSuccessful(int result) {}
	
	/**
	 * 验证昵称是否被占用
	 * @param context
	 * @param nick 昵称
	 */
	public void validNickRequest(Context context,String nick) {
		// An empty nickname sends nothing, so onValidNickRepeatSuccessful is never called for it.
		if(!TextUtils.isEmpty(nick)){
			String apiUrl = ApiURLs.NickValid.getValue();
			String requestKey = ApiURLs.NickValid.getKey();
			
			RequestParams pm = new RequestParams();
			pm.put("name", nick);
			
			startRequest(context, apiUrl, pm,requestKey);
		}
	}

	/**
	 * 用户信息成功返回服务器结果
	 * @param userinfo 用户信息
	 */
	public void onGetUserInfoSuccessful(UserInfo userinfo) {}
	
	/**
	 * 获取用户信息
	 * @param context
	 */
	public void getUserInfo(Context context) {
			String apiUrl = ApiURLs.GetUserInfo.getValue();
			String requestKey = ApiURLs.GetUserInfo.getKey();
			
			// The request is sent with an empty params object; it has no fields of its own.
			RequestParams pm = new RequestParams();
			
			startRequest(context, apiUrl, pm,requestKey);

	}
	
	/**
	 * 用户信息更新成功
	 */
	public void onUserInfoUpdateSuccessful(){}
	
	/**
	 * 更新用户信息
	 * @param context
	 * @param photo 头像地址
	 * @param name 昵称
	 * @param gender 性别
	 */
	public void updateUserInfo(Context context,String photo,String name,int gender) {
			String apiUrl = ApiURLs.UpdateUserInfo.getValue();
			String requestKey = ApiURLs.UpdateUserInfo.getKey();
			
			RequestParams pm = new RequestParams();
			pm.put("avatar", photo);
			pm.put("name", name);
			// gender is sent as an int; photo and name are put without the emptiness check the
			// nickname request uses.
			pm.put("gender", gender);
			startRequest(context, apiUrl, pm,requestKey);
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccessful(String requestKey, String result) {
		if(TextUtils.equals(requestKey, ApiURLs.NickValid.getKey())){
			ResultEntity rentity = JsonUtils.parseT(result, ResultEntity.class);
			if(rentity.getCode() == 200){
				onValidNickRepeatSuccessful(rentity.getData().getResult());
			}else{
				// This logs getMessage instead of showing moreInfo, so the user sees nothing when
				// the check fails.
				Logger.L.error(rentity.getMessage());
			}
		}else if(TextUtils.equals(requestKey, ApiURLs.UpdateUserInfo.getKey())){
			ResultEntity entity = JsonUtils.parseT(result, ResultEntity.class);
			if(entity.getCode() == 200){
				onUserInfoUpdateSuccessful();
			}else{
				ToastUtils.showLong(BaseApplication.getInstance(), entity.getMoreInfo());
			}
		}else if(TextUtils.equals(requestKey, ApiURLs.GetUserInfo.getKey())){
			UserInfoEntity info = JsonUtils.parseT(result, UserInfoEntity.class);
			if(info.getCode() == 200){
				onGetUserInfoSuccessful(info.getData().getUserInfo());
			}else{
				ToastUtils.showLong(BaseApplication.getInstance(), info.getMoreInfo());
			}
		}
	}

}
