/*
 * Enum with the single constant LoadingAndText and no values.
 */
package com.tz.decoration.common.enums;

/**
 * What a web view shows while a page loads.
 */
public enum WebLoadDisplayType {
    LoadingAndText
}
