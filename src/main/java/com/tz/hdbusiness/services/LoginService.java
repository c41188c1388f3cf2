/*
 * Sends the login request and a login history record that carries device and location details,
 * each to its endpoint in ApiURLs.
 */
package com.tz.hdbusiness.services;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.beans.DeviceInfo;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.AppInfoUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.commondata.beans.BaiduLocationEntity;
import com.tz.hdbusiness.menus.ApiURLs;

public class LoginService extends BaseService {
    public void requestLogin(Context context, RequestParams params, String params2){
        // params2 is passed to startRequest as its extra argument, alongside the request
        // parameters.
        startRequest(context, ApiURLs.Login.getValue(), params, ApiURLs.Login.getKey(), params2);
    }
    
    public  void requestLoginHistory(Context context, String userId, BaiduLocationEntity locationObject){
        // Any exception while gathering device info, reading the location fields or converting the
        // coordinates is logged, and then no history request is sent.
        try {
            String url = ApiURLs.LoginHistory.getValue();
            String key = ApiURLs.LoginHistory.getKey();
            DeviceInfo deviceInfo = AppInfoUtils.getDeviceInfo(context);
            RequestParams params = new RequestParams();
            params.put("useId", userId);
            params.put("deviceType", 2);
            params.put("deviceNumber", deviceInfo.getImei());
            // The device info is sent twice, as its IMEI alone in deviceNumber and as the whole
            // object serialized to JSON in deviceInfo.
            params.put("deviceInfo", JsonUtils.toStr(deviceInfo));
            params.put("regionCode", locationObject.getCityCode());
            params.put("regionName", locationObject.getCity());
            params.put("lon", Double.valueOf(locationObject.getLontitude()));
            params.put("lat", Double.valueOf(locationObject.getLatitude()));
            startRequest(context, url, params, key);
        } catch (Exception e) {
            Logger.L.error("request login history error:", e);
        } 
    }
}
