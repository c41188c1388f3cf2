/*
 * Tests or extracts regex matches, compiling the pattern on each call; an invalid regex throws
 * PatternSyntaxException.
 */
package com.tz.decoration.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidUtils {

    /**
     * True when the whole input matches the regex; null input is not valid.
     */
    public static boolean valid(String regex, String input) {
        return input != null && Pattern.compile(regex).matcher(input).matches();
    }

    /**
     * The first part of the input that matches the regex; "" when none does.
     */
    public static String matche(String regex, String input) {
        if (input == null) {
            return "";
        }
        Matcher m = Pattern.compile(regex).matcher(input);
        // find accepts any part of the input, unlike matches in valid. With regex \d+ and input
        // ab12cd34, valid gives false while this returns 12.
        return m.find() ? m.group() : "";
    }
}
