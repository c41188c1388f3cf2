/*
 * Holds a sub-promotion as returned in detail and list responses, typed through BaseEntity with
 * itself as the type argument. It carries the same identity, type, payment, timing, deposit and
 * status fields as SubPromotion, but has no sign-up window, sub-state or vendor flag. Every value
 * is kept as a string exactly as set, promotion_products starts as an empty PromotionProduct, and
 * no method validates or converts anything.
 */
package com.tz.merchant.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

/**
 * 详情 列表 返回的small invite
 */
public class SubPromotionEntity extends BaseEntity<SubPromotionEntity>{
	private String sub_promotion_uid = "";//活动id
	/**
	 * Type, status and payment codes are strings, so compare them as text, for example "1" and not
	 * 1.
	 */
	private String sub_promotion_type = "";//	子活动类型1：预售；3：预热
	private String sub_promotion_name = "";//子活动名称
	private String sub_promotion_banner_url = "";//活动主题图；必须是手机的banner地址
	private String sub_promotion_memo = "";//子活动简介
	/**
	 * Times are opaque strings; nothing here parses them or checks that the start comes before the
	 * end.
	 */
	private String sub_promotion_start_at = "";//子活动开始时间-预售：活动准备开始；预热：活动抢购开始
	private String sub_promotion_end_at = "";//子活动结束时间-预售：活动准备结束；预热：活动抢购结束
	private String sub_promotion_status = "";//	子活动状态1:新建(未保存|已保存) 2：已发布  3：已停止  4：调价中 5：活动中
	private String sub_promotion_payment_type = "";//0：定金 ；1：全款
	/**
	 * Stored as received; the setter enforces neither the 0 to 1 range nor two decimals, so a
	 * value such as "1.5" would be kept.
	 */
	private String sub_promotion_deposit = "";//定金比例；销售类型是预售且销售方式是定金的时候必填，0<deposit<1，保留2位小数
	/**
	 * Created eagerly, so getPromotion_products returns an empty PromotionProduct rather than null
	 * until a setter replaces it.
	 */
	private PromotionProduct promotion_products = new PromotionProduct();
	/**
	 * These identify the parent promotion and are set independently of sub_promotion_uid.
	 */
	private String promotion_uid = "";
	private String promotion_name = "";
	public String getPromotion_name() {
		return promotion_name;
	}
	public PromotionProduct getPromotion_products() {
		return promotion_products;
	}
	public String getPromotion_uid() {
		return promotion_uid;
	}
	public String getSub_promotion_banner_url() {
		return sub_promotion_banner_url;
	}
	public String getSub_promotion_deposit() {
		return sub_promotion_deposit;
	}
	public String getSub_promotion_end_at() {
		return sub_promotion_end_at;
	}
	public String getSub_promotion_memo() {
		return sub_promotion_memo;
	}
	public String getSub_promotion_name() {
		return sub_promotion_name;
	}
	public String getSub_promotion_payment_type() {
		return sub_promotion_payment_type;
	}
	public String getSub_promotion_start_at() {
		return sub_promotion_start_at;
	}
	public String getSub_promotion_status() {
		return sub_promotion_status;
	}
	public String getSub_promotion_type() {
		return sub_promotion_type;
	}
	public String getSub_promotion_uid() {
		return sub_promotion_uid;
	}
	public void setPromotion_name(String promotion_name) {
		this.promotion_name = promotion_name;
	}
	public void setPromotion_products(PromotionProduct promotion_products) {
		this.promotion_products = promotion_products;
	}
	public void setPromotion_uid(String promotion_uid) {
		this.promotion_uid = promotion_uid;
	}
	public void setSub_promotion_banner_url(String sub_promotion_banner_url) {
		this.sub_promotion_banner_url = sub_promotion_banner_url;
	}
	public void setSub_promotion_deposit(String sub_promotion_deposit) {
		this.sub_promotion_deposit = sub_promotion_deposit;
	}
	public void setSub_promotion_end_at(String sub_promotion_end_at) {
		this.sub_promotion_end_at = sub_promotion_end_at;
	}
	public void setSub_promotion_memo(String sub_promotion_memo) {
		this.sub_promotion_memo = sub_promotion_memo;
	}
	public void setSub_promotion_name(String sub_promotion_name) {
		this.sub_promotion_name = sub_promotion_name;
	}
	public void setSub_promotion_payment_type(String sub_promotion_payment_type) {
		this.sub_promotion_payment_type = sub_promotion_payment_type;
	}
	public void setSub_promotion_start_at(String sub_promotion_start_at) {
		this.sub_promotion_start_at = sub_promotion_start_at;
	}
	public void setSub_promotion_status(String sub_promotion_status) {
		this.sub_promotion_status = sub_promotion_status;
	}
	public void setSub_promotion_type(String sub_promotion_type) {
		this.sub_promotion_type = sub_promotion_type;
	}
	public void setSub_promotion_uid(String sub_promotion_uid) {
		this.sub_promotion_uid = sub_promotion_uid;
	}
}
