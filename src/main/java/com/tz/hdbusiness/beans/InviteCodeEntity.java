/*
 * Entity with a single amountRoles string; unlike most fields here it starts null, so
 * getAmountRoles returns null until set.
 */
package com.tz.hdbusiness.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

public class InviteCodeEntity extends BaseEntity<InviteCodeEntity> {
	private String amountRoles = null;

	public String getAmountRoles() {
		return amountRoles;
	}

	public void setAmountRoles(String amountRoles) {
		this.amountRoles = amountRoles;
	}

}
