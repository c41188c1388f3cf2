/*
 * Enum whose constants each carry a string value, read through getValue, such as the name of a
 * broadcast action.
 */
package com.tz.decoration.common.enums;

public enum ConstEnum {
    /**
     * Broadcast when the server answers 401 (the login has expired).
     */
    UnLoginBroadcastAction("com.tz.decoration.action.UNLOGIN");

    private final String value;

    ConstEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
