/*
 * Unlike most sibling enums, the accessor here is getKey; PROMOTION_CHOOSE_VENDOR_FINISH carries
 * the same text as IntentAction's constant of that name.
 */
package com.tz.hdbusiness.enums;

/**
 * Keys of the extras merchant screens hand on. The same flag has the same text under every name.
 */
public enum ExtraKey {
    CHOOSE_PROPERTY("CHOOSE_PROPERTY"),
    REFRESH_PROMOTION_LIST("REFRESH_PROMOTION_LIST"),
    PROMOTION_CHOOSE_VENDOR_FINISH("PROMOTION_CHOOSE_VENDOR_FINISH");

    private final String value;

    ExtraKey(String value) {
        this.value = value;
    }

    public String getKey() {
        return value;
    }
}
