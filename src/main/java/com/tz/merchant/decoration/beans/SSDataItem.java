/*
 * Generic name/value pair: name starts empty and value starts null for any TValue until setValue
 * is called.
 */
package com.tz.merchant.decoration.beans;

public class SSDataItem<TValue> {
	
	private TValue value = null;
	private String name = "";
	
	public String getName() {
		return name;
	}
	public TValue getValue() {
		return value;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setValue(TValue value) {
		this.value = value;
	}

}
