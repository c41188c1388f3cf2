/*
 * Wallet and commission API calls: payment details, wallet summary, withdrawal, rebate check and
 * rebate refusal. Each request method posts to its ApiURLs address with that entry's key, and
 * onSuccessful uses the same key to pick the entity type and the one hook to call. The hooks are
 * empty so that subclasses, including the anonymous one in RebatesRefuseFaildRunnable, override
 * only what they use. On any code other than 200, a branch shows the server's moreInfo instead of
 * calling its hook.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.MyWalletEntity;
import com.tz.decoration.commondata.beans.PaymentDetailsEntity;
import com.tz.decoration.commondata.beans.PaymentDetailsItem;
import com.tz.decoration.commondata.beans.RebatesCheckResultEntity;
import com.tz.decoration.commondata.beans.ResultEntity;
import com.tz.decoration.commondata.beans.UserMoney;
import com.tz.decoration.commondata.menus.BizType;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.menus.ApiURLs;

import java.math.BigDecimal;
import java.util.List;

/**
 * @ClassName: CommissionService
 * @Description: 佣金（钱包相关）服务类
 */
public class CommissionService extends BaseService {
	
	/**
	 * 请求数据成功之后监听子类实现
	 * @param usermoneylist
	 * @param tipsdatetime
	 * @param requestkey
	 */
	public void onPaymentDetailsListSuccessful(List<PaymentDetailsItem> usermoneylist,
			long tipsdatetime,
			String requestkey){
		
	}
	
	/**
	 * 请求用户钱包相关信息成功回调函数
	 * @param usermoney
	 */
	public void onUserMoneySuccessful(UserMoney usermoney){
		
	}
	
	/**
	 * 请求提现申请的结果回调
	 * @param rescode
	 */
	public void onApplyWithdrawResult(int rescode){
		
	}
	
	/**
	 * 请求返佣申请结果校验回调函数
	 * @param rresult
	 */
	public void onRequestRebatesCheckSuccessful(RebatesCheckResultEntity rresult){
		
	}
	
	/**
	 * 请求拒绝IE返佣成功回调函数
	 * @param rescode
	 */
	public void onRequestRebatesRefuseSuccessful(int rescode){
		
	}
	
	/**
	 * 请求佣金详情列表（全部）
	 */
	public void requestPaymentDetailsList(Context context,int page,int size,BizType biztype,String tipsdate,String requestkey) {
		String url = ApiURLs.PaymentDetailsUrl.getValue();
		String urlkey = ApiURLs.PaymentDetailsUrl.getKey();
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("size", size);
		// BizType.None means no filter, so bizType is left out rather than sent. For example, page
		// 1, size 20, None and tipsdate "-1" send only page, size and key.
		if (biztype!=BizType.None) {
			params.put("bizType", biztype.getValue());
		}
		// 只有当”tipsDate“=”-1“时，提示时间不传给服务端，其他都传
		if (!TextUtils.equals(tipsdate, "-1")) {
			params.put("tipsDate", tipsdate);
		} 
		// 根据佣金详情类型ID调接口
		startRequest(context, url, params, urlkey, requestkey);
	}
	
	/**
	 * 请求获取我的钱包数据
	 */
	public void requestMyWallet(Context context) {
		String url = ApiURLs.MyWalletUrl.getValue();
		String urlkey = ApiURLs.MyWalletUrl.getKey();
		// Sent with only an empty "key" parameter.
		startRequest(context, url, urlkey);
	}
	
	/**
	 * 请求申请提现
	 */
	public void requestApplyWithdraw(Context context,String payaccount,String payport,double amount) {
		String url = ApiURLs.ApplyWithdrawUrl.getValue();
		String urlkey = ApiURLs.ApplyWithdrawUrl.getKey();
		RequestParams params = new RequestParams();
		params.put("payAccount", payaccount);
		// payport is sent under the parameter name "name", and the amount as a double.
		params.put("name", payport);
		params.put("payAmount", amount);
		startRequest(context, url, params, urlkey);
	}
	
