/*
 * Plain holder for the four texts of one share. Each field starts as an empty string, and each
 * setter stores whatever it is given, null included, so a getter returns null only after null was
 * set. No setter checks or changes another field.
 */
package com.tz.sdkplatform.beans;

/**
 * What a share shows: title, text, image and link.
 */
public class ShareInfoItem {
    private String shareTitle = "";
    private String shareDesc = "";
    private String shareImageUrl = "";
    private String shareLinkUrl = "";

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public void setShareLinkUrl(String shareLinkUrl) {
        this.shareLinkUrl = shareLinkUrl;
    }
}
