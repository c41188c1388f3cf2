/*
 * Sends the login request and records a login-history entry. It overrides no onSuccessful, so
 * responses reach only the empty hooks of BaseService unless a subclass adds handling.
 * requestLogin passes loginType as the request's extras, and requestLoginHistory builds its
 * parameters from device information and a location entity.
 */
package com.tz.decoration.services;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.beans.DeviceInfo;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.AppInfoUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.menus.ApiURLs;
import com.tz.decoration.commondata.beans.BaiduLocationEntity;

/**
 * 登录相关业务类
 */
public class LoginService extends BaseService {

    /**
     * 登录请求
     *
     * @param context
     * @param params
     */
    public void requestLogin(Context context, RequestParams params, String loginType) {
        String path = ApiURLs.Login.getValue();
        String iden = ApiURLs.Login.getKey();
        // loginType rides as extras, so a three-argument onSuccessful override can see which login
        // type the response belongs to.
        startRequest(context, path, params, iden, loginType);
    }

    /**
     * 请求登录注册历史表
     *
     * @param context
     * @param userId
     * @param locationInfo
     */
    public void requestLoginHistory(Context context, String userId, BaiduLocationEntity locationInfo) {
        // Any failure while building the parameters, such as a null locationInfo or an error
        // reading device info, is caught and logged, and then no request is sent.
        try {
            String path = ApiURLs.LoginHistory.getValue();
            String iden = ApiURLs.LoginHistory.getKey();
            DeviceInfo deviceInfo = AppInfoUtils.getDeviceInfo(context);

            RequestParams params = new RequestParams();
            params.put("useId", userId);
            params.put("deviceType", 2);
            params.put("deviceNumber", deviceInfo.getImei());
            // The whole DeviceInfo is also serialised to JSON and sent as one field, next to the
            // IMEI taken from it.
            params.put("deviceInfo", JsonUtils.toStr(deviceInfo));
            params.put("regionCode", locationInfo.getCityCode());
            params.put("regionName", locationInfo.getCity());
            // Longitude and latitude are copied straight from the location entity.
            params.put("lon", locationInfo.getLontitude());
            params.put("lat", locationInfo.getLatitude());
            startRequest(context, path, params, iden);
        } catch (Exception e) {
            Logger.L.error("request login history error:", e);
        }
    }
}
