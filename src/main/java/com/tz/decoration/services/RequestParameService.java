/*
 * Fetches configuration parameters from the server, decrypts them and copies each key/value pair
 * onto a caller-supplied HDParamsEntity. requestList and requestAuthList store the context and
 * target entity in fields, then start requests on different endpoints. Both replies are handled by
 * requestComplete, which reads those same fields, so a reply is applied to whichever entity was
 * passed last. onRequestCompleted is the hook subclasses override to act once the values are
 * applied.
 */
package com.tz.decoration.services;

import android.content.Context;
import android.text.TextUtils;

import com.tz.decoration.HDecorationApplication;
import com.tz.decoration.beans.ConfigItem;
import com.tz.decoration.beans.ConfigParameEntity;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.internal.beans.HDParamsEntity;
import com.tz.decoration.menus.ApiURLs;
import com.tz.decoration.menus.HDSOKeyType;
import com.tz.decoration.utils.ConstantUtils;
import com.tz.decoration.utils.InstanceUtils;

import java.util.List;

/**
 * Description: 请求配置参数接口
 *
 */
public class RequestParameService extends BaseService {
	
	//region field

	private Context currcontext = null;
	/**
	 * The application is captured when the service is constructed; it holds the shared AES helper
	 * used for decryption.
	 */
	private HDecorationApplication currapp = HDecorationApplication.getInstance();
	private HDParamsEntity currhdpent = null;
	
	//endregion
	
	//region override method
	
	@Override
	public void onSuccessful(String flag, String response) {
		
		if (TextUtils.equals(flag, ApiURLs.GetParameter.getKey())) {
			requestComplete(response);
		} else if (TextUtils.equals(flag, ApiURLs.GetAuthParameter.getKey())) {
			requestComplete(response);
		}
		
	}	
	
	//endregion
	
	//region private method
	
	/**
	 * 请求完成后处理
	 * @param response
	 */
	private void requestComplete(String response) {
		try {
			ConfigParameEntity cpent = JsonUtils.parseT(response, ConfigParameEntity.class);
			
			if (cpent.getCode() == 200) {
				// The AES helper is created on the first successful reply and then kept on the
				// application, so later replies reuse it.
				if (currapp.getBasiceaes() == null)
					currapp.setBasiceaes(InstanceUtils.getEncrypAES(HDSOKeyType.BasicAESKey));
				
				List<ConfigItem> configitems = JsonUtils.parseArray(currapp
						.getBasiceaes().decrypt(cpent.getData()
								.getParamList()), ConfigItem.class);

				// When the decrypted list is null or empty, onRequestCompleted is not called.
				if (!ObjectJudge.isNullOrEmpty(configitems)) {
					for (ConfigItem citem : configitems) {

						// Each item's config key is used as the property name, and its value is
						// written onto the entity passed to the latest request.
						GlobalUtils.setPropertiesValue(currhdpent,
								citem.getConfigKey(), citem.getConfigValue());
					}
					onRequestCompleted();
				}

			} else if (cpent.getCode() == ConstantUtils.CusError)
				ToastUtils.showLong(currcontext, cpent.getMoreInfo());
			else
				Logger.L.error(cpent.getMessage());
		} catch (Exception e) {
			// Any parse, decrypt or property-setting exception ends up here and is logged, and no
			// hook is called.
			Logger.L.error("parames deal with error:", e);
		}
	}
	
	//endregion
    
    //region interface method
    /**
	 * 请求参数完成后执行
	 */
	public void onRequestCompleted() {
		
	}
	
	/**
	 * 获取参数集
	 * @param context
	 * @param hdpent
	 */
	public void requestList(Context context, HDParamsEntity hdpent) {
		currcontext = context;
		currhdpent = hdpent;
		
		String url = ApiURLs.GetParameter.getValue();
        String flag = ApiURLs.GetParameter.getKey();
        // This overload sends no RequestParams; the reply arrives in onSuccessful under the
        // GetParameter key.
        startRequest(context, url, flag);
	}
	
	/**
	 * 获取第三方参数集合
	 * @param context
	 * @param hdpent
	 */
	public void requestAuthList(Context context, HDParamsEntity hdpent) {
		currcontext = context;
		currhdpent = hdpent;

		String url = ApiURLs.GetAuthParameter.getValue();
		String flag = ApiURLs.GetAuthParameter.getKey();
		startRequest(context, url, flag);
	}
	
	//endregion
}
