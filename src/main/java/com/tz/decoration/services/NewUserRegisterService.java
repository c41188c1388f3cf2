/*
 * Posts caller-built parameters to the new-user registration endpoint and, on code 200, reports
 * the server's int result through onValidSuccessful. It has no CusError branch, so every other
 * code, CusError included, is only logged by message, with no toast.
 */
package com.tz.decoration.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.beans.ResultEntity;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.menus.ApiURLs;

/**
 * 绑定新用户业务类
 */
public class NewUserRegisterService extends BaseService {

    /**
     * 注册成功
     * @param result
     */
    public void onValidSuccessful(int result){

    }

    /**
     * 请求绑定
     *
     * @param context
     * @param params
     */
    public void requestList(Context context, RequestParams params) {
        String path = ApiURLs.NewUserRegister.getValue();
        String iden = ApiURLs.NewUserRegister.getKey();

        startRequest(context, path, params, iden);
    }

    @Override
    public void onSuccessful(String url, String responseString) {
        if (TextUtils.equals(url, ApiURLs.NewUserRegister.getKey())) {
            ResultEntity result = JsonUtils.parseT(responseString, ResultEntity.class);
            if (result.getCode() == 200) {
                // getData() is dereferenced directly; if it is null, BaseService.onCompleted
                // catches and logs the exception.
                onValidSuccessful(result.getData().getResult());
            } else {
                Logger.L.error(result.getMessage());
            }
        }
    }
}
