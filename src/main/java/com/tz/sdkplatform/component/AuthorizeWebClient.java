/*
 * WebView client that passes every address whose loading starts to the authorization page's
 * handleUrl, before the default handling, so each step of a redirect chain reaches the page as it
 * begins.
 */
package com.tz.sdkplatform.component;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands each address the page goes to to the authorization page, which takes the token from it.
 */
class AuthorizeWebClient extends WebViewClient {
    private final Authorize authorize;

    AuthorizeWebClient(Authorize authorize) {
        this.authorize = authorize;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        authorize.handleUrl(view, url);
        super.onPageStarted(view, url, favicon);
    }
}
