/*
 * Asks the server for the latest app version. It sends the installed versionCode, the device IMEI
 * and, when given, a versionId, then passes the parsed update info to
 * onRequestLastVersionDataSuccessful.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.ObjectManager;
import com.tz.decoration.common.beans.DeviceInfo;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.AppInfoUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.commondata.internal.beans.UpdateInfoEntity;
import com.tz.hdbusiness.menus.ApiURLs;

public class VersionUpdateService extends BaseService {

	/**
	 *	最新版本数据返回
	 */
	public void onRequestLastVersionDataSuccessful(UpdateInfoEntity uv) {}
	
	/**
	 * 查询服务器最新版本号
	 */
	public void requestLastVersion(Context context,String versionId) {

		// Any exception here, including while reading package or device info, is logged and ends
		// the call with no request sent and no callback.
		try {
			RequestParams pm = new RequestParams();
			DeviceInfo deviceInfo = AppInfoUtils.getDeviceInfo(context);
			PackageInfo pacInfo = ObjectManager.getPackageInfo(context);
			int vid = pacInfo.versionCode;
			pm.put("versionCode", vid);
			pm.put("deviceNumber",deviceInfo.getImei());
			// versionId is left out when empty, which the one-argument overload relies on by
			// passing "".
			if(!TextUtils.isEmpty(versionId))
				pm.put("versionId", versionId);
			String apiUrl = ApiURLs.CheckUpdateUrl.getValue();
			String requestKey = ApiURLs.CheckUpdateUrl.getKey();
			startRequest(context, apiUrl, pm,requestKey);
		} catch (Exception e) {
			Logger.L.error("request version data error:",e);
		}
	}
	
	public void requestLastVersion(Context context) {
		requestLastVersion(context,"");
	}

	@Override
	public void onSuccessful(String requestKey, String result) {
		if(TextUtils.equals(requestKey, ApiURLs.CheckUpdateUrl.getKey())){
			UpdateInfoEntity info = JsonUtils.parseT(result, UpdateInfoEntity.class);
			// There is no code check here: every reply under this key is forwarded whatever its
			// status.
			onRequestLastVersionDataSuccessful(info);
		}
	}

}
