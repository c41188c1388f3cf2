/*
 * Holds references to the views of one payment detail row, so they can be found once and reused.
 * Every field starts as null and stays null until its setter is called.
 */
package com.tz.decoration.viewbeans;

import android.widget.LinearLayout;
import android.widget.TextView;

public class PaymentDetailViewHolder {
	/**
	 * groupTv and itemContainerll are held side by side, so one holder can reach both the group
	 * text and the row's item container.
	 */
	private TextView groupTv = null;
	
	private LinearLayout itemContainerll = null;
	
	private TextView timeTv = null;
	
	private TextView bizTypeTv = null;
	
	private TextView moneyTv = null;
	
	private TextView payStateTv = null;

	public TextView getBizTypeTv() {
		return bizTypeTv;
	}

	public TextView getGroupTv() {
		return groupTv;
	}

	public LinearLayout getItemContainerll() {
		return itemContainerll;
	}

	public TextView getMoneyTv() {
		return moneyTv;
	}

	public TextView getPayStateTv() {
		return payStateTv;
	}

	public TextView getTimeTv() {
		return timeTv;
	}

	public void setBizTypeTv(TextView bizTypeTv) {
		this.bizTypeTv = bizTypeTv;
	}

	public void setGroupTv(TextView groupTv) {
		this.groupTv = groupTv;
	}

	public void setItemContainerll(LinearLayout itemContainerll) {
		this.itemContainerll = itemContainerll;
	}

	public void setMoneyTv(TextView moneyTv) {
		this.moneyTv = moneyTv;
	}

	public void setPayStateTv(TextView payStateTv) {
		this.payStateTv = payStateTv;
	}

	public void setTimeTv(TextView timeTv) {
		this.timeTv = timeTv;
	}
}
