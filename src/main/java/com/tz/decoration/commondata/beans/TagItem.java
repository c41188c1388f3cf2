/*
 * Holds an id and name pair. The empty constructor keeps the empty defaults, and the two-argument
 * one sets both.
 */
package com.tz.decoration.commondata.beans;

/**
 * 首页标签
 */
public class TagItem {
    private String id = "";
    private String name = "";

    public TagItem() {
    }

    public TagItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
