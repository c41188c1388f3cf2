/*
 * UPDATE_USER_IONFO reuses the ReceiverActions text, so receivers using either enum see one action
 * string; UPDATE_VENDOR_LIST is a plain literal.
 */
package com.tz.hdbusiness.enums;

import com.tz.decoration.commondata.menus.ReceiverActions;

/**
 * Flags of app broadcasts merchant screens send or receive. The same flag has the same text under every name.
 */
public enum BroadcastKeys {
    UPDATE_USER_IONFO(ReceiverActions.UPDATE_USER_IONFO.getValue()),
    UPDATE_VENDOR_LIST("UPDATE_VENDOR_LIST");

    private final String value;

    BroadcastKeys(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
