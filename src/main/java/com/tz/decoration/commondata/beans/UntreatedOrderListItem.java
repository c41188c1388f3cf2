/*
 * Holds one untreated order line as a plain mutable bean: order and product identity, image, shop
 * address, customer phone, order time, quantity, three money amounts and a list of product
 * specifications. Each getter returns its field as stored, and each setter overwrites it with no
 * validation or conversion. No field is derived from another, and no call order is required.
 */
package com.tz.decoration.commondata.beans;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class UntreatedOrderListItem {
    /**
     * The String fields start empty, so their getters return null only after a setter was passed
     * null.
     */
    private String id = "";
    private String orderNo = "";
    private String productId = "";
    private String productName = "";
    /**
     * The three amounts start null, unlike the other fields, so callers must check for null before
     * formatting or arithmetic.
     */
    private BigDecimal price = null;
    private BigDecimal payableAmount = null;
    private BigDecimal payAmount = null;
    private String productImage = "";
    /**
     * quantity, price and the two amounts are set independently; nothing here computes one from
     * the others.
     */
    private int quantity = 0;
    private String shopAddress = "";
    private String customerPhone = "";
    /**
     * orderAt stays 0 until set; its unit is not fixed here.
     */
    private long orderAt = 0;
    /**
     * specList starts empty and is returned and replaced by reference, not copied.
     */
    private List<ProductSpecification> specList = new ArrayList<ProductSpecification>();

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getId() {
        return id;
    }

    public long getOrderAt() {
        return orderAt;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public BigDecimal getPayableAmount() {
        return payableAmount;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public List<ProductSpecification> getSpecList() {
        return specList;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Any long is accepted, and a stored 0 cannot be told apart from a time that was never set.
     */
    public void setOrderAt(long orderAt) {
        this.orderAt = orderAt;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayableAmount(BigDecimal payableAmount) {
        this.payableAmount = payableAmount;
    }

    /**
     * The BigDecimal is kept as given, with no scaling or rounding, so 9.9 and 9.90 stay distinct
     * values under equals.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * No range check is applied, so a zero or negative quantity is stored as is.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    /**
     * Passing null replaces the initial empty list, after which getSpecList returns null and
     * iterating over it throws NullPointerException.
     */
    public void setSpecList(List<ProductSpecification> specList) {
        this.specList = specList;
    }
}
