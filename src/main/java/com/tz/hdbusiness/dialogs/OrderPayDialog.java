/*
 * Shows a panel that slides up to pay one or more orders, with an option to use wallet balance
 * alongside a payment button. show stores the order ids and amount, opens the panel and requests
 * the wallet. The panel-created callback wires the close, payment-type and pay buttons. The wallet
 * response fills the balance checkbox and the amount text through setPayWays, which also sets
 * isEnoughBalance. orderPay checks the selection and calls PayService; a balance success is
 * reported through onOrderPaySuccessful, while an Alipay reply goes to reqAliPay, whose thread
 * posts its result to mhandler.
 */
package com.tz.hdbusiness.dialogs;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.b;
import com.tz.decoration.common.ClickEvent;
import com.tz.decoration.common.loadings.SmallLoading;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.UserMoney;
import com.tz.decoration.resources.popuppanel.BaseUpwardWithActivityPanel;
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

/**
 * <br>类描述:订单支付对话框
 */
public class OrderPayDialog
{
	/**
	 * winactivity is the panel's activity and serves every view lookup; curractivity is the
	 * caller's activity from show and serves strings, toasts and service calls. Both are null
	 * until show and the panel callback have run.
	 */
	Activity winactivity=null,curractivity=null;
	SmallLoading msloading=new SmallLoading();
	RelativeLayout mslcontainer=null;
	/**
	 * promotionPrice and productNumber give the amount only while currPayAmount is 0.00, e.g. 12.5
	 * × 2 = 25.0.
	 */
	double promotionPrice=0.00;
	int productNumber=0;
	/**
	 * Set only by the four-argument show; 0.00 means the amount is computed from price times
	 * number.
	 */
	double currPayAmount=0.00;
	//余额是否足够用来支付
	boolean isEnoughBalance=false;
	//订单编号
	String orderIds="";
	//处理提交过程中等待的对话框
	LoadingDialog mloading=new LoadingDialog();
	/**
	 * Written by orderPay and read later in the PayService success callback to decide whether to
	 * start Alipay.
	 */
	PayTypeEnum currPayType=null;
	//支付宝支付完后的标志
	int ALI_PAY_FLAG=970587397;
	/**
	 * Runs once the panel's layout exists, so every findViewById on winactivity depends on this
	 * callback having run after show.
	 */
	private BaseUpwardWithActivityPanel muwapanel=new BaseUpwardWithActivityPanel()
	{
		@Override
		public void onUpwardPanelCreated(Activity activity)
		{
			winactivity=activity;
			mslcontainer=(RelativeLayout) activity.findViewById(R.id.order_pay_content_view_rl);
			// The spinner covers the content until the wallet request ends and onFinally removes
			// it.
			msloading.show(activity,mslcontainer);
			
			activity.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dismiss();
				}
			});
			changePayTypeState();
			
			activity.findViewById(R.id.go_pay_btn).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Ignores rapid repeat taps so one tap submits one payment request.
					if(!ClickEvent.isFastDoubleClick(R.id.go_pay_btn))
					    orderPay();
				}
			});
		}
	};
	
	//获取余额的服务
    private CommissionService mcservice=new CommissionService()
    {		
		@Override
		public void onFinally()
		{
			// mslcontainer is null until the panel has been created, hence the check.
			if(mslcontainer!=null)
			    msloading.dismiss(mslcontainer);
		}

		@Override
		public void onUserMoneySuccessful(UserMoney t)
		{
			try
			{
				CheckBox chkbox = (CheckBox) winactivity.findViewById(R.id.balance_pay_chk);
				//显示余额
				chkbox.setText(curractivity.getString(R.string.balance_remind_format, t.getBalance()));
				
				final TextView textview=(TextView) winactivity.findViewById(R.id.real_pay_tv);
				double tempPrice=currPayAmount;
				// An exact 0.00 selects the price-times-number path; any other value, even a tiny
				// one, is used as given.
				if(currPayAmount==0.00)
				{
					//未指定实付金额时按单价乘数量计算
					tempPrice=promotionPrice*productNumber;
				}
				//余额
				final double balance=ConvertUtils.toDouble(t.getBalance());
				// The plain total without the balance note, shown again when the checkbox is
				// cleared.
				final String protoTotal = String.format("%s%s", curractivity.getString(R.string.rmb_symbol), tempPrice);
				final double finalPayAmount=tempPrice;
				chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
					{
						if(isChecked)
						{
							setPayWays(textview, balance, finalPayAmount);
						}
						else
						{
							// With the box cleared the flag is forced true; orderPay already
							// refuses a cleared box when no payment button is selected.
							isEnoughBalance=true;
							textview.setText(protoTotal);
						}
					}
				});
				
				// Runs once regardless of the checkbox state, so isEnoughBalance reflects the
				// balance from the moment the wallet arrives.
				setPayWays(textview, balance, tempPrice);
			}
			catch(Exception ex)
			{
				// A missing view or failing conversion is only logged; the checkbox then keeps no
				// listener.
				Logger.L.error("user money success deal with error:", ex);
			}
		}
	};
	
	//请求服务器处理支付
	private PayService mpservice=new PayService()
	{
		// A balance-only success is recognised by comparing the returned pay type code; otherwise
		// Alipay starts only when that button was chosen, and any other reply does nothing here.
		@Override
        protected void onRequestBatchPaySuccessful(PayResultProperties t, String ordernumber)
        {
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
		// The no-argument Handler binds to the looper of the thread that builds this object, so
		// the result from the payment thread is handled there, where toasts and dialogs may be
		// touched.
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == ALI_PAY_FLAG)
			{
				try
				{
	                // A null obj throws here; the catch logs it and the finally still closes the
	                // loading dialog.
	                String rawResult = msg.obj.toString();

					if (TextUtils.isEmpty(rawResult)) 
					{
						ToastUtils.showLong(curractivity, R.string.pay_failed_again);
						return;
					}
					// The status is compared as text, not as a number.
					PayResult payResult = new PayResult(rawResult);
					String resultStatus = payResult.getResultStatus();
					
					if(TextUtils.equals(resultStatus, "9000")) 
					{
						// 支付成功
						ToastUtils.showShort(curractivity, R.string.pay_success);
						onOrderPaySuccessful(OrderPayStateEnum.AlipaySuccess,orderIds);
					} 
					else if(TextUtils.equals(resultStatus, "8000")) 
					{
						// 支付结果确认中
						ToastUtils.showLong(curractivity, R.string.pay_result_confirming);

					}
					else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						ToastUtils.showLong(curractivity, R.string.pay_failed_again);

					}
				} 
				catch (Exception e) 
				{
					Logger.L.error("pay result deal with error:",e);
				}
				finally
				{
					// Runs on every path, including the early return for an empty result.
					mloading.dismiss();
				}
			}
		}
	};
	
	//支付成功
    public void onOrderPaySuccessful(OrderPayStateEnum state,String orderId)
    {
    	
    }
	
	/**
	 * Fields are set before the panel opens so the callbacks see the current order and price.
	 */
	public void show(Activity activity,View blurview,double price,int number,String orderid)
	{
		curractivity=activity;
		promotionPrice=price;
		productNumber=number;
		orderIds=orderid;
		
		muwapanel.setContentView(R.layout.order_pay_view);
		muwapanel.setPanelRealContentViewId(R.id.order_pay_content_view_rl);
		muwapanel.setBlurBackgroundView(blurview);
		muwapanel.setPanelRootViewId(R.id.order_pay_root_rl);
		muwapanel.show(activity);
		
		// Requested after the panel is shown; its success handler needs winactivity, which the
		// panel callback sets.
		mcservice.requestMyWallet(activity);
	}
	
	//支付的真实金额
	public void show(Activity activity,View blurview,double realpayamount,String orderid)
	{
		curractivity=activity;
		orderIds=orderid;
		// A nonzero value here overrides price times number in the wallet handler.
		currPayAmount=realpayamount;
		
		muwapanel.setContentView(R.layout.order_pay_view);
		muwapanel.setPanelRealContentViewId(R.id.order_pay_content_view_rl);
		muwapanel.setBlurBackgroundView(blurview);
		muwapanel.show(activity);
		
		mcservice.requestMyWallet(activity);
	}
	
	/**
	 * Builds the amount text and sets isEnoughBalance. Balance 30 with amount 25 formats the total
	 * with 25; balance 10 formats it with 10 and sets the flag false; a negative balance leaves
	 * only the plain total.
	 */
	final void setPayWays(TextView textview,double balance,double payamount)
	{
		String protoTotal = String.format("%s%s", curractivity.getString(R.string.rmb_symbol), payamount);

		//如果余额大于或等于0 就更新UI
		if(balance>=0.00)
		{
			if(balance>=payamount)
			{
				protoTotal=curractivity.getString(R.string.full_pay_format,protoTotal, payamount);
			}
			else
			{
				protoTotal=curractivity.getString(R.string.full_pay_format,protoTotal, balance);
			}
		}

		// Independent of the display branch above, so a negative balance still marks the balance
		// as too small for any non-negative amount.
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
    final void orderPay()
    {
    	try
    	{
    		//1.获取当前选中的支付方式
    		currPayType=getSelectPayType();
    		CheckBox chkbox = (CheckBox) winactivity.findViewById(R.id.balance_pay_chk);
    		
    		// None means no payment button is selected; that is accepted only as a balance-only
    		// payment with the box checked and enough balance.
    		if(currPayType==PayTypeEnum.None)
    		{
    			
    			if(!chkbox.isChecked())
    			{
    				ToastUtils.showLong(curractivity, R.string.please_select_pay_type);
    				return;
    			}
    			else
    			{
    				if(!isEnoughBalance)
    				{
    					//余额不足
    					ToastUtils.showLong(curractivity, R.string.use_balance_not_enough_selecte_pay_type);
    					return;
    				}
    			}
    		}
    		
    		//开始支付
    		mloading.show(curractivity, R.string.submit_paymenting_just);
    		
			//2.请求服务器通知服务器处理支付
			mpservice.requestBatchPay(curractivity, orderIds,currPayType, chkbox.isChecked(),"111");
			
			// The panel closes right after the request; the loading dialog stays until a
			// PayService callback or the Alipay result dismisses it.
			muwapanel.dismiss();
    	}
    	catch(Exception ex)
    	{
    		//发生错误,关闭等待对话框
    		mloading.dismiss();
    		Logger.L.error("order pay error:",ex);
    	}
    }
	
	/**
	 * 获取当前选择的支付方式
	 * @return
	 */
	private PayTypeEnum getSelectPayType()
	{
		// Walks the type buttons and stops at the first whose tag is 1; only alipay_btn maps to a
		// type, so any other selected button still gives None.
		PayTypeEnum paytypeenum=PayTypeEnum.None;
		try
		{
			RelativeLayout rlview=(RelativeLayout) winactivity.findViewById(R.id.pay_type_container_rl);
			int viewcount=rlview.getChildCount();
			for(int i=0;i<viewcount;i++)
			{
				// Each child is cast to Button; a child of another type throws, and the result
				// keeps whatever was found so far.
				Button btn=(Button) rlview.getChildAt(i);
				int selectState=ConvertUtils.toInt(btn.getTag());
				//如果是选中状态
				if(selectState==1)
				{
					if(btn.getId()==R.id.alipay_btn)
					{
						//支付宝支付
						paytypeenum=PayTypeEnum.AlipayPay;
					}
					break;
				}
			}
		}
		catch(Exception ex)
		{
			Logger.L.error("get select pay type error:",ex);
		}
		
		return paytypeenum;
	}
	
	/**
	 * The tag holds the selection: tapping a selected button clears it, and tapping another first
	 * clears all, so at most one button has tag 1.
	 */
	final void changePayTypeState()
	{
		try
		{
			RelativeLayout rlview=(RelativeLayout) winactivity.findViewById(R.id.pay_type_container_rl);
			int viewcount=rlview.getChildCount();
			for(int i=0;i<viewcount;i++)
			{
				Button btn=(Button) rlview.getChildAt(i);
				btn.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if(ConvertUtils.toInt(v.getTag())==1)
						{
							v.setTag(0);
							v.setBackgroundResource(R.drawable.order_pay_item_normal_bg);
						}
						else
						{
							clearSelectedPayType();
							v.setTag(1);
							v.setBackgroundResource(R.drawable.order_pay_item_press_bg);
						}
					}
				});
			}
		}
		catch(Exception ex)
		{
			Logger.L.error("change pay type state error:",ex);
		}
	}
	
	final void clearSelectedPayType()
	{
		try
		{
			RelativeLayout rlview=(RelativeLayout) winactivity.findViewById(R.id.pay_type_container_rl);
			int viewcount=rlview.getChildCount();
			for(int i=0;i<viewcount;i++)
			{
				// Uses View rather than Button, so any child type is reset.
				View btn=rlview.getChildAt(i);
				btn.setTag(0);
				btn.setBackgroundResource(R.drawable.order_pay_item_normal_bg);
			}
		}
		catch(Exception ex)
		{
			Logger.L.error("clear selected pay type error:",ex);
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
			// paySigned is replaced in t by its URL-encoded form, then quoted into payInfo with
			// the sign and sign_type RSA; UTF-8 is always available in Java, so the catch does not
			// run in practice.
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
                b alipay = new b(curractivity);
                // 调用支付接口，获取支付结果
                String result = alipay.a(payInfo, true);

	            // The result string travels as msg.obj with ALI_PAY_FLAG as msg.what, which is
	            // what mhandler checks.
	            mhandler.obtainMessage(ALI_PAY_FLAG, result).sendToTarget();
			}
		};
		
		// A new thread is started per payment, and only mhandler touches the UI afterwards.
		new Thread(payrun).start();
		
	}
}
