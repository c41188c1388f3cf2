/*
 * Holds one red bag's id, amount, start and end text, an image URL and a checked flag, with
 * accessors that read and replace the fields directly.
 */
package com.tz.hdbusiness.beans;

import java.math.BigDecimal;

public class RedBagItem {
    private String id = "";
    /**
     * Unlike the string fields, amount starts as null rather than BigDecimal.ZERO, so getAmount
     * must be null-checked before arithmetic or formatting.
     */
    private BigDecimal amount = null;
    /**
     * Start and end are kept as preformatted strings, so ordering or comparing them needs parsing
     * first.
     */
    private String startAtString = "";
    private String endAtString = "";
    private String logImageUrl = "";
    private boolean isChecked = false;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getEndAtString() {
        return endAtString;
    }

    public String getId() {
        return id;
    }

    public String getLogImageUrl() {
        return logImageUrl;
    }

    public String getStartAtString() {
        return startAtString;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setEndAtString(String endAtString) {
        this.endAtString = endAtString;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogImageUrl(String logImageUrl) {
        this.logImageUrl = logImageUrl;
    }

    public void setStartAtString(String startAtString) {
        this.startAtString = startAtString;
    }
}
