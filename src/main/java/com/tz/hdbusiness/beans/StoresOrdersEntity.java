package com.tz.hdbusiness.beans;

import com.tz.decoration.common.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class StoresOrdersEntity extends BaseEntity<StoresOrdersEntity> {
    /**
     * currentTime is carried alongside the list and defaults to 0; nothing here ties it to the
     * items' scanAt.
     */
    private long currentTime = 0;
    /**
     * relist starts empty; the setter replaces it with the given list or null.
     */
    private List<StoresOrderItem> relist = new ArrayList<StoresOrderItem>();

    public long getCurrentTime() {
        return currentTime;
    }

    public List<StoresOrderItem> getRelist() {
        return relist;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setRelist(List<StoresOrderItem> relist) {
        this.relist = relist;
    }
}
