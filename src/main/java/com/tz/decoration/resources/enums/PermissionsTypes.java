/*
 * Combine the values with |: Merchants and SeniorClerk give 9. Test a mask with (mask &
 * getValue()) != 0, which is always false for Guest.
 */
package com.tz.decoration.resources.enums;

/**
 * A user's permissions: each type is one bit of the role mask (Guest, 0, is the tourist's).
 */
public enum PermissionsTypes {
    Guest(0), Merchants(1), Designer(2), GeneralClerk(4), SeniorClerk(8), RegUser(16);

    private final int value;

    PermissionsTypes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
