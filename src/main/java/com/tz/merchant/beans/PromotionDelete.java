/*
 * Carries the list of store uids to remove from a promotion. The field has package access, so
 * classes in this package can reach it without the getter.
 */
package com.tz.merchant.beans;

import java.util.ArrayList;
import java.util.List;

public class PromotionDelete {
	// 要删除的店铺uids
	List<String> delete_store_uids = new ArrayList<String>();

	public List<String> getDelete_store_uids() {
		return delete_store_uids;
	}

	public void setDelete_store_uids(List<String> delete_store_uids) {
		this.delete_store_uids = delete_store_uids;
	}
}
