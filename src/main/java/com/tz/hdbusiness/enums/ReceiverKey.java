/*
 * Each text is the constant's own name. EDIT_SKU_FINISH equals ExtraKey.EDIT_SKU_FINISH in the
 * constants package, so a result tagged through either enum is recognised by both.
 */
package com.tz.hdbusiness.enums;

/**
 * Flags of the results the product form receives. The same flag has the same text under every name.
 */
public enum ReceiverKey {
    UPDATE_PRODUCT_INFO("UPDATE_PRODUCT_INFO"),
    EDIT_SKU_FINISH("EDIT_SKU_FINISH"),
    EDIT_AFTER_SALE_FINISH("EDIT_AFTER_SALE_FINISH"),
    EDIT_PROPERTY_FINISH("EDIT_PROPERTY_FINISH"),
    CHOOSE_CATALOG_FINISH("CHOOSE_CATALOG_FINISH");

    private final String value;

    ReceiverKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
