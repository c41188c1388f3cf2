/*
 * Checks the encryption helpers: EncrypAES must round-trip UTF-8 text, non-ASCII included, and
 * must fail under another key; MD5Tools must give a fixed lowercase hex digest; ReduceArithmetic
 * must map a string to a stable six-character code.
 */
package com.tz.decoration.common.encrypts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class EncryptsTest {

    /**
     * Sixteen ASCII characters, so sixteen key bytes.
     */
    private static final String KEY = "0123456789abcdef";

    @Test
    public void aesRoundTripsUtf8Text() throws Exception {
        EncrypAES aes = new EncrypAES(KEY);
        String plain = "{\"user\":\"测试\",\"n\":1}";
        String cipher = aes.encrypt(plain.getBytes("UTF-8"));
        assertNotEquals(plain, cipher);
        // A fresh instance with the same key decrypts, so decryption needs no state from the
        // encrypting instance.
        assertEquals(plain, new EncrypAES(KEY).decrypt(cipher));
    }

    @Test
    public void aesWithAnotherKeyFails() throws Exception {
        String cipher = new EncrypAES(KEY).encrypt("secret data".getBytes("UTF-8"));
        try {
            new EncrypAES("fedcba9876543210").decrypt(cipher);
            // Reaching fail means the wrong key raised nothing; any exception counts as the
            // expected outcome.
            fail("decrypted with the wrong key");
        } catch (Exception expected) {
        }
    }

    @Test
    public void md5AndReduceAreStable() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Tools.toMD5("abc"));
        String a = ReduceArithmetic.getReduceString("order-1");
        assertEquals(6, a.length());
        // The same input twice gives the same code, and a one-character change gives a different
        // one.
        assertEquals(a, ReduceArithmetic.getReduceString("order-1"));
        assertNotEquals(a, ReduceArithmetic.getReduceString("order-2"));
    }
}
