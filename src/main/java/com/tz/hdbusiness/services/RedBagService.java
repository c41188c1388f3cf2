/*
 * Sends two red-bag requests through the inherited startRequest: one releases a red bag and one
 * lists the current user's red bags for a given status. onSuccessful routes each reply by
 * comparing its request key with the ApiURLs keys. A list reply with code 200 goes to
 * OnRequestRedbagListCompleted; any other code shows the server's moreInfo as a short toast.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.RedBagItem;
import com.tz.decoration.commondata.beans.RedbagEntity;
import com.tz.decoration.commondata.beans.ResultEntity;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.menus.ApiURLs;

import java.util.List;

public class RedBagService extends BaseService{
	
	/**
	 * 获取红包列表服务器端返回结果
	 * @param resuls 返回红包集合
	 * @param key 请求时传入的键值
	 */
	public void OnRequestRedbagListCompleted(List<RedBagItem> resuls,String key) {}

	/**
	 * 申请发布红包
	 * @param context
	 * @param pms 参数对象
	 */
	public void requestReleaseRedbag(Context context,RequestParams pms) {
		String apiUrl = ApiURLs.ReleaseRedBag.getValue();
		String requestKey = ApiURLs.ReleaseRedBag.getKey();
		startRequest(context, apiUrl, pms, requestKey);
	}

	/**
	 * 请求当前用户红包数据
	 * @param context
	 * @param status 红包状态
	 */
	public void requestRegbagList(Context context, String status) {
		String apiUrl = ApiURLs.RedPacketList.getValue();
		String requestKey = ApiURLs.RedPacketList.getKey();
		// status is passed after the key, with no RequestParams, which is a different startRequest
		// overload from the release call.
		startRequest(context, apiUrl, requestKey,status);
	}

	@Override
	protected void onSuccessful(String requestKey, String result) {
		if(TextUtils.equals(requestKey, ApiURLs.RedPacketList.getKey())){
			RedbagEntity curre = JsonUtils.parseT(result, RedbagEntity.class);
			if(curre.getCode() == 200){
				// The key handed on is the one read back from the parsed reply, so callers can
				// tell which list request this answers.
				OnRequestRedbagListCompleted(curre.getData().getDetailList(),curre.getKey());
			}else{
				ToastUtils.showShort(BaseApplication.getInstance(), curre.getMoreInfo());
			}
		}else if(TextUtils.equals(requestKey, ApiURLs.ReleaseRedBag.getKey())){
			ResultEntity re = JsonUtils.parseT(result, ResultEntity.class);
			// A successful release fires no callback; only a non-200 code is surfaced, as a toast.
			if(re.getCode() != 200){
				ToastUtils.showShort(BaseApplication.getInstance(), re.getMoreInfo());
			}
		}
	}

}
