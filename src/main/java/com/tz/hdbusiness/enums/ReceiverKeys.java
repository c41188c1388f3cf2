/*
 * REFRESH_PROMOTION_LIST matches the ExtraKey constant in the enums package and
 * CREATE_UPDATE_RPODUCT matches MessageTag's, so a sender and a receiver may use different enums.
 */
package com.tz.hdbusiness.enums;

/**
 * Flags of app broadcasts that promotion lists receive. The same flag has the same text under every name.
 */
public enum ReceiverKeys {
    REFRESH_PROMOTION_LIST("REFRESH_PROMOTION_LIST"),
    CREATE_UPDATE_RPODUCT("CREATE_UPDATE_RPODUCT");

    private final String value;

    ReceiverKeys(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
