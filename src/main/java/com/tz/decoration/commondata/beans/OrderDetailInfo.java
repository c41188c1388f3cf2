/*
 * Reuses every order-list field and adds only the detail-state image URL, which defaults to an
 * empty string.
 */
package com.tz.decoration.commondata.beans;

/**
 * 订单详情对象,继承OrderListItem,多了订单详情状态图片地址
 */
public class OrderDetailInfo extends OrderListItem {

    private String detailStateImgUrl = "";

    public String getDetailStateImgUrl() {
        return detailStateImgUrl;
    }

    public void setDetailStateImgUrl(String detailStateImgUrl) {
        this.detailStateImgUrl = detailStateImgUrl;
    }

}
