/*
 * Runs the same balance and Alipay payment flow as a helper that owns no views. A caller first
 * calls requestMyWallet, which stores the context and order ids and hands the wallet to
 * OnRequestBalanceSuccessful. The caller then uses setPayWays to render the text and set
 * isEnoughBalance, and orderPay to submit with the checkbox state and a pay source. The context
 * must be an Activity, because reqAliPay casts it.
 */
package com.tz.hdbusiness.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.alipay.sdk.app.b;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.UserMoney;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.services.CommissionService;
import com.tz.hdbusiness.services.PayService;
import com.tz.sdkplatform.beans.PayResultProperties;
import com.tz.sdkplatform.alipay.PayResult;
import com.tz.sdkplatform.enums.OrderPayStateEnum;
import com.tz.sdkplatform.enums.PayTypeEnum;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

/**
 * 支付宝常用支付工具类
 */
public class OrderPayUtil {

	//支付宝支付完后的标志
	int ALI_PAY_FLAG=970587397;
	//支付方式
	PayTypeEnum currPayType=PayTypeEnum.AlipayPay;
	//订单编号
	String orderIds="";
	/**
	 * Set only by setPayWays; while it is still false, a balance-only payment is refused.
	 */
	private boolean isEnoughBalance=false;
	LoadingDialog mloading=new LoadingDialog();
	/**
	 * Null until requestMyWallet runs; every toast, string lookup and service call uses it.
	 */
	Context context=null;
	
	/**
	 * Keeps up to two decimals and drops trailing zeros, so 25.0 shows as 25 and 3.5 as 3.5.
	 */
	DecimalFormat  df  = new DecimalFormat( "#.##");  
	
	/**设置支付方式
	 * @param currPayType
	 */
	public void setPayType(PayTypeEnum currPayType) {
		// The default is AlipayPay; None means the payment must come from balance alone.
		this.currPayType = currPayType;
	}

	//支付成功
    public void onOrderPaySuccessful(OrderPayStateEnum state,String orderId) {
    }
	
	//获取余额的服务
    private CommissionService mcservice=new CommissionService()
    {		
		@Override
		public void onFinally(){	}

		@Override
		public void onUserMoneySuccessful(UserMoney t) {
			//获取可用余额
			OnRequestBalanceSuccessful(t);
		}
	};
	
	/**
	 * Empty here; the wallet reaches the caller only by overriding this method.
	 */
	public void OnRequestBalanceSuccessful(UserMoney balance){
		
	}
	
	/**请求获取余额
	 * @param context
	 * @param orderids
	 */
    public void requestMyWallet(Context context,String orderids) {
    	this.context=context;
    	this.orderIds=orderids;
		// Both fields are stored before the request, so later callbacks use this context and these
		// ids.
		mcservice.requestMyWallet(context);
	}
	
	//请求服务器处理支付
	private PayService mpservice=new PayService() {
		
		// Same dispatch as the dialog, but currPayType comes from setPayType rather than from
		// buttons.
		@Override
        protected void onRequestBatchPaySuccessful(PayResultProperties t, String ordernumber) {
			//用余额支付成功
			if(t.getPayType()==OrderPayStateEnum.BalancePaymentSuccess.getValue())
			{
				//通知支付成功
				onOrderPaySuccessful(OrderPayStateEnum.BalancePaymentSuccess,orderIds);
				//关闭等待对话框
				mloading.dismiss();
			}
			else if(currPayType==PayTypeEnum.AlipayPay)
			{
				//处理支付宝支付
				reqAliPay(t);
			}
        }
		
		@Override
        public void onRequestBatchPayFailure()
        {
			//关闭等待对话框
			mloading.dismiss();
        }
	};
	
