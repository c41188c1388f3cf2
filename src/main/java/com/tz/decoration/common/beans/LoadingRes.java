/*
 * Public int fields that are assigned directly; both start at 0.
 */
package com.tz.decoration.common.beans;

/**
 * Drawables of a loading mask: its background and the animation shown on it.
 */
public class LoadingRes {
    public int maskbackground = 0;
    public int animation = 0;
}
