/*
 * Extends the list product with what a detail page needs: images, purchasable specifications and
 * vendor stores. Every list starts empty rather than null. Each getter returns the live list, and
 * each setter swaps in the caller's own reference.
 */
package com.tz.decoration.commondata.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌印象商品详情对象
 * 
 */
public class BrandItemDetail extends BrandSellItem {

    private List<HomeBannerItem> productImgList = new ArrayList<HomeBannerItem>();

    /**
     * Each entry is one variant built from up to five name/value slots, and
     * ProductSpecification.equals matches variants by those slots.
     */
    private List<ProductSpecification> productSpecList = new ArrayList<ProductSpecification>();

    private List<VendorStore> vendorStore =  new ArrayList<VendorStore>();
    
    public List<HomeBannerItem> getProductImgList() {
        return productImgList;
    }

    public void setProductImgList(List<HomeBannerItem> productImgList) {
        this.productImgList = productImgList;
    }

    public List<ProductSpecification> getProductSpecList() {
        return productSpecList;
    }

    public void setProductSpecList(List<ProductSpecification> productSpecList) {
        this.productSpecList = productSpecList;
    }

    public List<VendorStore> getVendorStore() {
        return vendorStore;
    }

    public void setVendorStore(List<VendorStore> vendorStore) {
        this.vendorStore = vendorStore;
    }
}
