// Stand-in for Alipay's obfuscated PayTask (billing): no payment can be made here, so every order answers
// unpaid (resultStatus 6001, cancelled) unless a test's own call sets the status first.
package com.alipay.sdk.app;

import android.app.Activity;

public class b {
    private static String resultStatus = "6001";

    public b(Activity activity) {
    }

    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /**
     * Ignores both arguments, where Alipay's own call opens its payment screen.
     */
    public String a(String orderInfo, boolean showLoading) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
