/*
 * Loads the enum type list from the server and, on code 200, hands it to the overridable
 * onRequestCompleted hook. The context given to requestList is kept in a field so that a non-200
 * reply can show its message as a toast with that context.
 */
package com.tz.decoration.services;

import android.content.Context;
import android.text.TextUtils;

import com.tz.decoration.beans.EnumTypeEntity;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.merchant.decoration.beans.EnumTypeItem;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.services.BaseService;

import java.util.List;

/** 
 * 枚举列表加载请求
 */
public class EnumListService extends BaseService {
	/**
	 * Set only by requestList and read by onSuccessful for the toast, so requestList must run
	 * before any reply is handled.
	 */
	private Context currcontext = null;
	
	/**
	 * 请求完成事件
	 * 
	 * @param datas
	 */
	public void onRequestCompleted(List<EnumTypeItem> datas) {
	}
	
	
	/**
	 * 请求枚举列表
	 * 
	 * @param ccontext
	 */
	public void requestList(Context ccontext) {
		currcontext = ccontext;
		// No request parameters are sent; the key lets onSuccessful match the reply.
		startRequest(currcontext, ApiURLs.EnumList.getValue(), ApiURLs.EnumList.getKey());
	}
	
	@Override
	public void onSuccessful(String key, String data) {
		if (TextUtils.equals(key, ApiURLs.EnumList.getKey()) == true) {
			EnumTypeEntity result = JsonUtils.parseT(data, EnumTypeEntity.class);
			if (result.getCode() == 200)
				onRequestCompleted(result.getData().getEnumValue());
			else
				ToastUtils.showLong(
						currcontext, result.getMoreInfo());
		}
	}
}
