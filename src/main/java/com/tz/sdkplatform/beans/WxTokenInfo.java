/*
 * Read-only WeChat token triple with no setters; each field starts as an empty string, so an
 * instance nothing has filled gives empty strings rather than null.
 */
package com.tz.sdkplatform.beans;

/**
 * Token of a WeChat sign-in.
 */
public class WxTokenInfo {
    private String accessToken = "";
    private String openid = "";
    private String refreshToken = "";

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
