/*
 * Single-constant enum whose value string is sent as a list request's state.
 */
package com.tz.decoration.commondata.menus;

/**
 * 列表请求状态: Refresh reloads the first page; a load-more request passes "".
 */
public enum ListStateEnum {
    Refresh("refresh");

    private String value = "";

    ListStateEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
