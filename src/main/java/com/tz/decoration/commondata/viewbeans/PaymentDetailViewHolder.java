/*
 * Holds the widgets of a payment detail list entry, split into a group header part (title text and
 * container) and an item part (container, time, business type, amount, payment state, and a remark
 * container with its text). Both parts live in one holder, so one object can reference either
 * layout. Each getter returns whatever reference was last set, or null before that.
 */
package com.tz.decoration.commondata.viewbeans;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PaymentDetailViewHolder {
	
	private TextView groupTv= null;
	
	/**
	 * The header and item containers are RelativeLayouts while the remark container is a
	 * LinearLayout, and each setter accepts only its exact type.
	 */
	private RelativeLayout groupContainerRl = null;
	
	private RelativeLayout itemContainerRl = null;
	
	private TextView timeTv = null;
	
	private TextView bizTypeTv = null;
	
	private TextView moneyTv = null;
	
	private TextView payStateTv = null;
	
	/**
	 * The remark container is stored apart from remarkTv, and nothing here links the two, so each
	 * must be set on its own.
	 */
	private LinearLayout remarkContainerLl = null;
	
	private TextView remarkTv = null;

	public TextView getBizTypeTv() {
		return bizTypeTv;
	}

	public RelativeLayout getGroupContainerRl() {
		return groupContainerRl;
	}

	public TextView getGroupTv() {
		return groupTv;
	}

	public RelativeLayout getItemContainerRl() {
		return itemContainerRl;
	}

	public TextView getMoneyTv() {
		return moneyTv;
	}

	public TextView getPayStateTv() {
		return payStateTv;
	}

	public LinearLayout getRemarkContainerLl() {
		return remarkContainerLl;
	}

	public TextView getRemarkTv() {
		return remarkTv;
	}

	public TextView getTimeTv() {
		return timeTv;
	}

	public void setBizTypeTv(TextView bizTypeTv) {
		this.bizTypeTv = bizTypeTv;
	}

	public void setGroupContainerRl(RelativeLayout groupContainerRl) {
		this.groupContainerRl = groupContainerRl;
	}

	public void setGroupTv(TextView groupTv) {
		this.groupTv = groupTv;
	}

	public void setItemContainerRl(RelativeLayout itemContainerRl) {
		this.itemContainerRl = itemContainerRl;
	}

	public void setMoneyTv(TextView moneyTv) {
		this.moneyTv = moneyTv;
	}

	public void setPayStateTv(TextView payStateTv) {
		this.payStateTv = payStateTv;
	}

	public void setRemarkContainerLl(LinearLayout remarkContainerLl) {
		this.remarkContainerLl = remarkContainerLl;
	}

	public void setRemarkTv(TextView remarkTv) {
		this.remarkTv = remarkTv;
	}

	public void setTimeTv(TextView timeTv) {
		this.timeTv = timeTv;
	}
	
	
	

}
