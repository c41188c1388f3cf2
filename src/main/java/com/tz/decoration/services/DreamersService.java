/*
 * Fetches the dream house list. When the reply for that request key has code 200, its item list is
 * passed to onRequestDreamersCompleted, an empty hook meant for subclasses. Any other code shows
 * the server's message as a long toast on the application context.
 */
package com.tz.decoration.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.beans.DreamHouseItem;
import com.tz.decoration.beans.DreamersEntity;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.services.BaseService;
import com.tz.hdbusiness.utils.HDecorationApplication;

import java.util.List;

/** 
 * 梦想之家列表请求服务
 */
public class DreamersService extends BaseService {
	
	/**
	 * 事件处理完成事件
	 * 
	 * @param datas
	 */
	public void onRequestDreamersCompleted(List<DreamHouseItem> datas) {
	}
	
	/**
	 * 请求梦想之家列表
	 * 
	 * @param currcontext
	 * @param mparams
	 */
	public void requestList(Context currcontext, RequestParams mparams) {
		// Uses the startRequest overload without an extra request key, unlike BrandSellService.
		startRequest(currcontext, ApiURLs.DreamerListUrl.getValue(), 
				mparams, ApiURLs.DreamerListUrl.getKey());
	}
	
	@Override
	public void onSuccessful(String key, String data) {
		// Replies for other keys are ignored.
		if (TextUtils.equals(key, ApiURLs.DreamerListUrl.getKey()) == true) {
			DreamersEntity result = JsonUtils.parseT(data, DreamersEntity.class);
			if (result.getCode() == 200)
				onRequestDreamersCompleted(result.getData().getDreamHouse());
			else
				ToastUtils.showLong(
						HDecorationApplication.getInstance(), result.getMoreInfo());
		}
	}
}
