/*
 * Pairs a vendor name with a vendor uid; both start as empty strings and change only through the
 * setters.
 */
package com.tz.merchant.beans;

public class VendorInfo {
	
	private String vendor_name = "";
	private String vendor_uid = "";
	
	public String getVendor_name() {
		return vendor_name;
	}
	public String getVendor_uid() {
		return vendor_uid;
	}
	public void setVendor_name(String vendor_name) {
		this.vendor_name = vendor_name;
	}
	public void setVendor_uid(String vendor_uid) {
		this.vendor_uid = vendor_uid;
	}

}
