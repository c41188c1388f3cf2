/*
 * Pairs a currentTime value with a list of StoresOrderListItemViewEntity rows on a BaseEntity
 * subclass. The list starts empty, and getRelist returns the stored list itself, so callers that
 * add rows change this entity.
 */
package com.tz.decoration.resources.beens;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class StoresOrdersEntity extends BaseEntity<StoresOrdersEntity> {
    private long currentTime = 0;
    private List<StoresOrderListItemViewEntity> relist = new ArrayList<StoresOrderListItemViewEntity>();

    public long getCurrentTime() {
        return currentTime;
    }

    public List<StoresOrderListItemViewEntity> getRelist() {
        return relist;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setRelist(List<StoresOrderListItemViewEntity> relist) {
        this.relist = relist;
    }
}
