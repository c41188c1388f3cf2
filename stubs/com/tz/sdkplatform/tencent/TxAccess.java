// Stand-in for the project's QQ sign-in glue: QQ and its sign-in server (a sign-in service) are not
// rebuilt, so every sign-in or token check ends as cancelled (the caller then goes on as a guest).
package com.tz.sdkplatform.tencent;

import android.app.Activity;
import android.content.Intent;

import com.tz.sdkplatform.beans.TxTokenInfo;

public abstract class TxAccess {
    public void instance(Activity activity, String appId) {
    }

    public void auth(Activity activity, String openId, String accessToken, String expiresIn) {
        cancel();
    }

    public void checkLogin(Activity activity, String appId, String openId, String accessToken, String expiresIn) {
        cancel();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected abstract void cancel();

    protected abstract void authSuccessful(TxTokenInfo tokenInfo, boolean fromLogin);
}
