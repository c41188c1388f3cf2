/*
 * Response wrapper for one coupon's detail; couponInfo starts as a blank CouponDetail, so
 * getCouponInfo is non-null unless it is set to null.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
public class CouponDetailEntity extends BaseEntity<CouponDetailEntity> {
	private CouponDetail couponInfo = new CouponDetail();

	public CouponDetail getCouponInfo() {
		return couponInfo;
	}

	public void setCouponInfo(CouponDetail couponInfo) {
		this.couponInfo = couponInfo;
	}
	
}
