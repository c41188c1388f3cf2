/*
 * Holds one image entry: an id, a name, the image address and the address of its detail page. All
 * four are text and default to empty.
 */
package com.tz.decoration.commondata.beans;

/**
 * 轮播图片 (also a product image of the detail page)
 */
public class HomeBannerItem {
    private String id = "";
    private String name = "";
    private String imageUrl = "";
    private String detailUrl = "";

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
