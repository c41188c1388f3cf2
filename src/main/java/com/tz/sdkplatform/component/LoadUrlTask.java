/*
 * Runnable that loads the page's url field into its web view. The field is read when the task
 * runs, not when it is made, so a delayed task loads whatever address the page holds at that
 * moment.
 */
package com.tz.sdkplatform.component;

import android.webkit.WebView;

/**
 * Loads the authorization address again once the sign-in page has been passed, so that the
 * redirect brings the token.
 */
class LoadUrlTask implements Runnable {
    private final Authorize authorize;
    private final WebView webView;

    LoadUrlTask(Authorize authorize, WebView webView) {
        this.authorize = authorize;
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.loadUrl(authorize.url);
    }
}
