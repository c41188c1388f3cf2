/*
 * Stores three TextViews for a shop-guide entry: name, phone and verify label. Getters return them
 * as they were set, and unset slots are null.
 */
package com.tz.merchant.viewbeans;

import android.widget.TextView;

public class ShopguideViewHolder {

	private TextView           shopguideName=null;
	private TextView           shopguidePhone=null;
	private TextView           verifytv=null;
	/**
	 * The getters return the same instances the caller stored.
	 */
	public TextView getShopguideName() {
		return shopguideName;
	}
	public TextView getShopguidePhone() {
		return shopguidePhone;
	}
	public TextView getVerifytv() {
		return verifytv;
	}
	/**
	 * A later call to a setter replaces the earlier widget.
	 */
	public void setShopguideName(TextView shopguideName) {
		this.shopguideName = shopguideName;
	}
	public void setShopguidePhone(TextView shopguidePhone) {
		this.shopguidePhone = shopguidePhone;
	}
	public void setVerifytv(TextView verifytv) {
		this.verifytv = verifytv;
	}
	
	
}
