/*
 * Holds one cached key/value pair as two strings, id as the key and dataValue as the value, both
 * starting empty rather than null.
 */
package com.tz.decoration.internal.beans;

/**
 * 缓存数据 id为 key 值，缓存多个数据
 *
 */
public class AICacheEntity {

    private String id = ""; // key
    private String dataValue = ""; // value

    public String getDataValue() {
        return dataValue;
    }

    public String getId() {
        return id;
    }

    public void setDataValue(String value) {
        this.dataValue = value;
    }

    public void setId(String key) {
        this.id = key;
    }
}
