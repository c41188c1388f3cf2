/*
 * A coupon as listed to the user: id, face value, validity start and end, a logo image URL and a
 * checked flag. The dates are plain strings that nothing here parses. The amount is a nullable
 * Double that starts null.
 */
package com.tz.decoration.commondata.beans;

/**
 * 红包（优惠券）对象
 */
public class RedBagItem {
    // 优惠券ID
    private String id = "";

    // 优惠券面额
    private Double amount = null;

    // 优惠券有效期开始时间
    private String startAtString = "";

    // 优惠券有效期结束时间
    private String endAtString = "";

    // 优惠券的LOG图片的链接地址
    private String logImageUrl = "";

    // 当前优惠券是否选中
    private boolean isChecked = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * May return null; unboxing the result to a double without a check throws
     * NullPointerException.
     */
    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getStartAtString() {
        return startAtString;
    }

    public void setStartAtString(String startAtString) {
        this.startAtString = startAtString;
    }

    public String getEndAtString() {
        return endAtString;
    }

    public void setEndAtString(String endAtString) {
        this.endAtString = endAtString;
    }

    public String getLogImageUrl() {
        return logImageUrl;
    }

    public void setLogImageUrl(String logImageUrl) {
        this.logImageUrl = logImageUrl;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * isChecked and setChecked form the JavaBeans pair for a boolean property named checked.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
