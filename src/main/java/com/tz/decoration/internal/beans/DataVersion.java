/*
 * Pairs a string id with an integer enumVersion; a fresh instance has an empty id and version 0
 * until the setters run.
 */
package com.tz.decoration.internal.beans;

public class DataVersion {

    private String id = "";
    private int enumVersion = 0;

    public int getEnumVersion() {
        return enumVersion;
    }

    public String getId() {
        return id;
    }

    public void setEnumVersion(int version) {
        this.enumVersion = version;
    }

    public void setId(String id) {
        this.id = id;
    }
}
