/*
 * Holds one row of the brand list: a left and a right product, banner and tag lists, and a
 * HomeDataType. A fresh row has two new BrandSellItem objects, HomeDataType.None and empty lists.
 * Nothing reads as null unless a setter is given null.
 */
package com.tz.decoration.commondata.beans;

import com.tz.decoration.commondata.menus.HomeDataType;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌印象列表显示的一行数据的包装数据
 * 
 */
public class BrandSellItemRow {

    // 左边一个商品
    private BrandSellItem leftItem = new BrandSellItem();
    // 右边一个商品
    private BrandSellItem rightItem = new BrandSellItem();
    // 数据类型，根据这个来加载不同的控件
    private HomeDataType dataType = HomeDataType.None;
    // 专题数据
    private List<HomeBannerItem> bannerItems = new ArrayList<HomeBannerItem>();
    // 专题
    private List<TagItem> tagList = new ArrayList<TagItem>();

    /**
     * Keeps every default, so a row that carries only banners or tags can be built first and
     * filled through the setters afterwards.
     */
    public BrandSellItemRow() {

    }

    /**
     * Replaces only the two product defaults; a null argument is stored as null, and the data type
     * stays None until it is set.
     */
    public BrandSellItemRow(BrandSellItem leftItem, BrandSellItem rightItem) {
        this.leftItem = leftItem;
        this.rightItem = rightItem;

    }

    public BrandSellItem getLeftItem() {
        return leftItem;
    }

    public void setLeftItem(BrandSellItem leftItem) {
        this.leftItem = leftItem;
    }

    public BrandSellItem getRightItem() {
        return rightItem;
    }

    public void setRightItem(BrandSellItem rightItem) {
        this.rightItem = rightItem;
    }

    public HomeDataType getDataType() {
        return dataType;
    }

    public void setDataType(HomeDataType dataType) {
        this.dataType = dataType;
    }

    public List<HomeBannerItem> getBannerItems() {
        return bannerItems;
    }

    public void setBannerItems(List<HomeBannerItem> bannerItems) {
        this.bannerItems = bannerItems;
    }

    public List<TagItem> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagItem> tagList) {
        this.tagList = tagList;
    }

}
