/*
 * Adds a name, a phone and a verified flag to the list item base type; the flag starts false and
 * is read through isVerify() and written through setVerify().
 */
package com.tz.merchant.beans;

import com.tz.decoration.resources.xlistview.BaseDataItem;

public class ShopguideEntity  extends BaseDataItem{
	private String name = "";
	private String phone = "";
	
	private boolean isVerify = false;
	
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public boolean isVerify() {
		return isVerify;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setVerify(boolean isVerify) {
		this.isVerify = isVerify;
	}
}
