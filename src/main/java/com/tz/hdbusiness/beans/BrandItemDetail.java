/*
 * Extends a brand sale item with a product image list (typed as banner items), a specification
 * list and a vendor store list. Each list starts empty, so a detail without them reads as empty
 * instead of null. Setters keep whatever reference they are given, including null.
 */
package com.tz.hdbusiness.beans;

import java.util.ArrayList;
import java.util.List;

public class BrandItemDetail extends BrandSellItem {

  private List<HomeBannerItem>       productImgList  = new ArrayList<HomeBannerItem>();
  private List<ProductSpecification> productSpecList = new ArrayList<ProductSpecification>();
  private List<VendorStore>          vendorStore     = new ArrayList<VendorStore>();

  public List<HomeBannerItem> getProductImgList() {
    return productImgList;
  }

  public List<ProductSpecification> getProductSpecList() {
    return productSpecList;
  }

  public List<VendorStore> getVendorStore() {
    return vendorStore;
  }

  public void setProductImgList(List<HomeBannerItem> productImgList) {
    this.productImgList = productImgList;
  }

  public void setProductSpecList(List<ProductSpecification> productSpecList) {
    this.productSpecList = productSpecList;
  }

  public void setVendorStore(List<VendorStore> vendorStore) {
    this.vendorStore = vendorStore;
  }
}
