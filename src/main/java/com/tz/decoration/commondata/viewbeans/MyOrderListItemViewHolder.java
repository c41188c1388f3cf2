/*
 * Groups the widgets of one row in the user's own order list. It holds four container views for
 * the price, savings, deposit and activity reminder blocks, text widgets for order details,
 * totals, store and contact, a tag-capable subject view, and three action buttons for paying,
 * cancelling and marking pickup. Fields are plain references with matching getters and setters and
 * no logic, and any unset field reads as null. Unlike the other order holders, the subject is a
 * TagTextView, so callers get that type back without casting.
 */
package com.tz.decoration.commondata.viewbeans;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.decoration.common.tagtext.TagTextView;

public class MyOrderListItemViewHolder {
	
	/**
	 * These four fields are typed as plain View and are kept apart from the TextViews that carry
	 * each block's text, so the block and its text must each be set on their own.
	 */
	private View orderPriceView = null; // 价格框视图
	private View orderSavePriceView = null; // 省了这个框的视图
	private View orderDepositView = null; // 共计约定金框视图
	private View activeRemindView = null; // 活动规则提醒视图
	
	private TextView remindTv = null; // 活动规则提醒文本
	private TextView orderNumberTv = null; // 订单号
	private TextView orderStateTv = null; // 订单状态
	private ImageView orderImageIv = null; // 订单图片
	/**
	 * Typed as TagTextView from the app's tagtext package rather than TextView, and its getter and
	 * setter keep that type.
	 */
	private TagTextView orderSubjectTv = null; // 订单主题
	
	private TextView orderProductSinglePriceTv = null; // 价格
	private TextView orderProductNumberTv = null; // 订单共计几件
	private TextView orderProductSavePriceTv = null; // 省了多少钱
	
	private TextView storeAddressTv = null; // 店铺地址
	
	private TextView contactTypeTv = null; // 联系方式类型
	/**
	 * Despite the Iv suffix this holds a TextView, as do its getter and setter.
	 */
	private TextView contactPhoneIv = null; // 联系方式电话
	
	/**
	 * The three buttons are only stored and returned as passed in; nothing in this class attaches
	 * listeners or changes their state.
	 */
	private Button nowPayBtn = null; // 立即付款
	private Button cancelOrderBtn = null; // 取消订单
	private Button pickupBtn = null; // 已提货
	
	private TextView orderTotalMoneyTv = null; // 共计多少钱
	
	private TextView orderDepositTv = null; // 共计多少约定金
	private TextView orderFinalPaymentTv = null; // 共计多少尾款
	
	
	/**
	 * Only calls the Object constructor, so all widget fields start null.
	 */
	public MyOrderListItemViewHolder() {
		super();
	}

	public View getActiveRemindView() {
		return activeRemindView;
	}

	public TextView getOrderStateTv() {
		return orderStateTv;
	}

	public Button getCancelOrderBtn() {
		return cancelOrderBtn;
	}

	public TextView getContactPhoneIv() {
		return contactPhoneIv;
	}

	public TextView getContactTypeTv() {
		return contactTypeTv;
	}

	public Button getNowPayBtn() {
		return nowPayBtn;
	}

	public TextView getOrderDepositTv() {
		return orderDepositTv;
	}

	public View getOrderDepositView() {
		return orderDepositView;
	}

	public TextView getOrderFinalPaymentTv() {
		return orderFinalPaymentTv;
	}

	public ImageView getOrderImageIv() {
		return orderImageIv;
	}

	public TextView getOrderNumberTv() {
		return orderNumberTv;
	}

	public View getOrderPriceView() {
		return orderPriceView;
	}

	public TextView getOrderProductNumberTv() {
		return orderProductNumberTv;
	}

	public TextView getOrderProductSavePriceTv() {
		return orderProductSavePriceTv;
	}

	public TextView getOrderProductSinglePriceTv() {
		return orderProductSinglePriceTv;
	}

	public View getOrderSavePriceView() {
		return orderSavePriceView;
	}

	public TagTextView getOrderSubjectTv() {
		return orderSubjectTv;
	}

	public TextView getOrderTotalMoneyTv() {
		return orderTotalMoneyTv;
	}

	public Button getPickupBtn() {
		return pickupBtn;
	}

	public TextView getRemindTv() {
		return remindTv;
	}

	public TextView getStoreAddressTv() {
		return storeAddressTv;
	}

	public void setActiveRemindView(View activeRemindView) {
		this.activeRemindView = activeRemindView;
	}

	public void setCancelOrderBtn(Button cancelOrderBtn) {
		this.cancelOrderBtn = cancelOrderBtn;
	}

	public void setContactPhoneIv(TextView contactPhoneIv) {
		this.contactPhoneIv = contactPhoneIv;
	}

	public void setContactTypeTv(TextView contactTypeTv) {
		this.contactTypeTv = contactTypeTv;
	}

	public void setNowPayBtn(Button nowPayBtn) {
		this.nowPayBtn = nowPayBtn;
	}

	public void setOrderDepositTv(TextView orderDepositTv) {
		this.orderDepositTv = orderDepositTv;
	}

	public void setOrderDepositView(View orderDepositView) {
		this.orderDepositView = orderDepositView;
	}

	public void setOrderFinalPaymentTv(TextView orderFinalPaymentTv) {
		this.orderFinalPaymentTv = orderFinalPaymentTv;
	}

	public void setOrderImageIv(ImageView orderImageIv) {
		this.orderImageIv = orderImageIv;
	}

	public void setOrderNumberTv(TextView orderNumberTv) {
		this.orderNumberTv = orderNumberTv;
	}

	public void setOrderPriceView(View orderPriceView) {
		this.orderPriceView = orderPriceView;
	}

	public void setOrderProductNumberTv(TextView orderProductNumberTv) {
		this.orderProductNumberTv = orderProductNumberTv;
	}

	public void setOrderProductSavePriceTv(TextView orderProductSavePriceTv) {
		this.orderProductSavePriceTv = orderProductSavePriceTv;
	}

	public void setOrderProductSinglePriceTv(TextView orderProductSinglePriceTv) {
		this.orderProductSinglePriceTv = orderProductSinglePriceTv;
	}

	public void setOrderSavePriceView(View orderSavePriceView) {
		this.orderSavePriceView = orderSavePriceView;
	}

	public void setOrderSubjectTv(TagTextView orderSubjectTv) {
		this.orderSubjectTv = orderSubjectTv;
	}

	public void setOrderTotalMoneyTv(TextView orderTotalMoneyTv) {
		this.orderTotalMoneyTv = orderTotalMoneyTv;
	}

	public void setPickupBtn(Button pickupBtn) {
		this.pickupBtn = pickupBtn;
	}

	public void setRemindTv(TextView remindTv) {
		this.remindTv = remindTv;
	}

	/**
	 * Placed apart from the other setters but behaves the same: it only stores the reference.
	 */
	public void setOrderStateTv(TextView orderStateTv) {
		this.orderStateTv = orderStateTv;
	}
	/**
	 * Stores the reference without checks, so null clears the field and later getStoreAddressTv
	 * calls return null.
	 */
	public void setStoreAddressTv(TextView storeAddressTv) {
		this.storeAddressTv = storeAddressTv;
	}
	
	
	

}
