/*
 * Holds references to the widgets of one promotion-editing row, plus two string identifiers, and
 * hands them back unchanged. The widgets fall into three groups, each with its own container View:
 * a normal group, a prepay group and a 爆款 group. Nothing here inflates, finds or fills any view.
 * The caller must store each widget through its setter before reading it back; otherwise the
 * getter returns null, or "" for the two identifiers.
 */
package com.tz.merchant.viewbeans;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class EditPromotionViewHolder {

	/**
	 * Both identifiers start as the empty string rather than null, so reading one before it is set
	 * gives "" and not a NullPointerException.
	 */
	private String promotionskuid="";
	private String productskuid="";
	//商品名称
	private TextView skuName=null;
	/**
	 * The TextView fields are display-only slots, while the EditText fields are the inputs whose
	 * text a caller can read back after the user types.
	 */
	private TextView salePrice=null;
	
	
	//普通状态的容器
	private View               normalll=null;
	/**
	 * 活动名称
	 */
	private TextView promotionname=null;
	/**
	 * The price and stock inputs belong to the normal group whose container is normalll.
	 */
	private EditText promotionprice=null;
	private EditText promotionstock=null;
	
	//预付状态的容器
	private View prepayll=null;
	/**
	 * prepayline is held apart from the prepayll container, so showing or hiding one does not
	 * touch the other.
	 */
	private View prepayline=null;
	//预付价格
	private TextView prepayprice= null;
	//供应商获得款项
	private TextView vendorpayprice= null;
	
	//爆款状态的容器
	private View              explodell=null;
	/**
	 * These six widgets belong to the 爆款 group under explodell: two TextView labels and four
	 * EditText inputs (price, prepay, pledge and stock).
	 */
	private TextView seckillname=null;
	private EditText seckillprice=null;
	private TextView prepayname=null;
	private EditText explodeprepay=null;
	private EditText pledgeprice=null;
	private EditText explodestock=null;
	/**
	 * Each getter returns the stored reference itself, so changes made through it act directly on
	 * the on-screen widget.
	 */
	public View getExplodell() {
		return explodell;
	}
	public EditText getExplodeprepay() {
		return explodeprepay;
	}
	public EditText getExplodestock() {
		return explodestock;
	}
	public View getNormalll() {
		return normalll;
	}
	public EditText getPledgeprice() {
		return pledgeprice;
	}
	public View getPrepayline() {
		return prepayline;
	}
	public View getPrepayll() {
		return prepayll;
	}
	public TextView getPrepayname() {
		return prepayname;
	}
	public TextView getPrepayprice() {
		return prepayprice;
	}
	public String getProductskuid() {
		return productskuid;
	}
	public TextView getPromotionname() {
		return promotionname;
	}

	public EditText getPromotionprice() {
		return promotionprice;
	}
	public String getPromotionskuid() {
		return promotionskuid;
	}
	public EditText getPromotionstock() {
		return promotionstock;
	}
	public TextView getSalePrice() {
		return salePrice;
	}
	public TextView getSeckillname() {
		return seckillname;
	}
	public EditText getSeckillprice() {
		return seckillprice;
	}
	public TextView getSkuName() {
		return skuName;
	}
	public TextView getVendorpayprice() {
		return vendorpayprice;
	}
	/**
	 * Setters replace the stored reference with no check, and passing null clears it.
	 */
	public void setExplodell(View explodell) {
		this.explodell = explodell;
	}
	public void setExplodeprepay(EditText explodeprepay) {
		this.explodeprepay = explodeprepay;
	}
	public void setExplodestock(EditText explodestock) {
		this.explodestock = explodestock;
	}
	public void setNormalll(View normalll) {
		this.normalll = normalll;
	}
	public void setPledgeprice(EditText pledgeprice) {
		this.pledgeprice = pledgeprice;
	}
	public void setPrepayline(View prepayline) {
		this.prepayline = prepayline;
	}
	public void setPrepayll(View prepayll) {
		this.prepayll = prepayll;
	}
	public void setPrepayname(TextView prepayname) {
		this.prepayname = prepayname;
	}
	public void setPrepayprice(TextView prepayprice) {
		this.prepayprice = prepayprice;
	}
	/**
	 * A null passed here replaces the "" default, after which getProductskuid returns null.
	 */
	public void setProductskuid(String productskuid) {
		this.productskuid = productskuid;
	}
	public void setPromotionname(TextView promotionname) {
		this.promotionname = promotionname;
	}
	public void setPromotionprice(EditText promotionprice) {
		this.promotionprice = promotionprice;
	}
	/**
	 * As with the product id, a null argument removes the empty-string default.
	 */
	public void setPromotionskuid(String promotionskuid) {
		this.promotionskuid = promotionskuid;
	}
	public void setPromotionstock(EditText promotionstock) {
		this.promotionstock = promotionstock;
	}
	public void setSalePrice(TextView salePrice) {
		this.salePrice = salePrice;
	}
	public void setSeckillname(TextView seckillname) {
		this.seckillname = seckillname;
	}
	public void setSeckillprice(EditText seckillprice) {
		this.seckillprice = seckillprice;
	}
	public void setSkuName(TextView skuName) {
		this.skuName = skuName;
	}
	public void setVendorpayprice(TextView vendorpayprice) {
		this.vendorpayprice = vendorpayprice;
	}
	
	
}
