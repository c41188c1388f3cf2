/*
 * Each call builds a PersistentCookieStore over the context, so results reflect what the http
 * client has stored at that moment. getSameDomainCookie and isExpiredCookie work on the list
 * getCookies returns. toList copies every stored cookie's fields into CookieProperties beans.
 */
package com.tz.decoration.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.PersistentCookieStore;
import com.tz.decoration.common.beans.CookieProperties;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.cookie.Cookie;

/**
 * Reads the cookies the http client keeps (its persistent cookie store).
 */
public class CookiesUtils {

    public List<Cookie> getCookies(Context context) {
        // A fresh store each call, loading the cookies the client saved for the app.
        return new PersistentCookieStore(context).getCookies();
    }

    /**
     * The first cookie set for the domain (a host such as api.example.com, or a parent domain of
     * it); null when there is none.
     */
    public Cookie getSameDomainCookie(Context context, List<Cookie> cookies, String domain) {
        if (cookies == null || TextUtils.isEmpty(domain)) {
            return null;
        }
        // List order decides which of several matching cookies is returned.
        for (Cookie cookie : cookies) {
            String cd = cookie.getDomain();
            if (TextUtils.isEmpty(cd)) {
                continue;
            }
            // A leading dot is dropped, so ".example.com" and "example.com" match alike.
            String bare = cd.startsWith(".") ? cd.substring(1) : cd;
            // Case-insensitive and label-aligned: a.example.com matches example.com, but
            // notexample.com does not, because the suffix must follow a dot.
            if (domain.equalsIgnoreCase(bare) || domain.toLowerCase().endsWith("." + bare.toLowerCase())) {
                return cookie;
            }
        }
        return null;
    }

    /**
     * True when the cookie's expiry date has passed; a session cookie (no date) does not expire.
     */
    public boolean isExpiredCookie(Cookie cookie) {
        // Compares the expiry date with the current time.
        return cookie.isExpired(new Date());
    }

    /**
     * Every field is copied as it is, nulls included; an empty store gives an empty list.
     */
    public List<CookieProperties> toList(Context context) {
        List<CookieProperties> list = new ArrayList<CookieProperties>();
        for (Cookie cookie : getCookies(context)) {
            CookieProperties cp = new CookieProperties();
            cp.setName(cookie.getName());
            cp.setValue(cookie.getValue());
            cp.setComment(cookie.getComment());
            cp.setCommentURL(cookie.getCommentURL());
            cp.setDomain(cookie.getDomain());
            cp.setPath(cookie.getPath());
            cp.setExpiryDate(cookie.getExpiryDate());
            cp.setPorts(cookie.getPorts());
            cp.setVersion(cookie.getVersion());
            cp.setPersistent(cookie.isPersistent());
            cp.setSecure(cookie.isSecure());
            list.add(cp);
        }
        return list;
    }
}
