package com.tz.hdbusiness.services;

import android.content.Context;

import com.a.a.a.v;
import com.tz.decoration.common.beans.DeviceInfo;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.AppInfoUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.commondata.beans.BaiduLocationEntity;
import com.tz.hdbusiness.menus.ApiURLs;

public class LoginService extends BaseService {
    /**
     * params2 is passed through as the extra startRequest argument.
     */
    public void requestLogin(Context context, v params, String params2){
        startRequest(context, ApiURLs.Login.getValue(), params, ApiURLs.Login.getKey(), params2);
    }
    
    public  void requestLoginHistory(Context context, String userId, BaiduLocationEntity locationObject){
        // Any exception while gathering device or location data is logged, and no request is sent.
        try {
            String url = ApiURLs.LoginHistory.getValue();
            String key = ApiURLs.LoginHistory.getKey();
            DeviceInfo deviceInfo = AppInfoUtils.getDeviceInfo(context);
            v params = new v();
            params.a("useId", userId);
            params.a("deviceType", 2);
            params.a("deviceNumber", deviceInfo.getImei());
            params.a("deviceInfo", JsonUtils.toStr(deviceInfo));
            params.a("regionCode", locationObject.getCityCode());
            params.a("regionName", locationObject.getCity());
            params.a("lon", Double.valueOf(locationObject.getLontitude()));
            params.a("lat", Double.valueOf(locationObject.getLatitude()));
            startRequest(context, url, params, key);
        } catch (Exception e) {
            Logger.L.error("request login history error:", e);
        } 
    }
}