	/**
	 * 设计目的：检查IE爽约信息接口
	 * 使用说明：IE爽约处理后，调用此接口
	 * 参数说明：userId=用户id;	rebatesInfoId=返佣信息id;	amount=返佣金额;	rebateNo=返佣验证码
	 */
	public void requestRebatesCheck(Context context,String userid,String rebateinfoid,BigDecimal amount,String rebateno) {
		String url = ApiURLs.RebatesCheckUrl.getValue();
		String urlkey = ApiURLs.RebatesCheckUrl.getKey();
		RequestParams params = new RequestParams();
		params.put("userId", userid);
		params.put("rebatesInfoId", rebateinfoid);
		// The BigDecimal is put in as it is, with no rounding or scaling in this method.
		params.put("amount", amount);
		params.put("rebateNo", rebateno);
		startRequest(context, url, params, urlkey);
	}
	
	/**
	 * 设计目的：用于申请人拒绝设计师申请的返佣服务
	 * @param rebateno
	 */
	public void requestRebatesRefuse(Context context,String rebateno) {
		String url = ApiURLs.RebatesRefuseUrl.getValue();
		String urlkey = ApiURLs.RebatesRefuseUrl.getKey();
		RequestParams params = new RequestParams();
		params.put("rebateNo", rebateno);
		// The result reaches onRequestRebatesRefuseSuccessful. RebatesRefuseFaildRunnable
		// overrides that hook and resends this request while the result is 0.
		startRequest(context, url, params, urlkey);
	}
	
	/**
	 * 请求数据成功更新完成
	 */
	@Override
	public void onSuccessful(String key, String result){
		if(TextUtils.equals(key, ApiURLs.PaymentDetailsUrl.getKey())){//佣金详情列表
			PaymentDetailsEntity pdentity=JsonUtils.parseT(result, PaymentDetailsEntity.class);
			// Every branch follows the same steps: parse, check for 200, then call the hook or
			// show a toast. getData() is used without a null check, and any exception here is
			// caught by BaseService.onCompleted, which calls onFailure.
			if(pdentity.getCode()==200){
				// tipsdatetime is the server's current time from the response, and requestkey is
				// the response's key.
				onPaymentDetailsListSuccessful(pdentity.getData().getUserPayDetailList(),
						pdentity.getData().getCurrentTime(), pdentity.getKey());
			}else{
				ToastUtils.showLong(BaseApplication.getInstance(), pdentity.getMoreInfo());
			}
		}else if(TextUtils.equals(key, ApiURLs.MyWalletUrl.getKey())){//我的钱包信息
			MyWalletEntity mwentity=JsonUtils.parseT(result, MyWalletEntity.class);
			if(mwentity.getCode()==200){
				onUserMoneySuccessful(mwentity.getData().getUserMoney());
			}else{
				ToastUtils.showLong(BaseApplication.getInstance(), mwentity.getMoreInfo());
			}
		}else if(TextUtils.equals(key, ApiURLs.ApplyWithdrawUrl.getKey())){//申请提现结果
			// Withdrawal and refusal responses share ResultEntity; only the key decides which hook
			// receives the int result.
			ResultEntity rentity=JsonUtils.parseT(result, ResultEntity.class);
			if(rentity.getCode()==200){
				onApplyWithdrawResult(rentity.getData().getResult());
			}else{
				ToastUtils.showLong(BaseApplication.getInstance(), rentity.getMoreInfo());
			}
		}else if(TextUtils.equals(key, ApiURLs.RebatesCheckUrl.getKey())){//IE爽约信息接口返回
			RebatesCheckResultEntity rentity=JsonUtils.parseT(result, RebatesCheckResultEntity.class);
			if(rentity.getCode()==200){
				onRequestRebatesCheckSuccessful(rentity.getData());
			}else{
				ToastUtils.showLong(BaseApplication.getInstance(), rentity.getMoreInfo());
			}
		}else if(TextUtils.equals(key, ApiURLs.RebatesRefuseUrl.getKey())){//用于申请人拒绝设计师申请的返佣服务
			ResultEntity rentity=JsonUtils.parseT(result, ResultEntity.class);
			if(rentity.getCode()==200){
				onRequestRebatesRefuseSuccessful(rentity.getData().getResult());
			}else{
				ToastUtils.showLong(BaseApplication.getInstance(), rentity.getMoreInfo());
			}
		}
	}
	
}
