/*
 * Carries the widgets of one order-list row: order number and state, product image, name, SKU,
 * price, stock and total, a text label and a contact view. A caller sets each reference once and
 * later reads it back to fill in values. The class keeps no data of its own and contains no logic.
 * Unset fields read as null.
 */
package com.tz.merchant.viewbeans;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.decoration.common.tagtext.TagTextView;

public class OrderListViewHolder {
	private TextView   ordernumber=null;
	private TextView   orderstate=null;
	private TextView   productnumber=null;
	private TextView   rmb=null;
	private ImageView  productimage=null;
	/**
	 * productname is a TagTextView from the common tagtext package rather than a plain TextView,
	 * so code that fills it must use that type.
	 */
	private TagTextView productname=null;
	private TextView   productsku=null;
	private TextView   promotionprice=null;
	private TextView   productstock=null;
	private TextView   totalamount=null;
	/**
	 * The field name prerdertext is used as spelled by both of its accessors.
	 */
	private TextView   prerdertext=null;
	/**
	 * contactbuyer is typed as a plain View, so only View operations such as visibility or click
	 * listeners are available through it.
	 */
	private View       contactbuyer=null;
	/**
	 * Getters return the stored reference directly; a null means the matching setter was never
	 * called.
	 */
	public View getContactbuyer() {
		return contactbuyer;
	}
	public TextView getOrdernumber() {
		return ordernumber;
	}
	public TextView getOrderstate() {
		return orderstate;
	}
	public TextView getPrerdertext() {
		return prerdertext;
	}
	public ImageView getProductimage() {
		return productimage;
	}
	public TagTextView getProductname() {
		return productname;
	}
	public TextView getProductnumber() {
		return productnumber;
	}
	public TextView getProductsku() {
		return productsku;
	}
	public TextView getProductstock() {
		return productstock;
	}
	public TextView getPromotionprice() {
		return promotionprice;
	}
	public TextView getRmb() {
		return rmb;
	}
	public TextView getTotalamount() {
		return totalamount;
	}
	/**
	 * Setters store the argument without checks, and a later call replaces the earlier widget.
	 */
	public void setContactbuyer(View contactbuyer) {
		this.contactbuyer = contactbuyer;
	}
	public void setOrdernumber(TextView ordernumber) {
		this.ordernumber = ordernumber;
	}
	public void setOrderstate(TextView orderstate) {
		this.orderstate = orderstate;
	}
	public void setPrerdertext(TextView prerdertext) {
		this.prerdertext = prerdertext;
	}
	public void setProductimage(ImageView productimage) {
		this.productimage = productimage;
	}
	public void setProductname(TagTextView productname) {
		this.productname = productname;
	}
	public void setProductnumber(TextView productnumber) {
		this.productnumber = productnumber;
	}
	public void setProductsku(TextView productsku) {
		this.productsku = productsku;
	}
	public void setProductstock(TextView productstock) {
		this.productstock = productstock;
	}
	public void setPromotionprice(TextView promotionprice) {
		this.promotionprice = promotionprice;
	}
	public void setRmb(TextView rmb) {
		this.rmb = rmb;
	}
	public void setTotalamount(TextView totalamount) {
		this.totalamount = totalamount;
	}
	
	
}
