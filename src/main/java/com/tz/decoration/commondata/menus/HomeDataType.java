/*
 * Lists the kinds of home-page rows. Only TagALlItem carries a value and a display name; the
 * others keep the empty strings left by the no-argument constructor.
 */
package com.tz.decoration.commondata.menus;

/**
 * 首页列表行类型; the ordinal is the dataType stored with cached rows. TagALlItem is the "all" tag.
 */
public enum HomeDataType {
    /**
     * None is ordinal 0 and TagALlItem is ordinal 8; inserting a constant shifts every later
     * number.
     */
    None,
    ShufflingList,
    SpecialOfferListHeader,
    SpecialOfferList,
    TagHeader,
    TagList,
    TagProductList,
    PromotionFinishTime,
    TagALlItem("all", "全部");

    private String value = "";
    private String name = "";

    HomeDataType() {
    }

    HomeDataType(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
