/*
 * Carries only a detail address, which is empty by default.
 */
package com.tz.decoration.commondata.beans;

/**
 * 品牌活动
 */
public class PromotionItem {
    private String detailUrl = "";

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
