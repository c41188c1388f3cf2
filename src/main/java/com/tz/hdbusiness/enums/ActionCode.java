/*
 * Each constant stores its own name as its string, which getValue returns for intents, so
 * Enum.valueOf on that string gives the constant back.
 */
package com.tz.hdbusiness.enums;

/**
 * Flags of the results a store screen receives. The same flag has the same text under every name.
 */
public enum ActionCode {
    CHOOSE_MALL_FLOOR_CODE("CHOOSE_MALL_FLOOR_CODE"),
    CHOOSE_BRAND_CODE("CHOOSE_BRAND_CODE"),
    ADD_UPDATE_SHOP_GUIDE("ADD_UPDATE_SHOP_GUIDE"),
    DELETE_SHOP_GUIDE("DELETE_SHOP_GUIDE");

    private final String value;

    ActionCode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
