/*
 * Requests the brand-sale list and hands the parsed response to two overridable hooks: one for the
 * products and their time, and one for the sharing fields. Subclasses override only the hooks they
 * need, and responses for other keys are ignored here.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.BrandSellItem;
import com.tz.decoration.commondata.beans.BrandSellListEntity;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.menus.ApiURLs;

import java.util.List;

/**
 * @ClassName: BrandSellService
 * @Description:品牌特卖服务类
 */
public class BrandSellService extends BaseService {
	
	/**
	 * 申请品牌请求之后监听
	 * @param productlist
	 * @param time
	 * @param requestkey
	 */
	public void onRequestBrandCompleted(List<BrandSellItem> productlist,String time,String requestkey){
		
	}
	
	/**
	 * 请求分享成功之后的接口（如果对应界面无用，即再子类中无需实现）
	 * @param sharetitle
	 * @param sharedesc
	 * @param sharelinkurl
	 * @param shareimgurl
	 */
	public void onRequestShareCompleted(String sharetitle,String sharedesc,String sharelinkurl,String shareimgurl){
		
	}
	
	/**
	 * 请求品牌特卖列表
	 */
	public void requestBrandList(Context context,RequestParams params,String requestkey) {
		// requestkey is sent as the "key" parameter. The response's key is what later reaches
		// onRequestBrandCompleted.
		startRequest(context, ApiURLs.BrandList.getValue(), params, ApiURLs.BrandList.getKey(), requestkey);
	}
	
	/**
	 * 请求数据成功更新完成
	 */
	@Override
	public void onSuccessful(String key, String result){
		if(TextUtils.equals(key, ApiURLs.BrandList.getKey())){//品牌特卖列表数据
			BrandSellListEntity blentity=JsonUtils.parseT(result, BrandSellListEntity.class);
			// On code 200 both hooks fire from the same data object, the list first and then the
			// share fields. Any other code shows the server's moreInfo as a toast, and neither
			// hook runs.
			if(blentity.getCode()==200){
				onRequestBrandCompleted(blentity.getData().getProductList(),blentity.getData().getTime(),blentity.getKey());
				onRequestShareCompleted(blentity.getData().getShareTitle(),
						blentity.getData().getShareDesc(), blentity.getData().getShareLinkUrl(),
						blentity.getData().getShareImageUrl());
			}else{
				ToastUtils.showLong(BaseApplication.getInstance(), blentity.getMoreInfo());
			}
		}
	}
	
}
