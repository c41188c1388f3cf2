/*
 * Bean for one choice in a drop-down list; its four constructors fill different value fields.
 */
package com.tz.decoration.common.beans;

/**
 * An entry of a drop-down list: the text shown, its int and string values, and whether it is
 * the checked one.
 */
public class DropListItem {

    private String displayName = "";
    private int intValue = 0;
    private String stringValue = "";
    /**
     * The constructors never set chk, so it stays false until setChk is called.
     */
    private boolean chk = false;
    private Object tag = null;

    public DropListItem() {
    }

    /**
     * Sets only the string value, so intValue stays 0.
     */
    public DropListItem(String displayName, String stringValue) {
        this.displayName = displayName;
        this.stringValue = stringValue;
    }

    /**
     * Sets only the int value, so stringValue stays empty.
     */
    public DropListItem(String displayName, int intValue) {
        this.displayName = displayName;
        this.intValue = intValue;
    }

    /**
     * Chains to the int constructor and then fills the rest, so every field except chk is set.
     */
    public DropListItem(String displayName, int intValue, String stringValue, Object tag) {
        this(displayName, intValue);
        this.stringValue = stringValue;
        this.tag = tag;
    }

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public int getIntValue() { return intValue; }
    public void setIntValue(int intValue) { this.intValue = intValue; }
    public String getStringValue() { return stringValue; }
    public void setStringValue(String stringValue) { this.stringValue = stringValue; }
    public boolean isChk() { return chk; }
    public void setChk(boolean chk) { this.chk = chk; }
}
