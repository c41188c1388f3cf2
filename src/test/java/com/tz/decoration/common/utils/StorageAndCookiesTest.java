/*
 * Covers CookiesUtils, StorageUtils and AppCacheUtils against the Robolectric application context.
 * It checks cookie expiry, picks the cookie whose domain covers a host, and turns what
 * PersistentCookieStore holds into CookieProperties. It also round-trips text files, measures
 * directory sizes, and confirms that clearing caches keeps the user file.
 */
package com.tz.decoration.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.loopj.android.http.PersistentCookieStore;
import com.tz.decoration.common.beans.CookieProperties;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StorageAndCookiesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The value is "v-" plus the name so each field can be traced in the properties test; the path
     * is always "/".
     */
    private static BasicClientCookie cookie(String name, String domain, Date expiry) {
        BasicClientCookie c = new BasicClientCookie(name, "v-" + name);
        c.setDomain(domain);
        c.setPath("/");
        c.setExpiryDate(expiry);
        return c;
    }

    @Test
    public void cookieExpiryAndDomainMatch() {
        CookiesUtils cu = new CookiesUtils();
        // An expiry one second in the past counts as expired, one a minute ahead does not, and a
        // null expiry date is never treated as expired.
        assertTrue(cu.isExpiredCookie(cookie("a", "api.example.com", new Date(System.currentTimeMillis() - 1000))));
        assertFalse(cu.isExpiredCookie(cookie("b", "api.example.com", new Date(System.currentTimeMillis() + 60000))));
        assertFalse(cu.isExpiredCookie(cookie("c", "api.example.com", null)));
        Cookie other = cookie("o", "other.example", null);
        Cookie parent = cookie("p", ".example.com", null);
        List<Cookie> list = Arrays.asList(other, parent);
        // ".example.com" covers api.example.com and "other.example" does not, so the parent cookie
        // itself is returned.
        assertSame(parent, cu.getSameDomainCookie(app, list, "api.example.com"));
        // "badexample.com" ends with "example.com" but not with ".example.com", so nothing matches
        // and null comes back.
        assertNull(cu.getSameDomainCookie(app, list, "badexample.com"));
    }

    @Test
    public void storedCookiesBecomeProperties() {
        Date expiry = new Date(System.currentTimeMillis() + 60000);
        // Writing through PersistentCookieStore itself makes toList read what the HTTP client
        // persists.
        new PersistentCookieStore(app).addCookie(cookie("sid", "api.example.com", expiry));
        List<CookieProperties> props = new CookiesUtils().toList(app);
        assertEquals(1, props.size());
        assertEquals("sid", props.get(0).getName());
        assertEquals("v-sid", props.get(0).getValue());
        assertEquals("api.example.com", props.get(0).getDomain());
        // Date.equals compares milliseconds, so the expiry must survive storage exactly.
        assertEquals(expiry, props.get(0).getExpiryDate());
    }

    @Test
    public void filesRoundTripAndClearingCacheKeepsUserCache() {
        File userCache = new File(StorageUtils.getCachesDir(), "user");
        // Non-ASCII text must come back unchanged, so save and readContent agree on an encoding.
        StorageUtils.save("加密数据", userCache);
        assertEquals("加密数据", StorageUtils.readContent(userCache));
        // A missing file reads as an empty string, not null.
        assertEquals("", StorageUtils.readContent(new File(StorageUtils.getCachesDir(), "none")));
        StorageUtils.save("12345", new File(StorageUtils.getImageDir(), "a.jpg"));
        StorageUtils.save("123", new File(app.getCacheDir(), "b"));
        // Five ASCII characters are five bytes, and this is the only file under the image
        // directory.
        assertEquals(5, StorageUtils.getFileOrDirSize(StorageUtils.getImageDir()));
        new AppCacheUtils().clearAllCache(app);
        assertEquals(0, StorageUtils.getFileOrDirSize(StorageUtils.getImageDir()));
        assertEquals(0, StorageUtils.getFileOrDirSize(app.getCacheDir()));
        // clearAllCache empties both the image directory and the app cache directory, yet this
        // file must still exist.
        assertTrue(userCache.exists());
    }
}
