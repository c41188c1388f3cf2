// Stand-in for another obfuscated name of Alipay's PayTask (billing): answers as b does.
package com.alipay.sdk.app;

import android.app.Activity;

public class d extends b {
    public d(Activity activity) {
        super(activity);
    }

    public String a(String orderInfo) {
        return a(orderInfo, true);
    }
}
