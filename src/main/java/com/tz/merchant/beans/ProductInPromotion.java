/*
 * Wraps one edit-permission flag for a product in a promotion; the flag defaults to true.
 */
package com.tz.merchant.beans;

public class ProductInPromotion {
	/**
	 * true 表示可以进行对应的编辑操作， false 表示不能
	 * 
	 */
	private boolean can_opreate = true;

	public boolean isCan_opreate() {
		return can_opreate;
	}

	public void setCan_opreate(boolean can_opreate) {
		this.can_opreate = can_opreate;
	} 
	
}
