/*
 * Describes one promotion: uid, name, alias, status, start and end times, and a list of
 * SubPromotion entries. Start and end are stored as strings and are never parsed or compared here,
 * so nothing checks that the end follows the start. Status is likewise free text.
 */
package com.tz.merchant.beans;

import java.util.ArrayList;
import java.util.List;

public class Promotion {
	private String promotion_uid = "";
	private String promotion_name = "";
	private String promotion_alias = "";
	/**
	 * No format is fixed for these time strings; they are returned exactly as they were set.
	 */
	private String promotion_start_at = "";
	private String promotion_end_at = "";
	private String promotion_status = "";
	/**
	 * Starts as an empty list per instance. The getter returns this same list, and the setter
	 * replaces it without checking for null.
	 */
	private List<SubPromotion> sub_promotions = new ArrayList<SubPromotion>();

	public String getPromotion_alias() {
		return promotion_alias;
	}

	public String getPromotion_end_at() {
		return promotion_end_at;
	}

	public String getPromotion_name() {
		return promotion_name;
	}

	public String getPromotion_start_at() {
		return promotion_start_at;
	}

	public String getPromotion_status() {
		return promotion_status;
	}

	public String getPromotion_uid() {
		return promotion_uid;
	}

	public List<SubPromotion> getSub_promotions() {
		return sub_promotions;
	}

	public void setPromotion_alias(String promotion_alias) {
		this.promotion_alias = promotion_alias;
	}

	public void setPromotion_end_at(String promotion_end_at) {
		this.promotion_end_at = promotion_end_at;
	}

	public void setPromotion_name(String promotion_name) {
		this.promotion_name = promotion_name;
	}

	public void setPromotion_start_at(String promotion_start_at) {
		this.promotion_start_at = promotion_start_at;
	}

	public void setPromotion_status(String promotion_status) {
		this.promotion_status = promotion_status;
	}

	public void setPromotion_uid(String promotion_uid) {
		this.promotion_uid = promotion_uid;
	}

	public void setSub_promotions(List<SubPromotion> sub_promotions) {
		this.sub_promotions = sub_promotions;
	}
}
