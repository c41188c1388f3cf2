/*
 * Carries the state of one property picker: its id and name, the options offered, the value
 * picked, and a position. Every field starts non-null (empty strings and an empty list), so a
 * fresh instance can be bound before any data arrives.
 */
package com.tz.merchant.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * A product property being chosen: its options and the chosen value.
 */
public class ChooseProperty {
    private String property_uid = "";
    private String property_name = "";
    private String property_value = "";
    /**
     * The getter and setter share this list by reference, so changes made through the getter show
     * in this object.
     */
    private List<String> property_value_list = new ArrayList<String>();
    /**
     * Starts at 0; nothing here ties it to property_value_list, so keeping it in range is up to
     * callers.
     */
    private int position = 0;

    public String getProperty_uid() {
        return property_uid;
    }

    public void setProperty_uid(String property_uid) {
        this.property_uid = property_uid;
    }

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public String getProperty_value() {
        return property_value;
    }

    public void setProperty_value(String property_value) {
        this.property_value = property_value;
    }

    public List<String> getProperty_value_list() {
        return property_value_list;
    }

    public void setProperty_value_list(List<String> property_value_list) {
        this.property_value_list = property_value_list;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
