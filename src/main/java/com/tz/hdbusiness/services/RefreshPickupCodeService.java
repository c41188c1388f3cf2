/*
 * Sends a pickup-code refresh request with caller-supplied parameters. When the reply for that
 * request key has code 200, the integer result from its data goes to OnRequestRefreshCompleted;
 * any other code shows moreInfo as a short toast.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.ResultEntity;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.menus.ApiURLs;

public class RefreshPickupCodeService extends BaseService{

	/**
	 * 提取结果返回
	 * @param result 返回结果
	 */
	public void OnRequestRefreshCompleted(int result) {}

	/**
	 * 发送一次提取码刷新申请
	 * @param context
	 * @param pms 参数
	 */
	public void requestRegbagList(Context context, RequestParams pms) {
		String apiUrl = ApiURLs.RefreshPickupCode.getValue();
		String requestKey = ApiURLs.RefreshPickupCode.getKey();
		// The request key stored with this call is what onSuccessful later matches to choose the
		// refresh branch.
		startRequest(context, apiUrl, pms, requestKey);
	}

	@Override
	protected void onSuccessful(String requestKey, String result) {
		if(TextUtils.equals(requestKey, ApiURLs.RefreshPickupCode.getKey())){
			ResultEntity curre = JsonUtils.parseT(result, ResultEntity.class);
			if(curre.getCode() == 200){
				OnRequestRefreshCompleted(curre.getData().getResult());
			}else{
				ToastUtils.showShort(BaseApplication.getInstance(), curre.getMoreInfo());
			}
		}
	}

}
