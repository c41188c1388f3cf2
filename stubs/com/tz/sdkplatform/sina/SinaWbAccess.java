// Stand-in for the project's Sina Weibo sign-in glue: the Weibo app and its OAuth server (a sign-in
// service) are not rebuilt, so a sign-in started here brings no token and no hook is called.
package com.tz.sdkplatform.sina;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.a.b_2;
import com.tz.decoration.common.http.AsyncHttpClientOverride;

public abstract class SinaWbAccess {
    public void auth(Activity activity, String appKey, String redirectUrl, String scope) {
    }

    public void checkAuth(AsyncHttpClientOverride client, Activity activity, String appKey, String appSecret,
                          String redirectUrl, String refreshToken) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public abstract void authSuccessful(String openid, String accessToken, String refreshToken);

    public abstract void authSuccessful(b_2 oauth2AccessToken);
}
