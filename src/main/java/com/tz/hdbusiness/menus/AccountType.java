/*
 * Account outcomes with fixed integer codes: CodeError 0, OldUser 1, NewUser 2, read through
 * getValue.
 */
package com.tz.hdbusiness.menus;

public enum AccountType {
    CodeError(0),
    OldUser(1),
    NewUser(2);
    private int value = 0;

    private AccountType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
