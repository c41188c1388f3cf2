/*
 * Wallet figures for one user: balance, amount not yet credited, warranty deposit, total cash back
 * and total tips. Each figure is a String defaulting to empty, not a number. Arithmetic needs
 * parsing first, and an empty string makes both new BigDecimal and Double.parseDouble throw
 * NumberFormatException.
 */
package com.tz.decoration.commondata.beans;

/*
 *  【我的钱包】 返回字段
 */
public class UserMoney {
//余额
private String  balance="";

//未到账金额
private String  freezeBalance="";

//质保金 
private String  warranty="";

//返现总额
private String rebatesTotal="";

//打赏总额 
private String  tipsTotal="";

public String getBalance() {
    return balance;
}

public void setBalance(String balance) {
    this.balance = balance;
}

public String getFreezeBalance() {
    return freezeBalance;
}

public void setFreezeBalance(String freezeBalance) {
    this.freezeBalance = freezeBalance;
}

public String getWarranty() {
    return warranty;
}

public void setWarranty(String warranty) {
    this.warranty = warranty;
}

public String getRebatesTotal() {
    return rebatesTotal;
}

public void setRebatesTotal(String rebatesTotal) {
    this.rebatesTotal = rebatesTotal;
}

public String getTipsTotal() {
    return tipsTotal;
}

public void setTipsTotal(String tipsTotal) {
    this.tipsTotal = tipsTotal;
}




}
