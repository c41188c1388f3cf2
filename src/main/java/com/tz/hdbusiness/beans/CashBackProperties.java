/*
 * Holds one cash-back record: a user id, a rebate info id, a rebate number and a BigDecimal
 * amount. The amount starts at BigDecimal.ZERO, so an unset record reads as zero rather than null;
 * the string fields start empty.
 */
package com.tz.hdbusiness.beans;

import java.math.BigDecimal;

public class CashBackProperties {
	private String userId = "";
	private String rebatesInfoId = "";
	private BigDecimal amount = BigDecimal.ZERO;
	private String rebateNo = "";

	public BigDecimal getAmount() {
		return amount;
	}

	public String getRebateNo() {
		return rebateNo;
	}

	public String getRebatesInfoId() {
		return rebatesInfoId;
	}

	public String getUserId() {
		return userId;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setRebateNo(String rebateNo) {
		this.rebateNo = rebateNo;
	}

	public void setRebatesInfoId(String rebatesInfoId) {
		this.rebatesInfoId = rebatesInfoId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
