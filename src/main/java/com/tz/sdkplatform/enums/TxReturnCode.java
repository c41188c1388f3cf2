/*
 * Named numeric return codes, where Success is 0 and every other constant has a six-digit code. No
 * method converts an int back into a constant.
 */
package com.tz.sdkplatform.enums;

public enum TxReturnCode{
	Success(0), UnLogin(110201), LimitLogin(110405), NoAppID(110404), AppUnExist(110401)
	, UnShelves(110407), UnAudit(110406), SignNotCorect(100044)
	, GetUserAuthInfoFaild(110500), GetAppAuthInfoFaild(110501), SetUserAuthFaild(110502)
	, GetTokenFaild(110503), SysInnerFaild(110504), UnAuth(100030);
	private int value=0;
	private TxReturnCode(int v){
		this.value = v;
	}
	public int getValue(){
		return value;
	}
}
