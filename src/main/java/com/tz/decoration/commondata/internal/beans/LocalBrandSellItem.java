/*
 * Maps one row of the localbrandsellitem table to fields through the Column and Table annotations,
 * with every kind of home-page row sharing the same columns. A row read back is told apart only by
 * its dataType and placed by its sort. Any field that is never set keeps its default: empty
 * strings, 0 for counts and codes, and null for every price. A reader must therefore check prices
 * for null before doing arithmetic with them.
 */
package com.tz.decoration.commondata.internal.beans;

import com.tz.decoration.common.db.annotation.Column;
import com.tz.decoration.common.db.annotation.Table;

import java.math.BigDecimal;

/**
 * 首页数据缓存: one row per banner, product, tag or promotion end time, told apart by dataType (HomeDataType
 * ordinal) and ordered by sort.
 */
@Table(name = "localbrandsellitem")
public class LocalBrandSellItem {
    /**
     * Key of this cache row; productId separately names the product the row shows.
     */
    @Column(column = "id")
    private String id = "";

    @Column(column = "productId")
    private String productId = "";

    @Column(column = "name")
    private String name = "";

    @Column(column = "mainImageUrl")
    private String mainImageUrl = "";

    @Column(column = "goUrl")
    private String goUrl = "";

    @Column(column = "brandId")
    private String brandId = "";

    @Column(column = "brandName")
    private String brandName = "";

    @Column(column = "detail")
    private String detail = "";

    @Column(column = "styleId")
    private String styleId = "";

    @Column(column = "styleName")
    private String styleName = "";

    @Column(column = "vendorId")
    private String vendorId = "";

    @Column(column = "shopName")
    private String shopName = "";

    @Column(column = "catalogId")
    private String catalogId = "";

    @Column(column = "catalogName")
    private String catalogName = "";

    /**
     * stock and maxOrder are plain counts starting at 0, and this class puts no bound on them.
     */
    @Column(column = "stock")
    private int stock = 0;

    @Column(column = "maxOrder")
    private int maxOrder = 0;

    @Column(column = "promotionTag")
    private String promotionTag = "";

    @Column(column = "tradeType")
    private int tradeType = 0;

    /**
     * Prices start null rather than zero, so a row whose price was never set reads back null.
     * BigDecimal.equals also compares scale (2.0 differs from 2.00), so compareTo is the right
     * test for equal amounts.
     */
    @Column(column = "relPrice")
    private BigDecimal relPrice = null;

    @Column(column = "defaultPrice")
    private BigDecimal defaultPrice = null;

    @Column(column = "maxPrice")
    private BigDecimal maxPrice = null;

    @Column(column = "minPrice")
    private BigDecimal minPrice = null;

    /**
     * promotionPrice and paymentBond also start null; null here means no value was set, not a
     * price of zero.
     */
    @Column(column = "promotionPrice")
    private BigDecimal promotionPrice = null;

    @Column(column = "paymentBond")
    private BigDecimal paymentBond = null;

    @Column(column = "descriptionUrl")
    private String descriptionUrl = "";

    /**
     * Holds a HomeDataType ordinal, so reordering or inserting constants in that enum changes the
     * meaning of rows already stored. For example, PromotionFinishTime is ordinal 7; moving it
     * would make old rows read as another type.
     */
    @Column(column = "dataType")
    private int dataType = 0;

    /**
     * Position of the row within its dataType group; nothing here keeps sort values unique.
     */
    @Column(column = "sort")
    private int sort = 0;

    /**
     * Starts at 0 until setUpdateTime is called with the row's write time.
     */
    @Column(column = "updateTime")
    private long updateTime = 0;

    /**
     * Kept as a String, so whatever format the writer passes is stored as is, and no date parsing
     * happens in this class.
     */
    @Column(column = "promotionFinishTime")
    private String promotionFinishTime = "";

    /**
     * The accessors copy values in and out with no checks, so null can be stored in any String
     * field even though the defaults are empty strings.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getGoUrl() {
        return goUrl;
    }

    public void setGoUrl(String goUrl) {
        this.goUrl = goUrl;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getMaxOrder() {
        return maxOrder;
    }

    public void setMaxOrder(int maxOrder) {
        this.maxOrder = maxOrder;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public BigDecimal getRelPrice() {
        return relPrice;
    }

    public void setRelPrice(BigDecimal relPrice) {
        this.relPrice = relPrice;
    }

    public BigDecimal getDefaultPrice() {
        return defaultPrice;
    }

    public void setDefaultPrice(BigDecimal defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public BigDecimal getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(BigDecimal maxPrice) {
        this.maxPrice = maxPrice;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public BigDecimal getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(BigDecimal promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public BigDecimal getPaymentBond() {
        return paymentBond;
    }

    public void setPaymentBond(BigDecimal paymentBond) {
        this.paymentBond = paymentBond;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }

    /**
     * Takes the ordinal, for example HomeDataType.TagList.ordinal(), which is 5.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setPromotionFinishTime(String promotionFinishTime) {
        this.promotionFinishTime = promotionFinishTime;
    }
}
