/*
 * Product detail response carrying a BrandItemDetail plus the share title, description, link and
 * image URL also found in BrandSellListEntity. The strings start empty, and the product starts as
 * a new BrandItemDetail whose own lists start empty. A sparse response therefore still gives
 * non-null lists.
 */
package com.tz.decoration.commondata.beans;

/**
 * 商品详情返回实体类
 * 
 */
public class ProductInfoEntity extends BaseEntity<ProductInfoEntity> {

    private BrandItemDetail product = new BrandItemDetail();

    private String shareTitle = "";

    private String shareDesc = "";

    private String shareLinkUrl = "";

    private String shareImageUrl = "";

    public BrandItemDetail getProduct() {
        return product;
    }

    public void setProduct(BrandItemDetail product) {
        this.product = product;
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
