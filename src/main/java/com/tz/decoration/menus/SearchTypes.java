/*
 * Search categories; COUPONS is the only constant.
 */
package com.tz.decoration.menus;

public enum SearchTypes {

	/**搜索优惠券**/
	COUPONS;
	
}
