/*
 * Coupon response whose only own field is the RedBagItem detail list, created empty, so
 * getDetailList is non-null by default.
 */
package com.tz.decoration.commondata.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包接口返回实体类
 */
public class RedbagEntity extends BaseEntity<RedbagEntity> {
    // 红包详细
    private List<RedBagItem> detailList = new ArrayList<RedBagItem>();

    public List<RedBagItem> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<RedBagItem> detailList) {
        this.detailList = detailList;
    }
}
