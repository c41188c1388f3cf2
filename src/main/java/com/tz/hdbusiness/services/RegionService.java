/*
 * Fetches the region list with no parameters. A reply under the region key with code 200 hands the
 * parsed region items to onRequestCompleted; other codes show moreInfo as a long toast through the
 * HDecorationApplication instance.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.text.TextUtils;

import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.hdbusiness.beans.RegionEntity;
import com.tz.hdbusiness.beans.RegionItem;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.utils.HDecorationApplication;

import java.util.List;

public class RegionService extends BaseService{
	
	/**
	 * Empty here, so the fetched list is dropped unless a subclass overrides this.
	 */
	public void onRequestCompleted(List<RegionItem> result) {}
	/**
	 * 请求服务器地区列表
	 * @param context
	 */
	public void requestList(Context context) {
		String apiUrl = ApiURLs.RegionUrl.getValue();
		String requestKey = ApiURLs.RegionUrl.getKey();
		startRequest(context,apiUrl, requestKey);
	}
	@Override
	public void onSuccessful(String requestKey, String result) {
		if(TextUtils.equals(requestKey, ApiURLs.RegionUrl.getKey())){
			RegionEntity region = JsonUtils.parseT(result, RegionEntity.class);
			if(region.getCode() == 200){
				onRequestCompleted(region.getData().getRegionList());
			}else{
				ToastUtils.showLong(HDecorationApplication.getInstance(),region.getMoreInfo());
			}
		}
	}
}
