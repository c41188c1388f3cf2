/*
 * Holds a shop's uid, name, address and phone. Unlike the other beans here, its fields have no
 * initializers, so each getter returns null until its setter runs.
 */
package com.tz.hdbusiness.beans;

public class ShopInfo {
    private String shop_uid;
    private String shop_name;
    private String shop_address;
    private String shop_phone;

    public String getShop_address() {
        return shop_address;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public String getShop_uid() {
        return shop_uid;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public void setShop_uid(String shop_uid) {
        this.shop_uid = shop_uid;
    }
}
