/*
 * Holds a list of MallListItem and one selected MallListItem, and neither getter ever returns
 * null.
 */
package com.tz.hdbusiness.beans;

import java.util.ArrayList;
import java.util.List;

public class UserMallInfo {
    private List<MallListItem> mallList = new ArrayList<MallListItem>();
    private MallListItem selMall = new MallListItem();

    public List<MallListItem> getMallList() {
        // When the field is null, a fresh empty list is returned but not stored, so items added to
        // it are lost.
        return mallList == null? new ArrayList<MallListItem>() : mallList;
    }

    public MallListItem getSelMall() {
        return selMall == null? new MallListItem() : selMall;
    }

    public void setMallList(List<MallListItem> mallList) {
        this.mallList = mallList;
    }

    public void setSelMall(MallListItem selMall) {
        this.selMall = selMall;
    }
}
