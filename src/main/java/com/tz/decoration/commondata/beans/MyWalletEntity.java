/*
 * Wallet response wrapping one UserMoney, which starts as an empty instance, so the getter is
 * non-null by default.
 */
package com.tz.decoration.commondata.beans;

/*
 * 【我的钱包】 返回
 */
public class MyWalletEntity extends BaseEntity<MyWalletEntity> {
private UserMoney userMoney=new UserMoney();

public UserMoney getUserMoney() {
    return userMoney;
}

public void setUserMoney(UserMoney userMoney) {
    this.userMoney = userMoney;
}



}
