/*
 * Keeps an image, a name label and a verify view for one vendor-store entry, set and read back
 * unchanged.
 */
package com.tz.merchant.viewbeans;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class VendorStoreViewHolder {
	
	private ImageView vendorImg=null;
	private TextView vendorName=null;
	/**
	 * verify is a plain View, so only generic View calls apply to it.
	 */
	private View verify=null;
	
	public ImageView getVendorImg() {
		return vendorImg;
	}
	public TextView getVendorName() {
		return vendorName;
	}
	public View getVerify() {
		return verify;
	}
	/**
	 * Setters store the argument as given; null clears it.
	 */
	public void setVendorImg(ImageView vendorImg) {
		this.vendorImg = vendorImg;
	}
	public void setVendorName(TextView vendorName) {
		this.vendorName = vendorName;
	}
	public void setVerify(View verify) {
		this.verify = verify;
	}
	
	

}
