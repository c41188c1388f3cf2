/*
 * Runs a two-step password reset: getPhoneValidCode posts a phone number to the valid-code
 * endpoint, then resetNewPassword posts that phone, the code and the new password. Each step
 * starts with an empty check that returns without any request or callback. onSuccessful tells the
 * two responses apart by their ApiURLs keys and, on code 200, hands the server's int result to the
 * matching empty hook. CusError shows moreInfo in a long toast, and other codes log only the
 * message.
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
 * 找回密码相关业务类
 */
public class FindPasswordService extends BaseService {
    /**
     * 获取验证码回调
     *
     * @param result
     */
    public void onGetPhoneValidCodeSuccessful(int result) {

    }

    /**
     * 设置新密码回调
     *
     * @param result
     */
    public void onResetNewPasswordSuccessful(int result) {

    }

    /**
     * 获取手机验证码
     *
     * @param context
     * @param phone
     */
    public void getPhoneValidCode(Context context, String phone) {
        // A null or empty phone is dropped silently, so the caller gets neither a result hook nor
        // onFinally.
        if (TextUtils.isEmpty(phone))
            return;

        String url = ApiURLs.FindPassrodForGetPhoneValidCodeUrl.getValue();
        String iden = ApiURLs.FindPassrodForGetPhoneValidCodeUrl.getKey();

        RequestParams params = new RequestParams();
        params.put("phone", phone);
        startRequest(context, url, params, iden);
    }

    /**
     * 重置新密码
     *
     * @param context
     * @param phone
     * @param code
     * @param newPassword
     */
    public void resetNewPassword(Context context, String phone, String code, String newPassword) {
        // All three fields must be non-empty; if any one is missing nothing is sent and nothing is
        // reported back.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(newPassword))
            return;

        String url = ApiURLs.FindPasswordForResetNewPasswordUrl.getValue();
        String iden = ApiURLs.FindPasswordForResetNewPasswordUrl.getKey();

        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        // The new password is posted as a form field exactly as given, next to phone and code.
        params.put("newPassword", newPassword);
        startRequest(context, url, params, iden);
    }

    @Override
    public void onSuccessful(String url, String responseString) {
        // The key names are used as they stand; they must match the keys used in the two request
        // methods for routing to work.
        if (TextUtils.equals(url, ApiURLs.FindPassrodForGetPhoneValidCodeUrl.getKey())) {
            ResultEntity result = JsonUtils.parseT(responseString, ResultEntity.class);
            if (result.getCode() == 200) {
                onGetPhoneValidCodeSuccessful(result.getData().getResult());
            } else if (result.getCode() == ConstantUtils.CusError) {
                ToastUtils.showLong(HDecorationApplication.getInstance(), result.getMoreInfo());
            } else {
                // Unlike most services here, only the message is logged, not the code.
                Logger.L.error(result.getMessage());
            }
        } else if (TextUtils.equals(url, ApiURLs.FindPasswordForResetNewPasswordUrl.getKey())) {
            ResultEntity result = JsonUtils.parseT(responseString, ResultEntity.class);
            if (result.getCode() == 200) {
                // Reached only on code 200; the int result is passed on unchanged.
                onResetNewPasswordSuccessful(result.getData().getResult());
            } else if (result.getCode() == ConstantUtils.CusError) {
                ToastUtils.showLong(HDecorationApplication.getInstance(), result.getMoreInfo());
            } else {
                Logger.L.error(result.getMessage());
            }
        }
    }
}
