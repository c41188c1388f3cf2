package com.tz.merchant;

import com.tz.hdbusiness.BaseHDecorationApplication;
import com.tz.merchant.beans.Product;
import com.tz.merchant.beans.ProductCatalog;
import com.tz.merchant.beans.PromotionProductItem;

/**
 * The merchant app's application: the signed-in merchant's keys, and the product and promotion
 * product that the product and promotion forms are editing.
 */
public class BaseMerchantApplication extends BaseHDecorationApplication {

    private Product product = new Product();
    private Product secondProduct = new Product();
    private PromotionProductItem promotionProductItem = null;
    private ProductCatalog productCatalog = new ProductCatalog();

    public static BaseMerchantApplication getInstance() {
        return (BaseMerchantApplication) BaseHDecorationApplication.getInstance();
    }

    public static BaseMerchantApplication getInstance2() {
        return getInstance();
    }

    public static BaseMerchantApplication getMerchantInstance() {
        return getInstance();
    }

    public String getSessionKey() {
        return getUserInfo().getSession_key();
    }

    public String getVendorUid() {
        return getUserInfo().getVendor_uid();
    }

    public String getVendorId() {
        return getVendorUid();
    }

    public String getMallUid() {
        return getUserInfo().getMall_info().isEmpty() ? "" : getUserInfo().getMall_info().get(0).getMall_uid();
    }

    public String getMerchantId() {
        return getUserInfo().getUser_uid();
    }

    public String getMerchantName() {
        return getUserInfo().getName();
    }

    public String getMerchantLogo() {
        return getUserInfo().getAvatar();
    }

    public String getMerchantAddress() {
        return getUserInfo().getStoreAddress();
    }

    public Object getAppKey() {
        return getAppType();
    }

    public Product getProduct() {
        return product;
    }

    public Product getSecondProduct() {
        return secondProduct;
    }

    public void clearProducts() {
        product = new Product();
        secondProduct = new Product();
    }

    public ProductCatalog getProductCatalog() {
        return productCatalog;
    }

    public PromotionProductItem getPromotionProductItem() {
        return promotionProductItem;
    }

    public void setPromotionProductItem(PromotionProductItem promotionProductItem) {
        this.promotionProductItem = promotionProductItem;
    }
}
