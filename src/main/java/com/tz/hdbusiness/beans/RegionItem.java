/*
 * Holds a region's id and name; both start as "", so the getters return "" rather than null until
 * a setter stores a value.
 */
package com.tz.hdbusiness.beans;

/**
 * 地区 (a city the home page can show)
 */
public class RegionItem {
    private String id = "";
    private String name = "";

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
