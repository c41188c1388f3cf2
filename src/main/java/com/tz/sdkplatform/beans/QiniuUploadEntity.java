/*
 * Plain holder for the two fields of an upload reply, both starting empty rather than null; the
 * setters store whatever they are given.
 */
package com.tz.sdkplatform.beans;

/**
 * Reply of the Qiniu storage to an upload: key is the stored file's name, url where the stored file is served.
 */
public class QiniuUploadEntity {
    private String key = "";
    private String url = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
