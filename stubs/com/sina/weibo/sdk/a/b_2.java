// Stand-in for Sina Weibo SDK's obfuscated Oauth2AccessToken: b() uid, c() token, d() refresh token, e() expiry time.
package com.sina.weibo.sdk.a;

public class b_2 {
    private final String uid, token, refreshToken;
    private final long expiresTime;

    public b_2(String uid, String token, String refreshToken, long expiresTime) {
        this.uid = uid;
        this.token = token;
        this.refreshToken = refreshToken;
        this.expiresTime = expiresTime;
    }

    public String b() {
        return uid;
    }

    public String c() {
        return token;
    }

    public String d() {
        return refreshToken;
    }

    public long e() {
        return expiresTime;
    }
}
