/*
 * Read-only token pair with no setters; both fields start empty, so an instance nothing has filled
 * returns empty strings, not null.
 */
package com.tz.sdkplatform.beans;

/**
 * Token of a QQ sign-in.
 */
public class TxTokenInfo {
    private String accessToken = "";
    private String openid = "";

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenid() {
        return openid;
    }
}
