/*
 * Like the other result entities, it is typed on itself and adds a single text field to the
 * envelope.
 */
package com.tz.decoration.commondata.beans;

/**
 * 七牛上传凭证: result holds the upload token.
 */
public class QiniuTokenEntity extends BaseEntity<QiniuTokenEntity> {
    private String result = "";

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