	//处理支付宝支付结果
	Handler mhandler=new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Handles only messages tagged ALI_PAY_FLAG; the finally always closes the loading
			// dialog.
			if (msg.what == ALI_PAY_FLAG)
			{
				try
				{
					
	                String rawResult = msg.obj.toString();

					if (TextUtils.isEmpty(rawResult)) 
					{
						ToastUtils.showLong(context, R.string.pay_failed_again);
						return;
					}
					PayResult payResult = new PayResult(rawResult);
					String resultStatus = payResult.getResultStatus();
					
					if(TextUtils.equals(resultStatus, "9000")) 
					{
						// 支付成功
						ToastUtils.showShort(context, R.string.pay_success);
						onOrderPaySuccessful(OrderPayStateEnum.AlipaySuccess,orderIds);
					} 
					else if(TextUtils.equals(resultStatus, "8000")) 
					{
						// 支付结果确认中
						ToastUtils.showLong(context, R.string.pay_result_confirming);

					}
					else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						ToastUtils.showLong(context, R.string.pay_failed_again);

					}
				} 
				catch (Exception e) 
				{
					Logger.L.error("pay result deal with error:",e);
				}
				finally
				{
					mloading.dismiss();
				}
			}
		}
	};
	
	/**设置将余额在文本中显示
	 * @param textview
	 * @param balance
	 * @param payamount
	 */
	public void setPayWays(TextView textview,double balance,double payamount) {
		// Unlike the dialog, amounts pass through df, so balance 30 and amount 25.0 show the total
		// as 25 with 25 in the format.
		String protoTotal = String.format("%s%s", context.getString(R.string.rmb_symbol), df.format(payamount));

		//如果余额大于或等于0 就更新UI
		if(balance>=0.00)
		{
			if(balance>=payamount)
			{
				protoTotal=context.getString(R.string.full_pay_format,protoTotal, df.format(payamount));
			}
			else
			{
				protoTotal=context.getString(R.string.full_pay_format,protoTotal, df.format(balance));
			}
		}

		if(balance>=payamount)
		{
			//余额足够支付
			isEnoughBalance=true;
		}
		else 
		{
			isEnoughBalance=false;
		}
		textview.setText(protoTotal);
	}
	
	/**
	 * 订单支付
	 */
    public void orderPay(boolean isChecked,String paysource)
    {
    	try
    	{
    		
    		// The decision uses the isChecked argument and the last setPayWays result, not any
    		// view state.
    		if(currPayType==PayTypeEnum.None)
    		{
    			if(!isChecked)
    			{
    				ToastUtils.showLong(context, R.string.please_select_pay_type);
    				return;
    			}
    			else
    			{
    				if(!isEnoughBalance)
    				{
    					//余额不足
    					ToastUtils.showLong(context, R.string.use_balance_not_enough_selecte_pay_type);
    					return;
    				}
    			}
    		}
    		
    		//开始支付
    		mloading.show(context, R.string.submit_paymenting_just);
    		
			//2.请求服务器通知服务器处理支付
			mpservice.requestBatchPay(context, orderIds,currPayType, isChecked,paysource);
    	}
    	catch(Exception ex)
    	{
    		//发生错误,关闭等待对话框
    		mloading.dismiss();
    		// On failure the loading dialog is closed so the screen is not left blocked.
    		Logger.L.error("order pay error:",ex);
    	}
    }
    
    /**
     * 请求支付宝支付
     * @param t
     */
    final void reqAliPay(PayResultProperties t)
    {
    	try
    	{
    		// Replaces paySigned in t with its URL-encoded form before it is quoted into payInfo.
    		t.setPaySigned(URLEncoder.encode(t.getPaySigned(),"UTF-8"));
    	} 
    	catch (UnsupportedEncodingException e) 
    	{
    		Logger.L.error("request ali pay error:",e);
    	}
    	//获取支付信息
    	final String payInfo=t.getSign()+"&sign=\""+t.getPaySigned()+"\"&sign_type=\"RSA\"";
    	//在子线程中调用支付接口
    	Runnable payrun=new Runnable()
    	{
    		@Override
    		public void run()
    		{
    			// 构造支付宝支付对象
                b alipay = new b((Activity)context);
                // 调用支付接口，获取支付结果
                String result = alipay.a(payInfo, true);
    	
	            // The result returns to mhandler as msg.obj tagged ALI_PAY_FLAG.
	            mhandler.obtainMessage(ALI_PAY_FLAG, result).sendToTarget();
    		}
    	};
    	
    	// Each call starts its own thread.
    	new Thread(payrun).start();
    	
    }
}
