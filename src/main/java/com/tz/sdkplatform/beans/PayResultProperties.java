/*
 * Plain holder for the pay reply; which fields are filled depends on payType, which starts at 0.
 * Every string starts empty rather than null, so a field the reply lacked reads as an empty
 * string.
 */
package com.tz.sdkplatform.beans;

/**
 * Reply of the batch pay request: payType tells how the order was paid; sign and paySigned are the Alipay order text and its signature (sign also signs a WeChat pay request, with prepayId, nonceStr and timeStamp).
 */
public class PayResultProperties {
    private int payType = 0;
    private String sign = "";
    private String paySigned = "";
    /**
     * prepayId, nonceStr and timeStamp belong to the WeChat request; for an Alipay reply they keep
     * their empty defaults unless the reply sets them.
     */
    private String prepayId = "";
    private String nonceStr = "";
    private String timeStamp = "";

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPaySigned() {
        return paySigned;
    }

    public void setPaySigned(String paySigned) {
        this.paySigned = paySigned;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
