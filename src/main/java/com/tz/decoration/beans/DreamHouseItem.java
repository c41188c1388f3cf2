/*
 * Plain bean for one dream-house list entry: an id, a name, a main image and a keyword, each read
 * and written only through its own getter and setter.
 */
package com.tz.decoration.beans;

/**
 * 梦想之家列表项
 */
public class DreamHouseItem {
    /**
     * Every string field starts as an empty string, so a getter returns "" rather than null until
     * its setter is called.
     */
    private String id = "";
    private String name = "";
    private String mainImage = "";
    private String keyword = "";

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

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
