/*
 * Holds five money figures for a user (balance, frozen balance, warranty, rebate total and tips
 * total) as strings that default to "". Nothing here converts them, so callers that need numbers
 * must parse each value and handle the empty default.
 */
package com.tz.hdbusiness.beans;

public class UserMoney {
    private String balance = "";
    private String freezeBalance = "";
    private String warranty = "";
    private String rebatesTotal = "";
    private String tipsTotal = "";

    public String getBalance() {
        return balance;
    }

    public String getFreezeBalance() {
        return freezeBalance;
    }

    public String getRebatesTotal() {
        return rebatesTotal;
    }

    public String getTipsTotal() {
        return tipsTotal;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setFreezeBalance(String freezeBalance) {
        this.freezeBalance = freezeBalance;
    }

    public void setRebatesTotal(String rebatesTotal) {
        this.rebatesTotal = rebatesTotal;
    }

    public void setTipsTotal(String tipsTotal) {
        this.tipsTotal = tipsTotal;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }
}
