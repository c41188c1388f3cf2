/*
 * Main tabs, each carrying a fixed numeric string that getValue returns.
 */
package com.tz.decoration.menus;

public enum MainTabEnum {
	Home("24865791"),
	SpecialOffer("754397545"),
	BrandBenefit("1248660205"),
	Mine("539319485");
	
	private String value = "";
	
	private MainTabEnum(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
	
}
