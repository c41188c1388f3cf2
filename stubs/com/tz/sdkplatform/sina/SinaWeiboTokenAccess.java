// Stand-in for the project's Sina Weibo token refresh: the Weibo OAuth server (a sign-in service)
// is not rebuilt, so a refresh brings no new token and the hook is not called.
package com.tz.sdkplatform.sina;

import android.content.Context;

import com.tz.decoration.common.http.AsyncHttpClientOverride;

public abstract class SinaWeiboTokenAccess {
    public void justRefreshToken(AsyncHttpClientOverride client, Context context, String appKey, String appSecret,
                                 String redirectUrl, String refreshToken) {
    }

    protected abstract void justRefreshTokenSuccessful(String openId, String accessToken, String refreshToken,
                                                       int expiresIn);
}
