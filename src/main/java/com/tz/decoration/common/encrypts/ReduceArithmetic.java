/*
 * Derives a six-character name from the MD5 hex produced by MD5Tools.
 */
package com.tz.decoration.common.encrypts;

/**
 * Reduces a string to a short fixed name: the same input always gives the same 6 characters.
 */
public class ReduceArithmetic {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz012345";

    /**
     * Takes the first 30 bits of the input's MD5 and maps each 5 of them to a letter or digit.
     */
    public static String getReduceString(String text) {
        // The first 8 hex digits give 32 bits and the mask keeps the low 30; each pass then takes
        // 5 bits from the low end, so the 6 passes use all 30.
        long bits = Long.parseLong(MD5Tools.toMD5(text).substring(0, 8), 16) & 0x3FFFFFFF;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(CHARS.charAt((int) (bits & 0x1F)));
            bits >>= 5;
        }
        return sb.toString();
    }
}
