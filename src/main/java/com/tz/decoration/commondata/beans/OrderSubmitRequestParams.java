/*
 * Order submission request whose only content is the vendor list. The list starts empty, and the
 * getter returns it live so callers can append to it directly.
 */
package com.tz.decoration.commondata.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交订单,供应商集合
 * 
 */
public class OrderSubmitRequestParams {

    // 供应商集合
    private List<OrderSubmitRequestVendor> vendorList = new ArrayList<OrderSubmitRequestVendor>();

    public List<OrderSubmitRequestVendor> getVendorList() {
        return vendorList;
    }

    public void setVendorList(List<OrderSubmitRequestVendor> vendorList) {
        this.vendorList = vendorList;
    }

}
