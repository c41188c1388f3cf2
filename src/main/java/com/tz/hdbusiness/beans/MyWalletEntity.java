/*
 * Entity wrapping one UserMoney, created empty so getUserMoney is non-null until null is set.
 */
package com.tz.hdbusiness.beans;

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
