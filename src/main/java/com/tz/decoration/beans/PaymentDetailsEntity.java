/*
 * Response wrapper for the user's payment history as a list of PaymentDetailsItem rows; the list
 * starts empty, and the setter keeps the given reference.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
import java.util.ArrayList;
import java.util.List;

public class PaymentDetailsEntity extends BaseEntity<PaymentDetailsEntity> {
	private List<PaymentDetailsItem> userPayDetailList = new ArrayList<PaymentDetailsItem>();// 消费明细列表

	public List<PaymentDetailsItem> getUserPayDetailList() {
		return userPayDetailList;
	}

	public void setUserPayDetailList(List<PaymentDetailsItem> userPayDetailList) {
		this.userPayDetailList = userPayDetailList;
	}
	
	
}
