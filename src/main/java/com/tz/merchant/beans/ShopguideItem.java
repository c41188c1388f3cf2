/*
 * Holds one shopping guide as id, name and phone, plus a permission flag. The strings start empty
 * and the flag starts false, so a new guide has no permission until it is set.
 */
package com.tz.merchant.beans;

/**
 * A shopping guide of a store.
 */
public class ShopguideItem {
    private String id = "";
    private String name = "";
    /**
     * Stored as given; no format is checked here.
     */
    private String phone = "";
    private boolean hasPermission = false;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }
}
