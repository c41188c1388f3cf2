/*
 * Public fields that are assigned directly; both start at 0.
 */
package com.tz.decoration.common.beans;

/**
 * Drawable resource ids a dialog draws itself with; 0 keeps the dialog's own.
 */
public class BaseDialogRes {
    public int dialogbackground = 0;
    public int closebuttonbackground = 0;
}
