/*
 * Wraps a list of UntreatedOrderListItem on a BaseEntity subclass. It starts empty, and setList
 * stores whatever reference it is given, null included.
 */
package com.tz.hdbusiness.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class UntreatedOrderListEntity extends BaseEntity<UntreatedOrderListEntity> {
    private List<UntreatedOrderListItem> list = new ArrayList<UntreatedOrderListItem>();

    public List<UntreatedOrderListItem> getList() {
        return list;
    }

    public void setList(List<UntreatedOrderListItem> list) {
        this.list = list;
    }
}
