/*
 * Wraps the product list returned for a home-page tag; the list starts empty, and the setter
 * stores the caller's list reference.
 */
package com.tz.decoration.commondata.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页标签的API返回值
 * 
 */
public class HomeTagDataEntity extends BaseEntity<HomeTagDataEntity> {

    private List<BrandSellItem> products = new ArrayList<BrandSellItem>();

    public List<BrandSellItem> getProducts() {
        return products;
    }

    public void setProducts(List<BrandSellItem> products) {
        this.products = products;
    }

}
