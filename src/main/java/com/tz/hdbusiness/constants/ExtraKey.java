/*
 * Maps each flag to the string placed in intents. CLOSE_LOGIN_FIRST takes its text from
 * ReceiverActions, so the two always agree, while EDIT_SKU_FINISH uses the same literal as
 * ReceiverKey.
 */
package com.tz.hdbusiness.constants;

import com.tz.decoration.commondata.menus.ReceiverActions;

/**
 * Keys of the flags merchant screens put in their broadcasts and results. The same flag has the same text under every name.
 */
public enum ExtraKey {
    CLOSE_LOGIN_FIRST(ReceiverActions.CLOSE_LOGIN_FIRST.getValue()),
    EDIT_SKU_FINISH("EDIT_SKU_FINISH");

    private final String value;

    ExtraKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
