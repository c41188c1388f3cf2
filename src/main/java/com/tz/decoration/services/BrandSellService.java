/*
 * Requests the brand product list and passes a successful reply to two hooks that do nothing here
 * and are meant for subclasses to override. The first hook receives the product list, the time and
 * the result key; the second receives the share title, description, link and image. Replies for
 * other request keys are ignored. A non-200 code instead shows the server's message as a long
 * toast on the application context.
 */
package com.tz.decoration.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.BrandSellItem;
import com.tz.decoration.commondata.beans.BrandSellListEntity;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.services.BaseService;
import com.tz.hdbusiness.utils.HDecorationApplication;

import java.util.List;

/** 
 * 品牌、好
 */
public class BrandSellService extends BaseService {

	/**
	 * 事件处理完成事件
	 * 
	 * @param datas
	 * @param acttime
	 * @param mmiinfo
	 */
	public void onRequestBrandCompleted(
			List<BrandSellItem> datas, String acttime, String mmiinfo) {
	}
	
	/**
	 * 事件处理完成事件
	 * 
	 * @param title
	 * @param desc
	 * @param targeturl
	 * @param imageurl
	 */
	public void onRequestShareCompleted(
			String title, String desc, String targeturl, String imageurl) {
	}
	
	
	/**
	 * 请求品牌商品列表
	 * 
	 * @param currcontext
	 * @param mparams
	 * @param requestkey
	 */
	public void requestBrandList(Context currcontext, RequestParams mparams, String requestkey) {
		// The BrandList key lets onSuccessful recognise this reply; requestkey is forwarded as the
		// last argument of startRequest.
		startRequest(currcontext, ApiURLs.BrandList.getValue(), 
				mparams, ApiURLs.BrandList.getKey(), requestkey);
	}
	
	@Override
	public void onSuccessful(String key, String data) {
		// Replies for any other key are skipped, so this handler reacts only to BrandList replies.
		if (TextUtils.equals(key, ApiURLs.BrandList.getKey()) == true) {
			BrandSellListEntity result = JsonUtils.parseT(data, BrandSellListEntity.class);
			// The product hook runs before the share hook, and both read from the same data object
			// of the reply.
			if (result.getCode() == 200) {
				onRequestBrandCompleted(
						result.getData().getProductList(), 
						result.getData().getTime(), 
						result.getKey());
				onRequestShareCompleted(
						result.getData().getShareTitle(),
						result.getData().getShareDesc(), 
						result.getData().getShareLinkUrl(), 
						result.getData().getShareImageUrl());
			}
			else
				ToastUtils.showLong(
						HDecorationApplication.getInstance(), result.getMoreInfo());
		}
	}
}
