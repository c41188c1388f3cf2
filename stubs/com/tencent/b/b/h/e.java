// Stand-in for the WeChat SDK's obfuscated WXAPIFactory.
package com.tencent.b.b.h;

import android.content.Context;

public class e {
    public static a_2 a(Context context, String appId) {
        return new a_2(context);
    }
}
