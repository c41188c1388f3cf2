/*
 * Holds the widgets of an SKU editing screen, in three groups that each have a container View. The
 * groups are the SKU name with a SKUFlowLayout and a ListView, a combined-SKU label with a hint,
 * and a price hint with a price input. The getters and setters only store and return these
 * references. Any field not set first reads as null.
 */
package com.tz.merchant.viewbeans;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tz.merchant.widget.SKUFlowLayout;

public class EditSKUViewHolder {

	/**
	 * Group one: the editSKUll container, the name label, the flow layout and the list.
	 */
	private View      editSKUll=null;
	private TextView  skunametv=null;
	private SKUFlowLayout itemlayout=null;
	private ListView  list=null;
	
	/**
	 * Group two: the container and the two labels for the combined SKU.
	 */
	private View combineSKUll=null;
	private TextView combineSKUtv=null;
	private TextView combineSKUhinttv=null;
	
	/**
	 * Group three: the container, a hint label and the editable price field (an EditText despite
	 * its tv suffix).
	 */
	private View editSKUPricell=null;
	private TextView skuPriceHint=null;
	private EditText skupricetv=null;
	
	
	/**
	 * Getters hand back the same widget instance that was stored, not a copy.
	 */
	public TextView getCombineSKUhinttv() {
		return combineSKUhinttv;
	}
	public View getCombineSKUll() {
		return combineSKUll;
	}
	public TextView getCombineSKUtv() {
		return combineSKUtv;
	}
	public View getEditSKUPricell() {
		return editSKUPricell;
	}
	public View getEditSKUll() {
		return editSKUll;
	}
	public SKUFlowLayout getItemlayout() {
		return itemlayout;
	}
	public ListView getList() {
		return list;
	}
	public TextView getSkuPriceHint() {
		return skuPriceHint;
	}
	public TextView getSkunametv() {
		return skunametv;
	}
	public EditText getSkupricetv() {
		return skupricetv;
	}
	/**
	 * Each setter overwrites its reference, so setting it again replaces the previous widget.
	 */
	public void setCombineSKUhinttv(TextView combineSKUhinttv) {
		this.combineSKUhinttv = combineSKUhinttv;
	}
	public void setCombineSKUll(View combineSKUll) {
		this.combineSKUll = combineSKUll;
	}
	public void setCombineSKUtv(TextView combineSKUtv) {
		this.combineSKUtv = combineSKUtv;
	}
	public void setEditSKUPricell(View editSKUPricell) {
		this.editSKUPricell = editSKUPricell;
	}
	public void setEditSKUll(View editSKUll) {
		this.editSKUll = editSKUll;
	}
	public void setItemlayout(SKUFlowLayout itemlayout) {
		this.itemlayout = itemlayout;
	}
	public void setList(ListView list) {
		this.list = list;
	}
	public void setSkuPriceHint(TextView skuPriceHint) {
		this.skuPriceHint = skuPriceHint;
	}
	public void setSkunametv(TextView skunametv) {
		this.skunametv = skunametv;
	}
	public void setSkupricetv(EditText skupricetv) {
		this.skupricetv = skupricetv;
	}
	
}
