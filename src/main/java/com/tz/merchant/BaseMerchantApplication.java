/*
 * Extends the shared application with merchant state that screens reach through getInstance. This
 * covers the session and vendor keys read from the signed-in user's info, a product plus the copy
 * the forms edit, the catalog chosen for it, the promotion product, and four string slots.
 * setProduct is the only way to replace the product, and it keeps the copy and the catalog in
 * step.
 */
package com.tz.merchant;

import com.tz.hdbusiness.BaseHDecorationApplication;
import com.tz.merchant.beans.Product;
import com.tz.merchant.beans.ProductCatalog;
import com.tz.merchant.beans.PromotionProductItem;

/**
 * The merchant app's application: the signed-in merchant's keys, the product and promotion
 * product that the product and promotion forms are editing, and the sub-promotion being worked on.
 */
public class BaseMerchantApplication extends BaseHDecorationApplication {

    /**
     * The copy starts as a clone of the empty product, which matches what setProduct would give.
     */
    private Product product = new Product();
    private Product secondProduct = product.clone();
    /**
     * Stays null until setPromotionProductItem is called, so callers must allow for null.
     */
    private PromotionProductItem promotionProductItem = null;
    private ProductCatalog productCatalog = new ProductCatalog();
    /**
     * All four start as "", so their getters return "" and never null until a setter stores a
     * value.
     */
    private String merchantId = "", merchantName = "", merchantLogo = "", merchantAddress = "";

    public static BaseMerchantApplication getInstance() {
        // Casts the shared instance, so it throws ClassCastException if the running application is
        // not this class.
        return (BaseMerchantApplication) BaseHDecorationApplication.getInstance();
    }

    /**
     * Both aliases return the same instance as getInstance.
     */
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

    /**
     * The first mall in the user's list is used, and an empty list gives "".
     */
    public String getMallUid() {
        return getUserInfo().getMall_info().isEmpty() ? "" : getUserInfo().getMall_info().get(0).getMall_uid();
    }

    /** The sub-promotion being worked on (set when one is opened). */
    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /** The sell type (sub-promotion type) of the sub-promotion being worked on. */
    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /** The payment type of the sub-promotion being worked on. */
    public String getMerchantLogo() {
        return merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    /** The lowest promotion price of the product being put into a promotion. */
    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    /**
     * Returns whatever getAppType gives, typed as Object.
     */
    public Object getAppKey() {
        return getAppType();
    }

    public Product getProduct() {
        return product;
    }

    public Product getSecondProduct() {
        return secondProduct;
    }

    /**
     * The product to edit: the second product is its copy that the forms change (lists and parts
     * shared); no catalog is chosen for it yet.
     */
    public void setProduct(Product product) {
        this.product = product;
        this.secondProduct = product.clone();
        // Each product gets a new catalog, so a catalog chosen for the previous product never
        // carries over.
        this.productCatalog = new ProductCatalog();
    }

    public void clearProducts() {
        // Resets to a fresh empty product, its clone and an empty catalog in one call.
        setProduct(new Product());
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
