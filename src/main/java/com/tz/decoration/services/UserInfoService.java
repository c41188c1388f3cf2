/*
 * Sends nickname-availability and profile-update requests through BaseService and dispatches the
 * replies by their flag. Each request carries its endpoint key, which onSuccessful compares
 * against to choose a branch, and a 200 code calls an empty hook for subclasses to override. The
 * two branches differ on failure: the nickname check only logs, while the update shows the
 * CusError message as a toast and logs any other code.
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
 * Description: 更新用户信息相关接口
 *
 */
public class UserInfoService extends BaseService {
	
	//region override method
	
	@Override
	public void onSuccessful(String flag, String response) {
		
		if (TextUtils.equals(flag, ApiURLs.NickValid.getKey())) {
			ResultEntity reent = JsonUtils.parseT(response, ResultEntity.class);
			// The int result from the reply's data is handed to the hook unchanged; a CusError
			// code is logged here rather than shown as a toast.
			if (reent.getCode() == 200)
				onValidNickRepeatSuccessful(reent.getData().getResult());
			else
				Logger.L.error(reent.getMessage());
		} else if (TextUtils.equals(flag, ApiURLs.UpdateUserInfo.getKey())) {
			ResultEntity reent = JsonUtils.parseT(response, ResultEntity.class);
			if (reent.getCode() == 200)
				onUserInfoUpdateSuccessful();
			else if (reent.getCode() == ConstantUtils.CusError)
				ToastUtils.showLong(HDecorationApplication.getInstance(), reent.getMoreInfo());
			else
				Logger.L.error(reent.getMoreInfo(), reent.getMessage());
		}
	}	
	
	//endregion
	
	//region interface method
	
		/**
		 * 验证昵称是否重复
		 * @param context
		 * @param name
		 */
		public void validNickRequest(Context context, String name) {
			// A null or empty name skips the request, so no callback fires.
			if (!TextUtils.isEmpty(name)) {
				String url = ApiURLs.NickValid.getValue();
				String flag = ApiURLs.NickValid.getKey();
				RequestParams params = new RequestParams();
				params.put("name", name);
				startRequest(context, url, params, flag);
			}
		}
		public void onValidNickRepeatSuccessful(int result) {
			
		}
		
		/**
		 * 更新用户资料
		 * @param context
		 * @param avatar
		 * @param name
		 * @param gender
		 */
		public void updateUserInfo(Context context, String avatar, String name, int gender) {
			// No field is checked here; avatar, name and gender are all sent as given.
			String url = ApiURLs.UpdateUserInfo.getValue();
			String flag = ApiURLs.UpdateUserInfo.getKey();
			RequestParams params = new RequestParams();
			params.put("avatar", avatar);
			params.put("name", name);
			params.put("gender", gender);
			startRequest(context, url, params, flag);
		}
		public void onUserInfoUpdateSuccessful() {
			
		}
	
	//endregion
}
