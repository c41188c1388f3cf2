package com.tz.sdkplatform.beans;

/**
 * Reply of the batch pay request: payType tells how the order was paid; sign and paySigned are the Alipay order text and its signature.
 */
public class PayResultProperties {
    private int payType = 0;
    private String sign = "";
    private String paySigned = "";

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
}
