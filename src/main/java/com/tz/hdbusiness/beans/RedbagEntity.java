/*
 * Wraps a list of RedBagItem on a BaseEntity subclass. The list starts empty, the getter returns
 * the stored list itself, and setDetailList can replace it, even with null.
 */
package com.tz.hdbusiness.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class RedbagEntity extends BaseEntity<RedbagEntity> {
    private List<RedBagItem> detailList = new ArrayList<RedBagItem>();

    public List<RedBagItem> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<RedBagItem> detailList) {
        this.detailList = detailList;
    }
}
