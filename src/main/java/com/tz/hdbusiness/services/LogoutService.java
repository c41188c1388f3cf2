/*
 * Sends a logout request with no parameters, and calls onLogoutSuccessful only when the reply code
 * is 200 and its boolean result is true.
 */
package com.tz.hdbusiness.services;

import android.content.Context;

import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.ResultBoolEntity;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.menus.ApiURLs;

public class LogoutService extends BaseService{
    public void onLogoutSuccessful(){};
    
    public void logout(Context context){
        startRequest(context, ApiURLs.LogoutUrl.getValue(), ApiURLs.LogoutUrl.getKey());
    }
    
    @Override
    public void onSuccessful(String url, String data) {
        ResultBoolEntity rentity = JsonUtils.parseT(data, ResultBoolEntity.class);
        //处理业务
        if (rentity.getCode() == 200) {
           // A code of 200 with a false result shows nothing and calls no hook.
           if(rentity.getData().isResult()){
               this.onLogoutSuccessful();
           }
        } else {
            ToastUtils.showLong(BaseApplication.getInstance(), rentity.getMoreInfo());
        }
    }
}
