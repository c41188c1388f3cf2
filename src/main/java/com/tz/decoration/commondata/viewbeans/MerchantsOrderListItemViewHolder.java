/*
 * Groups references to the widgets of one merchant order row: order identity and state, product
 * details and prices, deposit and final payment blocks, store address, pickup contact and creation
 * time. Each field is filled only by its setter and read back by its getter, with no logic between
 * them, so any reference not yet set reads as null. The pickup phone widget has two getter and
 * setter pairs, one with an Iv name and one with a Tv name, and both pairs share one field.
 */
package com.tz.decoration.commondata.viewbeans;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MerchantsOrderListItemViewHolder {
	
	private TextView orderNumberTv = null; // 订单号
	private TextView orderStateTv = null; // 订单状态
	private ImageView orderImageIv = null; // 订单图片
	private TextView orderSubjectTv = null; // 订单主题
	private TextView orderProductSpecTv = null; // 订单商品规格
	private TextView productSinglePriceTv = null; // 商品单价
	private TextView orderProductTv = null; // 且让商品
	private TextView orderProductNumberTv = null; // 商品数量
	private TextView productTotalPriceTv = null; // 商品总价
	/**
	 * Typed as a plain View, so any layout or widget can be stored here; the deposit description
	 * and amount text are held separately in the two TextView fields below.
	 */
	private View productDepositll = null;  // 约定金
	private TextView productDepositDesTv = null; // 约定金描述
	private TextView productDepositTv = null; // 约定金
	/**
	 * Same arrangement as the deposit: a View for the block and two TextViews for its description
	 * and amount.
	 */
	private View productFinalPaymentll = null; // 尾款
	private TextView productFinalPaymentDesTv = null; // 尾款描述
	private TextView productFinalPaymentTv = null; // 尾款
	private TextView storeAddressTv = null; // 门店地址
	
	private TextView takeDeliveryPersonalTv = null; // 提货人姓名
	/**
	 * Backs both the Tv and the Iv accessor pairs below, so setting through either name replaces
	 * the widget that both getters return.
	 */
	private TextView takeDeliveryPersonalPhoneTv = null; // 提货人电话
	private TextView createTimeTv = null; // 订单生成时间

	/**
	 * Only calls the Object constructor; every widget field keeps its null initial value until it
	 * is set.
	 */
	public MerchantsOrderListItemViewHolder() {
		super();
	}
	

	public TextView getCreateTimeTv() {
		return createTimeTv;
	}


	public ImageView getOrderImageIv() {
		return orderImageIv;
	}


	public TextView getOrderNumberTv() {
		return orderNumberTv;
	}


	public TextView getOrderProductNumberTv() {
		return orderProductNumberTv;
	}


	public TextView getOrderProductSpecTv() {
		return orderProductSpecTv;
	}


	public TextView getOrderProductTv() {
		return orderProductTv;
	}


	public TextView getOrderStateTv() {
		return orderStateTv;
	}


	public TextView getOrderSubjectTv() {
		return orderSubjectTv;
	}


	public TextView getProductDepositDesTv() {
		return productDepositDesTv;
	}


	public TextView getProductDepositTv() {
		return productDepositTv;
	}


	/**
	 * Returns the deposit block as a plain View, so a caller that needs layout-specific methods
	 * must cast it.
	 */
	public View getProductDepositll() {
		return productDepositll;
	}


	public TextView getProductFinalPaymentDesTv() {
		return productFinalPaymentDesTv;
	}


	public TextView getProductFinalPaymentTv() {
		return productFinalPaymentTv;
	}


	public View getProductFinalPaymentll() {
		return productFinalPaymentll;
	}


	public TextView getProductSinglePriceTv() {
		return productSinglePriceTv;
	}


	public TextView getProductTotalPriceTv() {
		return productTotalPriceTv;
	}


	public TextView getStoreAddressTv() {
		return storeAddressTv;
	}





	/**
	 * Returns the same field as getTakeDeliveryPersonalPhoneTv despite the Iv suffix, and the
	 * value is a TextView, not an ImageView.
	 */
	public TextView getTakeDeliveryPersonalPhoneIv() {
		return takeDeliveryPersonalPhoneTv;
	}


	public TextView getTakeDeliveryPersonalPhoneTv() {
		return takeDeliveryPersonalPhoneTv;
	}


	public TextView getTakeDeliveryPersonalTv() {
		return takeDeliveryPersonalTv;
	}


	public void setCreateTimeTv(TextView createTimeTv) {
		this.createTimeTv = createTimeTv;
	}


	public void setOrderImageIv(ImageView orderImageIv) {
		this.orderImageIv = orderImageIv;
	}


	public void setOrderNumberTv(TextView orderNumberTv) {
		this.orderNumberTv = orderNumberTv;
	}


	public void setOrderProductNumberTv(TextView orderProductNumberTv) {
		this.orderProductNumberTv = orderProductNumberTv;
	}


	public void setOrderProductSpecTv(TextView orderProductSpecTv) {
		this.orderProductSpecTv = orderProductSpecTv;
	}


	public void setOrderProductTv(TextView orderProductTv) {
		this.orderProductTv = orderProductTv;
	}


	public void setOrderStateTv(TextView orderStateTv) {
		this.orderStateTv = orderStateTv;
	}


	public void setOrderSubjectTv(TextView orderSubjectTv) {
		this.orderSubjectTv = orderSubjectTv;
	}


	public void setProductDepositDesTv(TextView productDepositDesTv) {
		this.productDepositDesTv = productDepositDesTv;
	}


	public void setProductDepositTv(TextView productDepositTv) {
		this.productDepositTv = productDepositTv;
	}


	public void setProductDepositll(View productDepositll) {
		this.productDepositll = productDepositll;
	}


	public void setProductFinalPaymentDesTv(TextView productFinalPaymentDesTv) {
		this.productFinalPaymentDesTv = productFinalPaymentDesTv;
	}


	public void setProductFinalPaymentTv(TextView productFinalPaymentTv) {
		this.productFinalPaymentTv = productFinalPaymentTv;
	}


	public void setProductFinalPaymentll(View productFinalPaymentll) {
		this.productFinalPaymentll = productFinalPaymentll;
	}


	public void setProductSinglePriceTv(TextView productSinglePriceTv) {
		this.productSinglePriceTv = productSinglePriceTv;
	}


	public void setProductTotalPriceTv(TextView productTotalPriceTv) {
		this.productTotalPriceTv = productTotalPriceTv;
	}


	public void setStoreAddressTv(TextView storeAddressTv) {
		this.storeAddressTv = storeAddressTv;
	}


	/**
	 * Writes the same field as setTakeDeliveryPersonalPhoneTv, so whichever of the two is called
	 * last decides what both getters return.
	 */
	public void setTakeDeliveryPersonalPhoneIv(
			TextView takeDeliveryPersonalPhoneTv) {
		this.takeDeliveryPersonalPhoneTv = takeDeliveryPersonalPhoneTv;
	}


	public void setTakeDeliveryPersonalPhoneTv(
			TextView takeDeliveryPersonalPhoneTv) {
		this.takeDeliveryPersonalPhoneTv = takeDeliveryPersonalPhoneTv;
	}


	/**
	 * Like every setter here, it stores the reference without checks, so passing null clears the
	 * field.
	 */
	public void setTakeDeliveryPersonalTv(TextView takeDeliveryPersonalTv) {
		this.takeDeliveryPersonalTv = takeDeliveryPersonalTv;
	}
	
	
	
	

}
