/*
 * The texts are read through getAction; PROMOTION_CHOOSE_VENDOR_FINISH equals the ExtraKey
 * constant of that name, so either enum matches it.
 */
package com.tz.hdbusiness.enums;

/**
 * Flags of the results merchant screens receive. The same flag has the same text under every name.
 */
public enum IntentAction {
    CLOSE_CATALOG("CLOSE_CATALOG"),
    PROMOTION_CHOOSE_VENDOR_FINISH("PROMOTION_CHOOSE_VENDOR_FINISH");

    private final String value;

    IntentAction(String value) {
        this.value = value;
    }

    public String getAction() {
        return value;
    }
}
