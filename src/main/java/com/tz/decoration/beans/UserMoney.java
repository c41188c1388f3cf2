/*
 * Holds a user's account balance and frozen amount as strings, both "" until set. Nothing here
 * parses, checks or compares them.
 */
package com.tz.decoration.beans;

/**
 * @className: UserMoney
 * @classDescription: 用户金额模型
 */
public class UserMoney {

	/**
	 * 用户账户余额
	 */
	private String balance = "";

	/**
	 * 用户冻结资金
	 */
	private String freezeBalance = "";

	public String getBalance() {
		return balance;
	}

	public String getFreezeBalance() {
		return freezeBalance;
	}

	public void setBalance(final String balance) {
		this.balance = balance;
	}

	public void setFreezeBalance(final String freezeBalance) {
		this.freezeBalance = freezeBalance;
	}
}
