// Stand-in for the WeChat SDK's obfuscated IWXAPI (billing through WeChat): no WeChat app is here, so nothing is
// paid: a pay request is answered unpaid (errCode -2, cancelled) back through the app's wxapi.WXPayEntryActivity,
// as WeChat answers a payment the user cancelled.
package com.tencent.b.b.h;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;

public class a_2 {
    /** The extras of WeChat's answer, which WXAPIFactory's IWXAPI reads. */
    public static final String TYPE = "wx.type", ERR_CODE = "wx.errCode", ERR_STR = "wx.errStr";
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public boolean a(String appId) {
        return false;
    }

    public boolean a(com.tencent.b.b.g.a_2 req) {
        context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(TYPE, ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra(ERR_CODE, -2).putExtra(ERR_STR, "cancelled"));
        return true;
    }
}
