/*
 * Each constant holds one regex string, which getValue returns.
 */
package com.tz.decoration.common.enums;

/**
 * Regular expressions for input checks (ValidUtils.valid) and matching (ValidUtils.matche).
 */
public enum RuleParams {
    /** Mainland mobile number: 11 digits starting with 1 and 3-9. */
    Phone("^1[3-9]\\d{9}$"),
    /**
     * Email: word characters, dots, plus or minus before the @, then a domain with at least one
     * dot-separated part.
     */
    Email("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$"),
    /** Amount: digits with at most two decimals. */
    Money("^\\d+(\\.\\d{1,2})?$"),
    /**
     * Url: an http, https or ftp scheme, then any run of non-space characters.
     */
    Url("^(https?|ftp)://\\S+$"),
    MatchEnglishLetters("^[A-Za-z]+$"),
    /** String.format it with a start and an end pattern: matches the text between them. */
    MatchTagBetweenContent("(?<=%s)[\\s\\S]*?(?=%s)");

    private final String value;

    RuleParams(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
