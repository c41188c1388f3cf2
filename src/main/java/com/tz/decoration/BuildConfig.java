package com.tz.decoration;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
