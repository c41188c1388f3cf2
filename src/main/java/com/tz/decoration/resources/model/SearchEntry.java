/*
 * Plain value object with two strings, both empty until set; the setters accept any value,
 * including null.
 */
package com.tz.decoration.resources.model;

/**
 * An entry shown by ScrollSearch: its id and image.
 */
public class SearchEntry {

    private String id = "";
    private String imageUrl = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
