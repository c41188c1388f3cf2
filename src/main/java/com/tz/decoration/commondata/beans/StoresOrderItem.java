/*
 * Plain record of one order scan: ids and names for a user, a shop and a scanning user, a rebate
 * number, a scan time and two money amounts. Unlike the entity classes beside it, it does not
 * extend BaseEntity. Each accessor reads or overwrites its field directly, with no validation.
 */
package com.tz.decoration.commondata.beans;

import java.math.BigDecimal;

public class StoresOrderItem {
    /**
     * Each id field below has a matching name field, but the setters keep no link between them, so
     * changing an id leaves its name as it was.
     */
    private String userId = "";
    private String shopId = "";
    private String scanUserId = "";
    private String userName = "";
    private String shopName = "";
    private String scanUserName = "";
    private String rebatesNo = "";
    /**
     * Zero until set; no unit or range is checked here.
     */
    private long scanAt = 0;
    /**
     * Both amounts start at BigDecimal.ZERO and are kept separately; nothing in this class relates
     * amount to consumptionAmount.
     */
    private BigDecimal consumptionAmount = BigDecimal.ZERO;
    private BigDecimal amount = BigDecimal.ZERO;

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getConsumptionAmount() {
        return consumptionAmount;
    }

    public String getRebatesNo() {
        return rebatesNo;
    }

    public long getScanAt() {
        return scanAt;
    }

    public String getScanUserId() {
        return scanUserId;
    }

    public String getScanUserName() {
        return scanUserName;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setConsumptionAmount(BigDecimal consumptionAmount) {
        this.consumptionAmount = consumptionAmount;
    }

    public void setRebatesNo(String rebatesNo) {
        this.rebatesNo = rebatesNo;
    }

    public void setScanAt(long scanAt) {
        this.scanAt = scanAt;
    }

    public void setScanUserId(String scanUserId) {
        this.scanUserId = scanUserId;
    }

    public void setScanUserName(String scanUserName) {
        this.scanUserName = scanUserName;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
