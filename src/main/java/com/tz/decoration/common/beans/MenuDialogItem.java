/*
 * Bean that describes one row of a menu dialog.
 */
package com.tz.decoration.common.beans;

/**
 * A row of a menu dialog: its command, text and text colour (a resource id wins over RGB).
 */
public class MenuDialogItem {

    /**
     * cmdItem starts null, so a row built without setCmdItem has no command.
     */
    private CmdItem cmdItem = null;
    private String textName = "";
    /**
     * textColorRGB holds a packed colour int and textColorResid a resource id; both start at 0.
     */
    private int textColorRGB = 0;
    private int textColorResid = 0;

    public CmdItem getCmdItem() { return cmdItem; }
    public void setCmdItem(CmdItem cmdItem) { this.cmdItem = cmdItem; }
    public String getTextName() { return textName; }
    public void setTextName(String textName) { this.textName = textName; }
    public int getTextColorRGB() { return textColorRGB; }
    public void setTextColorRGB(int textColorRGB) { this.textColorRGB = textColorRGB; }
    public int getTextColorResid() { return textColorResid; }
    public void setTextColorResid(int textColorResid) { this.textColorResid = textColorResid; }
}
