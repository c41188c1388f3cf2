/*
 * Same callbacks as BrandBenefitWebViewListener, without sharing and back navigation.
 */
package com.tz.hdbusiness.listeners;

import java.util.Map;

public interface CommonWebViewListener {
    void parseUrl(String url);

    void onExtraHeadersListener(Map<String, String> extraHeadersListener);

    void onReceivedTitle(String title);
}
