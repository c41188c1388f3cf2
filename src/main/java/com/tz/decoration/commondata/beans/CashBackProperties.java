/*
 * Plain record of one cash-back entry. The strings default to empty and the amount defaults to
 * BigDecimal.ZERO, so an unset record reads as zero cash back rather than null.
 */
package com.tz.decoration.commondata.beans;

import java.math.BigDecimal;

/**
 * 返现记录
 */
public class CashBackProperties {
	
	//用户id
	private String userId = "";
	
	//返现活动id
	private String rebatesInfoId = "";
	
	//返现金额
	private BigDecimal amount = BigDecimal.ZERO;
	
	//处理返现编号
	private String rebateNo = "";
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRebatesInfoId() {
		return rebatesInfoId;
	}

	public void setRebatesInfoId(String rebatesInfoId) {
		this.rebatesInfoId = rebatesInfoId;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getRebateNo() {
		return rebateNo;
	}

	public void setRebateNo(String rebateNo) {
		this.rebateNo = rebateNo;
	}

}
