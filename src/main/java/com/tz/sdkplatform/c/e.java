/*
 * Mutable settings holder filled through short setters. The overloads of a choose the field by
 * argument type (Activity, boolean, or String for the app key), b stores the redirect address and
 * c the token. Every field starts empty, null or false, and nothing is checked, so setting a field
 * twice keeps the last value.
 */
package com.tz.sdkplatform.c;

import android.app.Activity;

/**
 * Sina Weibo share parameters: the activity that shares, whether the user signed in with Weibo,
 * the token, the app key and the redirect address.
 */
public class e {
    private Activity activity = null;
    private boolean weiboLogin = false;
    private String token = "";
    private String appKey = "";
    private String redirectUrl = "";

    public void a(Activity activity) {
        this.activity = activity;
    }

    public void a(boolean weiboLogin) {
        this.weiboLogin = weiboLogin;
    }

    public void a(String appKey) {
        this.appKey = appKey;
    }

    public void b(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void c(String token) {
        this.token = token;
    }
}
