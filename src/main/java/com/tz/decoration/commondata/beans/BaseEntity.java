/*
 * Generic reply envelope, filled through its getters and setters. Every field starts with a
 * non-null default except data.
 */
package com.tz.decoration.commondata.beans;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The JSON envelope of every API reply: status code, messages, the request's key and the data.
 */
public class BaseEntity<T> {
    private int code = 0;
    private String message = "";
    private String moreInfo = "";
    private String key = "";
    private T data = null;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The value of one field of data as text, or null when data holds no such field.
     */
    public String getDataString(String name) {
        // JSON.toJSON turns a bean or map into a JSONObject; null, a list or a plain value gives
        // something else, and so the result is null. getString renders non-text values as text, so
        // 5 becomes "5".
        Object json = JSON.toJSON(data);
        return json instanceof JSONObject ? ((JSONObject) json).getString(name) : null;
    }
}
