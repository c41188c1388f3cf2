// Java face of the native key library (not in the tree) that holds the app's keys.
package com.tz.hdso;

public class DataKeys {
    public native String getAESKey();

    public native String getCacheKey();

    public native String getCacheAESKey();

    public native String getTempFileName();
}
