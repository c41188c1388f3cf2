/*
 * Chooses one of two countdown formats; the enum holds no data of its own.
 */
package com.tz.decoration.resources.enums;

/**
 * How a countdown separates its parts: with words (天, 时, 分, 秒) or digit separators.
 */
public enum TimeCounterInterval {
    TEXT, DIGITAL
}
