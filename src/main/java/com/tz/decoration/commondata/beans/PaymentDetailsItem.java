/*
 * Holds one payment record for a list with pinned sections, extending BasePinnedSectionItem.
 * Amounts are kept as strings, so no arithmetic happens here. Direction, business type, pay type
 * and pay state are int codes that default to zero, and the creation time is a raw long kept
 * beside a separate display time string.
 */
package com.tz.decoration.commondata.beans;

import com.tz.decoration.common.beans.BasePinnedSectionItem;

/**
 * 支付明细实体Item
 *
 */
public class PaymentDetailsItem extends BasePinnedSectionItem {
	private String id = "";
	/**
	 * Stored as text, so parsing or formatting the amount is left to the caller.
	 */
	private String payAmount = "";
	private int inOrOut = 0;
	private int bizType = 0;
	private int payType = 0;
	private int payState = 0;
	private long createdAt = 0;
	private String displayTime = "";
	/**
	 * Only stored here; nothing in this class derives the display time or group name from
	 * createdAt, so each is set on its own.
	 */
	private String groupName = "";
	private String bizMemo = "";
	private String income = "";

	public String getBizMemo() {
		return bizMemo;
	}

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

	public String getId() {
		return id;
	}

	public int getInOrOut() {
		return inOrOut;
	}

	public String getIncome() {
		return income;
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

	public void setBizMemo(String bizMemo) {
		this.bizMemo = bizMemo;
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

	public void setId(String id) {
		this.id = id;
	}

	public void setInOrOut(int inOrOut) {
		this.inOrOut = inOrOut;
	}

	public void setIncome(String income) {
		this.income = income;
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
