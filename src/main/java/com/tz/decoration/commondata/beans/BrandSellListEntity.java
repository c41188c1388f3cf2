/*
 * Brand list response carrying a flat product list, a time string and four share fields: title,
 * description, link and image URL. Every field starts as an empty list or an empty string. A field
 * the response never sets therefore reads as empty, not null. ProductInfoEntity carries the same
 * four share fields.
 */
package com.tz.decoration.commondata.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌印象列表API返回值
 * 
 */
public class BrandSellListEntity extends BaseEntity<BrandSellListEntity> {

    /**
     * The getter returns this list itself, so any caller that changes it changes what every later
     * reader of this entity sees.
     */
    private List<BrandSellItem> productList = new ArrayList<BrandSellItem>();

    /**
     * Kept as a string, and nothing here parses it or checks its format.
     */
    private String time = "";

    private String shareTitle = "";
    
    private String shareDesc = "";
    
    private String shareLinkUrl = "";
    
    private String shareImageUrl = "";
    
    public List<BrandSellItem> getProductList() {
        return productList;
    }

    public void setProductList(List<BrandSellItem> productList) {
        this.productList = productList;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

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

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public void setShareLinkUrl(String shareLinkUrl) {
        this.shareLinkUrl = shareLinkUrl;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

}
