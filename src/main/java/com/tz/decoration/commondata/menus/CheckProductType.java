/*
 * Purchase-check outcomes with int codes from -1 to 2, None meaning not yet checked; only getValue
 * exists, with no lookup from a code back to a constant.
 */
package com.tz.decoration.commondata.menus;

public enum CheckProductType {
	/**
	 * 未检查是否能购买
	 */
	None(-1),

	/**
	 * 无货
	 */
	NoStock(0),
	
	/**
	 * 购买失败，限购资质不符
	 */
	BuyQualify(1),
	
	/**
	 * 可购买
	 */
	CanBuy(2);
	
   CheckProductType(int value){
		this.value = value;
	}
	private int value  = 0;
	public int getValue() {
		return value;
	}
	
}
