/*
 * Stores the widgets of one product-management row: a container, an active tag with its holder, a
 * mask with its label, the icon, the name, price and pledge labels with their values, and three
 * text actions. It only stores and returns references. All values must be supplied by whoever
 * builds the row.
 */
package com.tz.merchant.viewbeans;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ProductManageViewHolder {

		private View    container=null;
		private View    activetabll=null;
		private TextView activetag=null;
		/**
		 * productmask and masktv have no explicit initializer, but as Java fields they still start
		 * as null, like the others.
		 */
		private View    productmask;
		private TextView masktv;
		private ImageView icon=null;
		private TextView name=null;
		private TextView pricetv=null;
		/**
		 * pricetv and price are separate TextViews, and pledgetv and pledgeprice are another such
		 * pair, so a caller sets each one on its own.
		 */
		private TextView price=null;
		private TextView pledgetv=null;
		private TextView pledgeprice=null;
		
		/**
		 * detail and delete are TextViews, so any click handling is attached to a text widget.
		 */
		private TextView   salestore=null;
		private TextView    detail=null;
		private TextView    delete=null;
		
		
		/**
		 * Getters return null for any widget whose setter has not yet run.
		 */
		public View getActivetabll() {
			return activetabll;
		}
		public TextView getActivetag() {
			return activetag;
		}
		public View getContainer() {
			return container;
		}
		public TextView getDelete() {
			return delete;
		}
		public TextView getDetail() {
			return detail;
		}
		public ImageView getIcon() {
			return icon;
		}
		
		public TextView getMasktv() {
			return masktv;
		}
		public TextView getName() {
			return name;
		}
		public TextView getPledgeprice() {
			return pledgeprice;
		}
		public TextView getPledgetv() {
			return pledgetv;
		}
		public TextView getPrice() {
			return price;
		}
		public TextView getPricetv() {
			return pricetv;
		}
		public View getProductmask() {
			return productmask;
		}
		public TextView getSalestore() {
			return salestore;
		}
		/**
		 * Setters store references as given; passing null clears the slot.
		 */
		public void setActivetabll(View activetabll) {
			this.activetabll = activetabll;
		}
		public void setActivetag(TextView activetag) {
			this.activetag = activetag;
		}
		public void setContainer(View container) {
			this.container = container;
		}
		public void setDelete(TextView delete) {
			this.delete = delete;
		}
		public void setDetail(TextView detail) {
			this.detail = detail;
		}
		public void setIcon(ImageView icon) {
			this.icon = icon;
		}
		public void setMasktv(TextView masktv) {
			this.masktv = masktv;
		}
		public void setName(TextView name) {
			this.name = name;
		}
		public void setPledgeprice(TextView pledgeprice) {
			this.pledgeprice = pledgeprice;
		}
		public void setPledgetv(TextView pledgetv) {
			this.pledgetv = pledgetv;
		}
		public void setPrice(TextView price) {
			this.price = price;
		}
		public void setPricetv(TextView pricetv) {
			this.pricetv = pricetv;
		}
		public void setProductmask(View productmask) {
			this.productmask = productmask;
		}
		public void setSalestore(TextView salestore) {
			this.salestore = salestore;
		}
		
		
}
