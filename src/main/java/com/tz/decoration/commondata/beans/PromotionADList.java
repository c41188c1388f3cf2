/*
 * Launch-page ad response with one list of PromotionADItem, empty by default. The setter stores
 * the caller's own list, so later changes to that list show through.
 */
package com.tz.decoration.commondata.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页广告API列表接口返回值
 * 
 */
public class PromotionADList extends BaseEntity<PromotionADList> {

    private List<PromotionADItem> promotionList = new ArrayList<PromotionADItem>();

    public List<PromotionADItem> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<PromotionADItem> promotionList) {
        this.promotionList = promotionList;
    }

}
