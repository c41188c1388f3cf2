/*
 * Reply envelope with one boolean result, false until set; data, if any, is of this same type.
 */
package com.tz.decoration.commondata.beans;

public class ResultBoolEntity extends BaseEntity<ResultBoolEntity> {
    private boolean result = false;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
