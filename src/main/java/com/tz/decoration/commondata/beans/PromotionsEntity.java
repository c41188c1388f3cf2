/*
 * Holds the home-tag promotion items in the field pro, reached through getPro and setPro; the list
 * starts empty.
 */
package com.tz.decoration.commondata.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页标签API获取值对象
 * 
 */
public class PromotionsEntity extends BaseEntity<PromotionsEntity> {

    private List<PromotionItem> pro = new ArrayList<PromotionItem>();

    public List<PromotionItem> getPro() {
        return pro;
    }

    public void setPro(List<PromotionItem> pro) {
        this.pro = pro;
    }

}
