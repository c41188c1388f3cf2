/*
 * Encrypts with one key that is fixed when the object is built: encrypt takes raw bytes and
 * returns Base64 text, and decrypt turns that text back into a UTF-8 string.
 */
package com.tz.decoration.common.encrypts;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding over the key's UTF-8 bytes (16, 24 or 32), cipher text as Base64 (no wrap).
 */
public class EncrypAES {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private final SecretKeySpec key;

    public EncrypAES(String key) {
        // The key length is not checked here; a key whose UTF-8 bytes are not 16, 24 or 32 long
        // fails later, at cipher.init.
        this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }

    public String encrypt(byte[] data) throws Exception {
        // A new Cipher is created on every call, so no cipher state is carried from one call to
        // the next.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }

    public String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
