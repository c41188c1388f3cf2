/*
 * Response wrapper for the user's wallet; userMoney starts as a fresh UserMoney, so getUserMoney
 * is non-null unless it is set to null.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
public class MyWalletEntity extends BaseEntity<MyWalletEntity> {
	private UserMoney userMoney = new UserMoney();

	public UserMoney getUserMoney() {
		return userMoney;
	}

	public void setUserMoney(UserMoney userMoney) {
		this.userMoney = userMoney;
	}
	
	
}
