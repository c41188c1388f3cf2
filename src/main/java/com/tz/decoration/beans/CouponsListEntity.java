/*
 * Response wrapper holding a list of coupon summaries; the list starts empty, and setCouponInfos
 * keeps the caller's list reference rather than copying it.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
import java.util.ArrayList;
import java.util.List;

public class CouponsListEntity extends BaseEntity<CouponsListEntity> {
	private List<CouponInfosItem> couponInfos = new ArrayList<CouponInfosItem>();// 优惠券列表
	public List<CouponInfosItem> getCouponInfos() {
		return couponInfos;
	}

	public void setCouponInfos(List<CouponInfosItem> couponInfos) {
		this.couponInfos = couponInfos;
	}
	
}
