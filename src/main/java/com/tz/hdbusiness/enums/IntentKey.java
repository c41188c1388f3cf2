/*
 * Three constants borrow their text from ReceiverActions, and the other two are literals.
 */
package com.tz.hdbusiness.enums;

import com.tz.decoration.commondata.menus.ReceiverActions;

/**
 * Flags of app broadcasts and results; ReLogin is the flag the sign-in check sends. The same flag has the same text under every name.
 */
public enum IntentKey {
    CHOOSE_BRAND_CODE("CHOOSE_BRAND_CODE"),
    VERSION_UPDATE_REMIND(ReceiverActions.VERSION_UPDATE_REMIND.getValue()),
    PGY_VERSION_UPDATE(ReceiverActions.PGY_VERSION_UPDATE.getValue()),
    FINISHED_MAIN_ACTIVITY_FLAG(ReceiverActions.FINISHED_MAIN_ACTIVITY_FLAG.getValue()),
    /**
     * ReLogin's text differs from its name, so Enum.valueOf on a received string does not find it;
     * compare texts through getValue.
     */
    ReLogin("RE_AUTH_CHECK_FLAG");

    private final String value;

    IntentKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
