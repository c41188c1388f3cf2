/*
 * Carries a list of PaymentDetailsItem records with a long current time, extending BaseEntity
 * typed with itself.
 */
package com.tz.decoration.commondata.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付明细实体
 *
 */
public class PaymentDetailsEntity extends BaseEntity<PaymentDetailsEntity> {
	private long currentTime = 0;
	/**
	 * Starts as an empty list; setUserPayDetailList replaces the reference and accepts null.
	 */
	private List<PaymentDetailsItem> userPayDetailList = new ArrayList<PaymentDetailsItem>();

	public long getCurrentTime() {
		return currentTime;
	}

	public List<PaymentDetailsItem> getUserPayDetailList() {
		return userPayDetailList;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public void setUserPayDetailList(List<PaymentDetailsItem> userPayDetailList) {
		this.userPayDetailList = userPayDetailList;
	}
}
