/*
 * Bean read from the extra JSON of a push message; only the id is kept.
 */
package com.tz.decoration.beans;

/**
 * 推送拓展信息(JPush extra的JSON)
 */
public class PushExtraInfoEntity {
    private String id = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
