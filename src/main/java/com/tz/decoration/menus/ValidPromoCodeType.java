/*
 * Where a promo code to be checked came from.
 */
package com.tz.decoration.menus;

/**
 * 校验促销码菜单
 * @Description ClassName: ValidPromoCodeType
 */
public enum ValidPromoCodeType {
	Scan,			//来源于扫描二维码
	Input;			//来源于手动输入
}
