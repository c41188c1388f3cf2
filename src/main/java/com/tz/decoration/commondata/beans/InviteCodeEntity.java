/*
 * Its one field, amountRoles, starts null rather than empty, so callers must null-check it.
 */
package com.tz.decoration.commondata.beans;

/**
 * 提交邀请码返回
 * 
 */
public class InviteCodeEntity extends BaseEntity<InviteCodeEntity>{
   private String amountRoles = null;
public String getAmountRoles() {
    return amountRoles;
}

public void setAmountRoles(String amountRoles) {
    this.amountRoles = amountRoles;
}

}
