/*
 * Kinds of coupon list a screen can show.
 */
package com.tz.decoration.menus;

public enum CouponsListType {
	General,
	Available,
	History;
}
