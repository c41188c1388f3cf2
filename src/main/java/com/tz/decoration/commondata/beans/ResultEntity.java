/*
 * Pairs an int result with an avatar string as a BaseEntity subtype; both setters store the given
 * value unchecked, so setAvatar(null) makes getAvatar return null.
 */
package com.tz.decoration.commondata.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

/**
 * Both fields default to 0 and empty rather than null.
 */
public class ResultEntity extends BaseEntity<ResultEntity>{
    private int result = 0;
    private String avatar = "";

    public String getAvatar() {
        return avatar;
    }

    public int getResult() {
        return result;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
