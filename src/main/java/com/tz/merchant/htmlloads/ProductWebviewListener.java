/*
 * Connects the web view to the product page screen. Any URL the page reports is handed to the
 * dialer helper, and a received page title is written to the screen's subject header.
 */
package com.tz.merchant.htmlloads;

import android.widget.TextView;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.hdbusiness.listeners.CommonWebViewListener;
import com.tz.merchant.MerchantViewIds;

import java.util.Map;

/**
 * The page's title goes to the header; a phone link is called.
 */
class ProductWebviewListener implements CommonWebViewListener {
    private final ProductWebviewActivity activity;

    ProductWebviewListener(ProductWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseUrl(String url) {
        RedirectUtils.callTel(activity, url);
    }

    /**
     * Extra headers reported by the page are ignored.
     */
    @Override
    public void onExtraHeadersListener(Map<String, String> extraHeadersListener) {
    }

    @Override
    public void onReceivedTitle(String title) {
        ((TextView) activity.findViewById(MerchantViewIds.subject_tv)).setText(title);
    }
}
