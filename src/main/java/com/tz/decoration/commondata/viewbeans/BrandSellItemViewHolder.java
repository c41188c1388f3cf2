/*
 * Holds references to the widgets of one brand sale row, a root view with a logo image, name, two
 * price texts, a stock text and a buy button, so callers can read them back through getters. Every
 * field starts null and stays null until its setter is called, so a getter called first returns
 * null.
 */
package com.tz.decoration.commondata.viewbeans;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class BrandSellItemViewHolder {

	/**
	 * The root view is stored on its own, and this class never derives the child widgets from it,
	 * so each one must be set separately.
	 */
	private View view = null;
	
	private ImageView logoIv = null;
	private TextView brandsNameTv = null;
	private TextView defaultPriceTv = null;
	private TextView relPriceTv = null;
	private TextView stockNumberTv = null;
	private Button buyNowBtn = null;

	public TextView getBrandsNameTv() {
		return brandsNameTv;
	}

	public Button getBuyNowBtn() {
		return buyNowBtn;
	}

	public TextView getDefaultPriceTv() {
		return defaultPriceTv;
	}

	public ImageView getLogoIv() {
		return logoIv;
	}

	public TextView getRelPriceTv() {
		return relPriceTv;
	}

	public TextView getStockNumberTv() {
		return stockNumberTv;
	}

	public View getView() {
		return view;
	}

	public void setBrandsNameTv(TextView brandsNameTv) {
		this.brandsNameTv = brandsNameTv;
	}

	public void setBuyNowBtn(Button buyNowBtn) {
		this.buyNowBtn = buyNowBtn;
	}

	public void setDefaultPriceTv(TextView defaultPriceTv) {
		this.defaultPriceTv = defaultPriceTv;
	}

	public void setLogoIv(ImageView logoIv) {
		this.logoIv = logoIv;
	}

	public void setRelPriceTv(TextView relPriceTv) {
		this.relPriceTv = relPriceTv;
	}

	public void setStockNumberTv(TextView stockNumberTv) {
		this.stockNumberTv = stockNumberTv;
	}

	public void setView(View view) {
		this.view = view;
	}
	
	
	
}
