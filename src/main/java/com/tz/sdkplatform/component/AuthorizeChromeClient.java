/*
 * Chrome client that watches load progress and, at exactly 100, dismisses the authorization page's
 * loading mask; at any lower value the mask stays up.
 */
package com.tz.sdkplatform.component;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Takes the loading mask away once the page has loaded.
 */
class AuthorizeChromeClient extends WebChromeClient {
    private final Authorize authorize;

    AuthorizeChromeClient(Authorize authorize) {
        this.authorize = authorize;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The null and isShowing checks let a page that reaches 100 again skip a mask that is
        // absent or already hidden.
        if (newProgress == 100 && authorize.loading != null && authorize.loading.isShowing()) {
            authorize.loading.dismissMaskLoading();
        }
        super.onProgressChanged(view, newProgress);
    }
}
