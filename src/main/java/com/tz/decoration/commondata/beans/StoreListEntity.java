/*
 * Response listing brands as VendorInfo objects in storeList. The list starts empty, and
 * setStoreList replaces it with the caller's reference.
 */
package com.tz.decoration.commondata.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有品牌列表返回值
 * 
 */
public class StoreListEntity extends BaseEntity<StoreListEntity> {

    // 供应商列表
    private List<VendorInfo> storeList = new ArrayList<VendorInfo>();

    public List<VendorInfo> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<VendorInfo> storeList) {
        this.storeList = storeList;
    }

}
