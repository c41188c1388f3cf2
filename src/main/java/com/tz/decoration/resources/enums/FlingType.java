/*
 * Lists the three directions a fling can resolve to, with NORMAL for neither NEXT nor PREV.
 */
package com.tz.decoration.resources.enums;

/**
 * Direction of a fling between slides.
 */
public enum FlingType {
    NORMAL, NEXT, PREV
}
