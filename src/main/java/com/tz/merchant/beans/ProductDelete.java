/*
 * Collects the uids of a product's properties, description blocks and SKUs that are to be removed.
 * They are kept in three separate string lists that start empty. The clear helpers empty two of
 * these lists in place rather than replacing them.
 */
package com.tz.merchant.beans;

import com.tz.decoration.common.ObjectJudge;

import java.util.ArrayList;
import java.util.List;

public class ProductDelete {
	private List<String> product_property_uids = new ArrayList<String>();
	private List<String> product_desc_uids= new ArrayList<String>();
	private List<String> product_skus_uids= new ArrayList<String>();
	
	public void clearProperties(){
		// Clears only when ObjectJudge.isNullOrEmpty reports false. The list object itself is
		// kept, so a reference obtained earlier from the getter stays valid and simply becomes
		// empty.
		if(!ObjectJudge.isNullOrEmpty(product_property_uids)){
			product_property_uids.clear();
		}
	}
	public void clearSkus(){
		if(!ObjectJudge.isNullOrEmpty(product_skus_uids)){
			product_skus_uids.clear();
		}
	}
	public List<String> getProduct_desc_uids() {
		return product_desc_uids;
	}

	public List<String> getProduct_property_uids() {
		return product_property_uids;
	}

	public List<String> getProduct_skus_uids() {
		return product_skus_uids;
	}

	public void setProduct_desc_uids(List<String> product_desc_uids) {
		this.product_desc_uids = product_desc_uids;
	}

	public void setProduct_property_uids(List<String> product_property_uids) {
		this.product_property_uids = product_property_uids;
	}

	public void setProduct_skus_uids(List<String> product_skus_uids) {
		this.product_skus_uids = product_skus_uids;
	}
	
}
