/*
 * Wraps a single order state TextView behind a getter and setter, and the field is null until it
 * is set.
 */
package com.tz.hdbusiness.viewbeans;

import android.widget.TextView;

public class OrderStateItemViewHolder {
	
	private TextView orderStateTv = null;

	public TextView getOrderStateTv() {
		return orderStateTv;
	}

	public void setOrderStateTv(TextView orderStateTv) {
		this.orderStateTv = orderStateTv;
	}
	
	
	

}
