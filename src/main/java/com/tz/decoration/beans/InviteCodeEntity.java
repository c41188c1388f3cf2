/*
 * Wraps the amountRoles string of an invite code response.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
public class InviteCodeEntity extends BaseEntity<InviteCodeEntity> {
	/**
	 * Unlike the other entities, this field starts as null, so callers must check getAmountRoles
	 * for null.
	 */
	private String amountRoles = null;

	public String getAmountRoles() {
		return amountRoles;
	}

	public void setAmountRoles(String amountRoles) {
		this.amountRoles = amountRoles;
	}
	
}
