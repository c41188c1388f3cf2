/*
 * Submits a batch payment for a set of orders and reports the outcome through two hooks.
 * onRequestBatchPaySuccessful receives the pay properties and the result key;
 * onRequestBatchPayFailure runs otherwise. The failure hook fires both for a non-200 reply,
 * followed by a toast, and from the onFailure override.
 */
package com.tz.decoration.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.sdkplatform.beans.PayResultEntity;
import com.tz.sdkplatform.beans.PayResultProperties;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.services.BaseService;
import com.tz.hdbusiness.utils.HDecorationApplication;
import com.tz.sdkplatform.enums.PayTypeEnum;

/** 
 * 系统支付请求服务
 */
public class PayService extends BaseService {
	
	/**
	 * 请求批量支付成功事件
	 * 
	 * @param mdata
	 * @param mmiinfo
	 */
	protected void onRequestBatchPaySuccessful(PayResultProperties mdata, String mmiinfo) {
	}
	
	/**
	 * 请求批量支付失败事件
	 */
	public void onRequestBatchPayFailure() {
	}
	
	
	/**
	 * 批量支付(订单)
	 * 
	 * @param currcontext
	 * @param orderids
	 * @param paytype
	 * @param usebc 是否使用余额支付
	 */
	public void requestBatchPay(
			Context currcontext, String orderids, PayTypeEnum paytype, boolean usebc) {
		String requrl = ApiURLs.BatchPayUrl.getValue();
		String reqkey = ApiURLs.BatchPayUrl.getKey();
		
		RequestParams rparams = new RequestParams();
		// orderids is sent as given; its format is decided by the caller.
		rparams.put("orderIds", orderids);
		// The payment type is sent as the enum's int value.
		rparams.put("payType", paytype.getIntValue());
		// The flag is sent as a number: usebc true gives useBalance=1, false gives 0.
		rparams.put("useBalance", usebc ? 1 : 0);
		
		// An empty string is passed as the last argument of startRequest.
		startRequest(currcontext, requrl, rparams, reqkey, "");
	}
	
	@Override
	public void onSuccessful(String key, String data) {
		if (TextUtils.equals(key, ApiURLs.BatchPayUrl.getKey()) == true) {
			PayResultEntity result = JsonUtils.parseT(data, PayResultEntity.class);
			if (result.getCode() == 200)
				onRequestBatchPaySuccessful(result.getData().getPay(), result.getKey());
			else {
				// The failure hook runs before the toast, so subclasses are told of the failure in
				// addition to the message shown.
				onRequestBatchPayFailure();
				
				ToastUtils.showLong(
						HDecorationApplication.getInstance(), result.getMoreInfo());
			}
		}
	}
	
	@Override
	public void onFailure() {
		// Sends BaseService's failure callback to the same hook that non-200 replies use.
		onRequestBatchPayFailure();
	}
}
