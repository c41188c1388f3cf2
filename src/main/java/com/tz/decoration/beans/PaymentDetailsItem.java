package com.tz.decoration.beans;

import com.tz.decoration.common.beans.BasePinnedSectionItem;

/**
 * One payment history row extending BasePinnedSectionItem. It stores the amount, in/out direction,
 * business type, pay channel and payment state, along with the creation time, a display time and a
 * group name.
 */
public class PaymentDetailsItem extends BasePinnedSectionItem {
	/**
	 * payAmount is text, so any sum or comparison needs parsing by the caller.
	 */
	private String payAmount = "";// 消费金额
	private int inOrOut = 0;// int */100 是只有充值、取现 1: 入账 2：出账
	private int bizType = 0;// Int */100 是 业务类型 1.购买 2.返差价 3.充值 4.废弃6.转账
	private int payType = 0;// Int */100 是 支付类型 1.微信 2.支付宝 3.续费
	private int payState = 0;// 充值专用： 1：待支付2：已支付 3：支付失败 4：已退款5：支付过期 6: 支付中
	/**
	 * createdAt is the raw long, while displayTime and groupName are separate strings; nothing
	 * here derives them from createdAt, so they must be set alongside it.
	 */
	private long createdAt = 0;// 创建日期时间
	private String displayTime = "";// 显示的时间	
	private String groupName = "";//分组名称	


	public int getBizType() {
		return bizType;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public String getDisplayTime() {
		return displayTime;
	}
	

	public String getGroupName() {
		return groupName;
	}

	public int getInOrOut() {
		return inOrOut;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public int getPayState() {
		return payState;
	}

	public int getPayType() {
		return payType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public void setDisplayTime(String displayTime) {
		this.displayTime = displayTime;
	}


	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setInOrOut(int inOrOut) {
		this.inOrOut = inOrOut;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public void setPayState(int payState) {
		this.payState = payState;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}
	
	
}
