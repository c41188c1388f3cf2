/*
 * Plain enum of three button sets, with no values attached.
 */
package com.tz.decoration.common.enums;

/**
 * Buttons a message box shows.
 */
public enum DialogButtonsEnum {
    None, Confirm, ConfirmCancel
}
