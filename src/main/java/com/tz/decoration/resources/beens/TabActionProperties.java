/*
 * Holds one tab's name, an empty string until setTabName is called.
 */
package com.tz.decoration.resources.beens;

/**
 * One tab of a TabLayout.
 */
public class TabActionProperties {
    private String tabName = "";

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
