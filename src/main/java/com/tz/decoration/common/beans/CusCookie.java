/*
 * Abstract Cookie whose state lives in the CookieProperties given to the constructor; the
 * reference is final, and getProperties returns that same object.
 */
package com.tz.decoration.common.beans;

import org.apache.http.cookie.Cookie;

/**
 * A cookie backed by cached CookieProperties; subclasses answer the Cookie calls from them.
 */
public abstract class CusCookie implements Cookie {

    private final CookieProperties properties;

    public CusCookie(CookieProperties properties) {
        this.properties = properties;
    }

    public CookieProperties getProperties() {
        return properties;
    }
}
