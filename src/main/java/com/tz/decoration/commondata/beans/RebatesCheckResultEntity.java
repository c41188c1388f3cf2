/*
 * Holds a rebate check's int result, its amount and its rebate number on a BaseEntity subclass,
 * with getters and setters that read or replace each field directly and check nothing.
 */
package com.tz.decoration.commondata.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.math.BigDecimal;

public class RebatesCheckResultEntity extends BaseEntity<RebatesCheckResultEntity> {

    private int result = 0;
    /**
     * Starts at BigDecimal.ZERO rather than null, so arithmetic on getAmount works until a caller
     * stores null through setAmount.
     */
    private BigDecimal amount = BigDecimal.ZERO;
    private String rebateNo = "";

    public BigDecimal getAmount() {
        return amount;
    }

    public String getRebateNo() {
        return rebateNo;
    }

    public int getResult() {
        return result;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setRebateNo(String rebateNo) {
        this.rebateNo = rebateNo;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
