/*
 * Sends scanned QR content to the server and passes the check result to OnRequestScanCodeResult,
 * which subclasses override. The request key given to requestQRCode is sent as the "key" parameter
 * and returned to the hook from the parsed response.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.ScanResultEntity;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.menus.ApiURLs;

/**
 * @ClassName: CheckQRCodeService
 * @Description: 二维码检查识别服务类
 */
public class CheckQRCodeService extends BaseService {
	
	/**
	 * 请求检查回调(子类实现)
	 * @param respresult
	 * @param requestkey
	 */
	protected void OnRequestScanCodeResult(String respresult,String requestkey){
		
	}

	/**
	 * 扫描二维码
	 */
	public void requestQRCode(Context context,String content,String requestkey) {
		String url = ApiURLs.ScanQRCode.getValue();
		String urlkey = ApiURLs.ScanQRCode.getKey();
		RequestParams params = new RequestParams();
		params.put("content", content);
		// Goes through BaseService's auth gate, so a guest gets the login broadcast instead
		// whenever this address needs auth.
		startRequest(context, url, params, urlkey, requestkey);
	}
	
	/**
	 * 请求数据成功更新完成
	 */
	@Override
	protected void onSuccessful(String key, String result){
		if (TextUtils.equals(key, ApiURLs.ScanQRCode.getKey())) {//检查二维码返回数据
			ScanResultEntity srentity=JsonUtils.parseT(result, ScanResultEntity.class);
			// A non-200 code shows moreInfo as a toast, and the hook is never called for that
			// response.
			if(srentity.getCode()==200){
				OnRequestScanCodeResult(srentity.getData().getResult(),srentity.getKey());
			}else{
				ToastUtils.showLong(BaseApplication.getInstance(), srentity.getMoreInfo());
			}
		}
	}
	
}
