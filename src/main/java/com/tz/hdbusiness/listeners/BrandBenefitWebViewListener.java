/*
 * Callbacks for a web page: a URL to handle, extra request headers, its title, share info and
 * going back.
 */
package com.tz.hdbusiness.listeners;

import com.tz.sdkplatform.beans.ShareInfoItem;

import java.util.Map;

public interface BrandBenefitWebViewListener {
    void parseUrl(String url);

    void onExtraHeadersListener(Map<String, String> extraHeadersListener);

    void onReceivedTitle(String title);

    void onShareInfo(ShareInfoItem shareInfoItem);

    void onBack(String url);
}
