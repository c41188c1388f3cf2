package com.tz.sdkplatform.beans;

/**
 * Reply of the Qiniu storage to an upload: key is the stored file's name.
 */
public class QiniuUploadEntity {
    private String key = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
