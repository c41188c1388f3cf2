/*
 * Builds display strings for deposit and final-payment amounts from an order status. Resource text
 * is read through BaseApplication.getInstance, so these methods need the application to be created
 * first. Strings that include an amount use the form "label symbol amount".
 */
package com.tz.hdbusiness.utils;

import com.tz.decoration.commondata.beans.OrderStateEnum;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.R;

public class OrderTextUtil {

	/**
	 * For a NonPayment status with amount "500", this gives "<need_pay_deposit> <rmb_symbol> 500".
	 * Any other status uses the payed_deposit label. The amount is inserted verbatim, and a null
	 * amount prints as "null".
	 */
	public static String getDepositText(String amount, int status){
		if(status == OrderStateEnum.NonPayment.getValue()){
			return String.format("%s %s %s", BaseApplication.getInstance().getString(R.string.need_pay_deposit), BaseApplication.getInstance().getString(R.string.rmb_symbol), amount);
		}
		
		return String.format("%s %s %s", BaseApplication.getInstance().getString(R.string.payed_deposit), BaseApplication.getInstance().getString(R.string.rmb_symbol), amount);
	}
	
	/**
	 * Same status choice as above, but returns the label alone, without symbol or amount.
	 */
	public static String getDepositText(int status){
		if(status == OrderStateEnum.NonPayment.getValue()){
			return BaseApplication.getInstance().getString(R.string.need_pay_deposit);
		}
		
		return BaseApplication.getInstance().getString(R.string.payed_deposit);
	}
	
	/**
	 * Both branches format the need_pay_finalpayment label, the symbol and the amount, so every
	 * status yields the same text.
	 */
	public static String getFinalPaymentText(String amount, int status){
		if(status == OrderStateEnum.NonPayment.getValue() || status == OrderStateEnum.Paymented.getValue()){
			return String.format("%s %s %s", BaseApplication.getInstance().getString(R.string.need_pay_finalpayment), BaseApplication.getInstance().getString(R.string.rmb_symbol), amount);
		}
		
		return String.format("%s %s %s", BaseApplication.getInstance().getString(R.string.need_pay_finalpayment), BaseApplication.getInstance().getString(R.string.rmb_symbol), amount);
	}
	
	/**
	 * Returns the need_pay_finalpayment label for every status value.
	 */
	public static String getFinalPaymentText(int status){
		if(status == OrderStateEnum.NonPayment.getValue() || status == OrderStateEnum.Paymented.getValue()){
			return BaseApplication.getInstance().getString(R.string.need_pay_finalpayment);
		}
		
		return BaseApplication.getInstance().getString(R.string.need_pay_finalpayment);
	}
}
