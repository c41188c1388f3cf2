/*
 * Holds one product property as a uid, a name and a value. All three are plain strings that
 * default to "" and are not validated here.
 */
package com.tz.merchant.beans;

public class ProductProperties{
	private String property_uid = "";
	private String property_name = "";
	private String property_value = "";

	public String getProperty_name() {
		return property_name;
	}

	public String getProperty_uid() {
		return property_uid;
	}

	public String getProperty_value() {
		return property_value;
	}

	public void setProperty_name(String property_name) {
		this.property_name = property_name;
	}

	public void setProperty_uid(String property_uid) {
		this.property_uid = property_uid;
	}

	public void setProperty_value(String property_value) {
		this.property_value = property_value;
	}
}
