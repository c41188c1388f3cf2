/*
 * Downloads configuration parameters, either the general set or the authorized set, and writes
 * each key/value onto the HDParamsEntity passed with the request. Both replies go through
 * requestComplete. It decrypts the encrypted paramList with the application's shared AES helper,
 * parses it into config items, and sets the property named by each configKey to its configValue.
 * onRequestCompleted fires only after every item has been applied.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.text.TextUtils;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.ConfigItem;
import com.tz.decoration.commondata.beans.ConfigParameEntity;
import com.tz.decoration.commondata.internal.beans.HDParamsEntity;
import com.tz.decoration.resources.InstanceUtils;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.menus.ApiURLs;

import java.util.List;

public class RequestParameService extends BaseService {

	/**
	 * The context and target entity are kept from the latest request call and used when its reply
	 * arrives, so a second request made before the first reply overwrites them.
	 */
	private Context currcontext = null;
	private HDParamsEntity currhdpent = null;
	private BaseApplication currapp = BaseApplication.getInstance();
	
	public void onRequestCompleted() {

	}

	public void requestList(Context context, HDParamsEntity hdpent) {
		currcontext = context;
		currhdpent = hdpent;
		String apiUrl = ApiURLs.GetParameter.getValue();
		String requestKey = ApiURLs.GetParameter.getKey();
		startRequest(context, apiUrl, requestKey);
	}
	
	/**
	 * 请求授权参数列表
	 * @param context
	 * @param hdpent
	 */
	public void requestAuthList(Context context, HDParamsEntity hdpent) {
		currcontext = context;
		currhdpent = hdpent;
		String apiUrl = ApiURLs.GetAuthParameter.getValue();
		String requestKey = ApiURLs.GetAuthParameter.getKey();
		startRequest(context, apiUrl, requestKey);
	}
	@Override
	public void onSuccessful(String requestKey, String result) {
		if (TextUtils.equals(requestKey, ApiURLs.GetParameter.getKey())) {
			requestComplete(result);
		}else if (TextUtils.equals(requestKey, ApiURLs.GetAuthParameter.getKey())) {
			requestComplete(result);
		}
	}
	
	private void requestComplete(String decryreslt){
		try {
			ConfigParameEntity configEnt = JsonUtils.parseT(decryreslt, ConfigParameEntity.class);
			if (configEnt.getCode() == 200) {
				
				// The AES helper is created on first use and stored on the application, so later
				// calls reuse it.
				if(currapp.getBasiceaes() == null){
					currapp.setBasiceaes(InstanceUtils.getEncrypAES());
				}
				
				String paramlst = currapp.getBasiceaes().decrypt(configEnt.getData().getParamList());
				List<ConfigItem> citemlst = JsonUtils.parseArray(paramlst, ConfigItem.class);

				if (ObjectJudge.isNullOrEmpty(citemlst)) {
					// An empty or null list returns without calling onRequestCompleted and without
					// a toast.
					return;
				}

				for (ConfigItem citem : citemlst) {
					GlobalUtils.setPropertiesValue(currhdpent,citem.getConfigKey(),citem.getConfigValue());
				}

				onRequestCompleted();
			} else {
				ToastUtils.showLong(currcontext, configEnt.getMoreInfo());
			}
		} catch (Exception e) {
			// Failures in decryption, parsing or property setting are only logged; no callback or
			// toast follows.
			Logger.L.error("parames deal with error:", e);
		}
	}
}
