/*
 * Fetches the counts of unhandled bookings and red bags, and a page of unhandled bookings.
 * onSuccessful parses each reply by its request key. A 200 reply goes to the matching protected
 * hook, and any other code shows moreInfo as a long toast. The hooks are empty here, so results
 * reach a caller only through a subclass that overrides them.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.UntreadRecordEntity;
import com.tz.decoration.commondata.beans.UntreatedOrderListEntity;
import com.tz.decoration.commondata.beans.UntreatedOrderListItem;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.menus.ApiURLs;

import java.util.List;

/**
 * @category 未处理数据请求服务
 */
public class UntreatedDataService extends BaseService{

	/**
	 * 获取服务器返回结果
	 * @param orders 预约单数
	 * @param packages 未处理红包数
	 * */
	protected void onRequestUntreatedRecordComplete(String orders,String packages) {

	}
	
	/**
	 * 获取服务器返回结果
	 * @param untreatedOrderList 预约单列表
	 * @param page 请求时传入的分页键值
	 * */
	protected void onRequestUntreatedOrderComplete(List<UntreatedOrderListItem> untreatedOrderList,String page) {

	}
	
	/**
	 * 请求未处理预约单
	 * @param context
	 * @param pms 参数对象
	 * @param pageindex 要获取的分页数
	 */
	public void requestUntreatedOrder(Context context,RequestParams pms,String pageindex) {
		String apiUrl = ApiURLs.UntreatedOrders.getValue();
		String requestKey = ApiURLs.UntreatedOrders.getKey();
		// pageindex is passed to startRequest after the key. The page hook receives getKey() from
		// the parsed reply, not pageindex directly.
		startRequest(context, apiUrl, pms,requestKey,pageindex);
	}
	
	/**
	 * 请求未处理预约单和红包
	 * @param context
	 */
	public void requestUntreatedRecord(Context context) {
		String apiUrl = ApiURLs.UntreadRecords.getValue();
		String requestKey = ApiURLs.UntreadRecords.getKey();
		// Nothing is sent beyond the URL and key.
		startRequest(context, apiUrl, requestKey);
	}

	@Override
	protected void onSuccessful(String requestKey, String result) {
		 if(TextUtils.equals(requestKey, ApiURLs.UntreadRecords.getKey())){
			UntreadRecordEntity curre = JsonUtils.parseT(result, UntreadRecordEntity.class);
			if(curre.getCode() == 200){
				// Both counts arrive as strings straight from the reply data and are passed on
				// unconverted.
				onRequestUntreatedRecordComplete(curre.getData().getTotalOrders(),curre.getData().getTotalRedPacket());
			}else{
				ToastUtils.showLong(BaseApplication.getInstance(), curre.getMoreInfo());
			}
		}else if(TextUtils.equals(requestKey, ApiURLs.UntreatedOrders.getKey())){
			UntreatedOrderListEntity curre = JsonUtils.parseT(result, UntreatedOrderListEntity.class);
			if(curre.getCode() == 200){
				onRequestUntreatedOrderComplete(curre.getData().getList(),curre.getKey());
			}else{
				ToastUtils.showLong(BaseApplication.getInstance(), curre.getMoreInfo());
			}
		}
	}


}
