/*
 * The only row data here is itemType, which stays 0 until setItemType is called.
 */
package com.tz.decoration.common.beans;

/**
 * A row of a pinned-section list: itemType tells group headers from items.
 */
public class BasePinnedSectionItem {

    private int itemType = 0;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
