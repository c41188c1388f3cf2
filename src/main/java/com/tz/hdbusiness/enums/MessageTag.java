/*
 * VERSION_UPDATE_REMIND borrows its text from ReceiverActions. CREATE_UPDATE_RPODUCT has the same
 * literal as the ReceiverKeys constant, so both enums match one broadcast.
 */
package com.tz.hdbusiness.enums;

import com.tz.decoration.commondata.menus.ReceiverActions;

/**
 * Flags of app broadcasts that merchant lists and the mine tab receive. The same flag has the same text under every name.
 */
public enum MessageTag {
    VERSION_UPDATE_REMIND(ReceiverActions.VERSION_UPDATE_REMIND.getValue()),
    SWITCH_MALL("SWITCH_MALL"),
    CREATE_UPDATE_RPODUCT("CREATE_UPDATE_RPODUCT");

    private final String value;

    MessageTag(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
