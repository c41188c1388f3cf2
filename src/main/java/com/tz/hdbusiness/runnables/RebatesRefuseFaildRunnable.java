/*
 * Sends the refuse-rebate request for one order number, and sends it again whenever the server
 * reports result 0. The private CommissionService's callback calls run again on 0. Retries
 * therefore continue until another result arrives, a non-200 response ends the chain with a toast,
 * or the call throws.
 */
package com.tz.hdbusiness.runnables;

import android.text.TextUtils;

import com.tz.decoration.common.logger.Logger;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.services.CommissionService;

/**
 * @ClassName: RebatesRefuseFaildRunnable
 * @Description: 请求拒绝返佣失败处理类
 */
public class RebatesRefuseFaildRunnable implements Runnable{
	
	private String rebateOrderNo="";
	
	private BasicApplication currapp=null;
	
	public RebatesRefuseFaildRunnable(){
		if(currapp==null){
			currapp=BasicApplication.getInstance();
		}
	}
	
	/**
	 * 佣金service
	 */
	private CommissionService mcservice=new CommissionService() {
		@Override
		public void onRequestRebatesRefuseSuccessful(int result) {
			if(result==0){
				// Only the refuse callback is overridden, so responses for other keys fall through
				// to CommissionService's own handling.
				RebatesRefuseFaildRunnable.this.run();
			}
		}
	};
	
	/** 
	 * setter
	 * @param rebateOrderNo
	 */
	public void setRebateOrderNo(String rebateOrderNo) {
		this.rebateOrderNo = rebateOrderNo;
	}

	@Override
	public void run() {
		try{
			// A null or empty order number sends nothing, so no retry chain starts.
			if(!TextUtils.isEmpty(rebateOrderNo)){//请求拒绝IE返佣
				mcservice.requestRebatesRefuse(currapp, rebateOrderNo);
			}
		}catch(Exception e){
			Logger.L.error("request rebates refuse error:", e);
		}
	}
	
}
