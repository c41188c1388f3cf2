/*
 * Request categories whose string value equals each constant's name, so getValue returns the same
 * text as name().
 */
package com.tz.decoration.menus;

public enum RequestEnum {
	BrandLevel("BrandLevel"),				//空间层级
	AuthActionType("AuthActionType"),	//授权操作类型
	ResModule("ResModule"),					//资源模块
	ResMenu("ResMenu"),						//菜单
	ResAction("ResAction"),					//操作动作
	OrderState("OrderState");				//订单状态
	
	private String value = "";
	
	private RequestEnum(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
	
}
