/*
 * Holds references to the views of one coupon list row, so a caller can look them up once and
 * reuse them instead of finding them again each time the row is filled. Each reference starts as
 * null and stays null until its setter is called, so a getter called first returns null.
 */
package com.tz.decoration.viewbeans;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class CouponsItemViewHolder {
	private ImageView logoIv = null;
	
	private TextView couponsNameTv = null;
	
	private TextView couponsFullReductionTv = null;
	
	private FrameLayout receiveFl = null;

	/**
	 * The frame around the whole row item; receiveFl is a separate frame, so the two can be
	 * handled on their own.
	 */
	private FrameLayout itemContainerFl = null;
	
	private ImageView couponTypeIv = null;
	
	private TextView useTimeScopeTv = null;
	
	/**
	 * subtractTv and fullTv are text views separate from couponsFullReductionTv, so each one must
	 * be set and filled on its own.
	 */
	private TextView subtractTv = null;
	
	private TextView fullTv = null;
	
	private ImageView couponsStateIv = null;

	
	public ImageView getCouponTypeIv() {
		return couponTypeIv;
	}

	public TextView getCouponsFullReductionTv() {
		return couponsFullReductionTv;
	}

	public TextView getCouponsNameTv() {
		return couponsNameTv;
	}

	public ImageView getCouponsStateIv() {
		return couponsStateIv;
	}
	
	public TextView getFullTv() {
		return fullTv;
	}

	public FrameLayout getItemContainerFl() {
		return itemContainerFl;
	}

	public ImageView getLogoIv() {
		return logoIv;
	}

	public FrameLayout getReceiveFl() {
		return receiveFl;
	}

	public TextView getSubtractTv() {
		return subtractTv;
	}

	public TextView getUseTimeScopeTv() {
		return useTimeScopeTv;
	}

	public void setCouponTypeIv(ImageView couponTypeIv) {
		this.couponTypeIv = couponTypeIv;
	}

	public void setCouponsFullReductionTv(TextView couponsFullReductionTv) {
		this.couponsFullReductionTv = couponsFullReductionTv;
	}

	public void setCouponsNameTv(TextView couponsNameTv) {
		this.couponsNameTv = couponsNameTv;
	}

	public void setCouponsStateIv(ImageView couponsStateIv) {
		this.couponsStateIv = couponsStateIv;
	}

	public void setFullTv(TextView fullTv) {
		this.fullTv = fullTv;
	}

	public void setItemContainerFl(FrameLayout itemContainerFl) {
		this.itemContainerFl = itemContainerFl;
	}

	public void setLogoIv(ImageView logoIv) {
		this.logoIv = logoIv;
	}

	public void setReceiveFl(FrameLayout receiveFl) {
		this.receiveFl = receiveFl;
	}

	public void setSubtractTv(TextView subtractTv) {
		this.subtractTv = subtractTv;
	}

	public void setUseTimeScopeTv(TextView useTimeScopeTv) {
		this.useTimeScopeTv = useTimeScopeTv;
	}
}
