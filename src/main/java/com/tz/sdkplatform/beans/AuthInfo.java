/*
 * Plain holder for Tencent Weibo authorization data: the app's key and redirect address, and the
 * token values the authorization returns. Every string starts empty and appKey starts at 0, so an
 * unset field reads as empty rather than null.
 */
package com.tz.sdkplatform.beans;

/**
 * Tencent Weibo authorization: the app's key and redirect address, and the token the page returns.
 */
public class AuthInfo {
    /**
     * Held as a long, unlike every other field, which is a string.
     */
    private long appKey = 0;
    private String redirectUri = "";
    private String accessToken = "";
    /**
     * Kept as text; nothing here parses or checks it.
     */
    private String expiresIn = "";
    private String refreshToken = "";
    private String openId = "";
    private String openKey = "";
    private String appId = "";
    private String medicalId = "";

    public long getAppKey() {
        return appKey;
    }

    public void setAppKey(long appKey) {
        this.appKey = appKey;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    /**
     * Setters store the value as given, null included, so the empty defaults hold only until a
     * setter runs.
     */
    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenKey() {
        return openKey;
    }

    public void setOpenKey(String openKey) {
        this.openKey = openKey;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMedicalId() {
        return medicalId;
    }

    public void setMedicalId(String medicalId) {
        this.medicalId = medicalId;
    }
}
