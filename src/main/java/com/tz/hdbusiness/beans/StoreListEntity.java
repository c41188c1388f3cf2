/*
 * Wraps a list of VendorInfo on a BaseEntity subclass. The list starts empty, and getStoreList
 * hands out the stored list itself rather than a copy.
 */
package com.tz.hdbusiness.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class StoreListEntity extends BaseEntity<StoreListEntity> {
    private List<VendorInfo> storeList = new ArrayList<VendorInfo>();

    public List<VendorInfo> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<VendorInfo> storeList) {
        this.storeList = storeList;
    }
}
