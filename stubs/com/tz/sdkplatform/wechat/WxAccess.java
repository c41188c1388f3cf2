// Stand-in for the project's WeChat sign-in glue: it registers the app with the WeChat API (itself
// a stand-in, which tells whether WeChat is installed); WeChat's sign-in (a sign-in service) is not
// rebuilt, so a sign-in brings no token and the hooks are not called.
package com.tz.sdkplatform.wechat;

import android.app.Activity;
import android.content.Context;

import com.tencent.b.b.h.a_2;
import com.tencent.b.b.h.e;
import com.tz.decoration.common.http.AsyncHttpClientOverride;
import com.tz.sdkplatform.beans.WxTokenInfo;

public abstract class WxAccess {
    private a_2 wxApi = null;

    public void inistance(Activity activity, String appId) {
        wxApi = e.a(activity, null);
        wxApi.a(appId);
    }

    public a_2 getWxApi() {
        return wxApi;
    }

    public void auth(Activity activity, String appId) {
    }

    public void getAccessTokenByRefreshToken(AsyncHttpClientOverride client, Context context, String appId,
                                             String refreshToken, String openId) {
    }

    protected abstract void authSuccessful(WxTokenInfo tokenInfo);

    protected abstract void authSuccessful(WxTokenInfo tokenInfo, String openId, boolean fromLogin);
}
