/*
 * Sends a new user registration request and passes the reply's numeric result to onValidSuccessful
 * when the reply code is 200.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.commondata.beans.ResultEntity;
import com.tz.hdbusiness.menus.ApiURLs;

public class NewUserRegisterService extends BaseService{
	public void requestList(Context context, RequestParams params){
		String key = ApiURLs.NewUserRegister.getKey();
		String url = ApiURLs.NewUserRegister.getValue();
		startRequest(context, url, params, key); 
	}
	public void onValidSuccessful(int result){}
	@Override
	public void onSuccessful(String subkey, String data) {
        // Replies for any other key are ignored.
        if(TextUtils.equals(subkey, ApiURLs.NewUserRegister.getKey())){
        	ResultEntity rentity = JsonUtils.parseT(data, ResultEntity.class);
            if (rentity.getCode() == 200) {
                //处理业务
            	onValidSuccessful(rentity.getData().getResult());
            } else {
                // A failed reply is only logged with its message; it is not shown to the user and
                // is not passed to any hook.
                Logger.L.error(rentity.getMessage());
            }
        }
	} 
}
