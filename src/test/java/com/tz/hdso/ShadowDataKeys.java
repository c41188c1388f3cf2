/*
 * Robolectric shadow that answers DataKeys' four getters from JVM system properties, one property
 * name per getter, so every caller in the same run reads the same value for a name.
 */
package com.tz.hdso;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.SecureRandom;

/**
 * The host's stand-in for the native key library under Robolectric: each key comes from the setting (system
 * property) of its name, made once per run with random text and handed to the local server too.
 */
@Implements(DataKeys.class)
public class ShadowDataKeys {

    /**
     * Synchronized so two first calls for one name cannot each make a different value. A property
     * already set, by the run or an earlier call, wins; otherwise it makes 16 letters, each drawn
     * from a to z, and stores them before returning.
     */
    public static synchronized String key(String name) {
        String value = System.getProperty(name);
        if (value == null) {
            StringBuilder sb = new StringBuilder();
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 16; i++) sb.append((char) ('a' + random.nextInt(26)));
            value = sb.toString();
            System.setProperty(name, value);
        }
        return value;
    }

    @Implementation
    public String getAESKey() {
        return key("hdso.aeskey");
    }

    @Implementation
    public String getCacheKey() {
        return key("hdso.cachekey");
    }

    @Implementation
    public String getCacheAESKey() {
        return key("hdso.cacheaeskey");
    }

    @Implementation
    public String getTempFileName() {
        return key("hdso.tempfilename");
    }
}
