/*
 * Holds a uid and a name, both empty strings by default, and a ShopInfo list that starts empty.
 * The underscore field names are matched by the getters and setters.
 */
package com.tz.hdbusiness.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器上我所管理商城实体
 */
public class MallListItem {
	private String mall_uid = "";
	private String mall_name = "";
	private List<ShopInfo> shop_info = new ArrayList<ShopInfo>();

	public String getMall_name() {
		return mall_name;
	}

	public String getMall_uid() {
		return mall_uid;
	}

	public List<ShopInfo> getShop_info() {
		return shop_info;
	}

	public void setMall_name(String mall_name) {
		this.mall_name = mall_name;
	}

	public void setMall_uid(String mall_uid) {
		this.mall_uid = mall_uid;
	}

	public void setShop_info(List<ShopInfo> shop_info) {
		this.shop_info = shop_info;
	}

}
