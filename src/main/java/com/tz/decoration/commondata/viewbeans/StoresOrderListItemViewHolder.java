/*
 * Holds six TextViews for one store order row: order number, platform cashback, consumption
 * amount, and the verifying person, store and time. It has no other widget types and no logic, and
 * each getter returns the reference its setter last stored, or null. The accessors are in
 * alphabetical order rather than field order.
 */
package com.tz.decoration.commondata.viewbeans;

import android.widget.TextView;

public class StoresOrderListItemViewHolder {

	private TextView orderNumberTv = null;
	private TextView platformCashbackTv = null;
	private TextView consumptionAmountTv = null;
	private TextView verificationPeopleTv = null;
	private TextView verificationStoreTv = null;

	private TextView verificationTimeTv = null;

	public TextView getConsumptionAmountTv() {
		return consumptionAmountTv;
	}

	public TextView getOrderNumberTv() {
		return orderNumberTv;
	}

	public TextView getPlatformCashbackTv() {
		return platformCashbackTv;
	}

	public TextView getVerificationPeopleTv() {
		return verificationPeopleTv;
	}

	public TextView getVerificationStoreTv() {
		return verificationStoreTv;
	}

	public TextView getVerificationTimeTv() {
		return verificationTimeTv;
	}

	public void setConsumptionAmountTv(TextView consumptionAmountTv) {
		this.consumptionAmountTv = consumptionAmountTv;
	}

	public void setOrderNumberTv(TextView orderNumberTv) {
		this.orderNumberTv = orderNumberTv;
	}

	public void setPlatformCashbackTv(TextView platformCashbackTv) {
		this.platformCashbackTv = platformCashbackTv;
	}

	public void setVerificationPeopleTv(TextView verificationPeopleTv) {
		this.verificationPeopleTv = verificationPeopleTv;
	}

	public void setVerificationStoreTv(TextView verificationStoreTv) {
		this.verificationStoreTv = verificationStoreTv;
	}

	public void setVerificationTimeTv(TextView verificationTimeTv) {
		this.verificationTimeTv = verificationTimeTv;
	}

}
