/*
 * Enum with a single constant; CENTER is the only alignment defined.
 */
package com.tz.decoration.common.enums;

/**
 * Where a loading mask sits on the screen.
 */
public enum MaskAlign {
    CENTER
}
