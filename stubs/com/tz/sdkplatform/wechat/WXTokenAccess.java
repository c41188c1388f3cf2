// Stand-in for the project's WeChat token refresh: the WeChat OAuth server (a sign-in service) is
// not rebuilt, so a refresh brings no new token and the hook is not called.
package com.tz.sdkplatform.wechat;

import android.content.Context;

import com.tz.decoration.common.http.AsyncHttpClientOverride;

public abstract class WXTokenAccess {
    public void justRefreshToken(AsyncHttpClientOverride client, Context context, String appId, String refreshToken) {
    }

    protected abstract void justRefreshTokenSuccessful(String openId, String accessToken, String refreshToken,
                                                       int expiresIn);
}
