/*
 * Pairs each constant with a fixed string fragment, such as a file suffix, path prefix or URL
 * scheme.
 */
package com.tz.hdbusiness.menus;

public enum HtmlToApp {
    HTML(".html"),
    LOGIN("login/"),
    DKONG("dkong://"),
    FUNDS("myFundsmanage"),
    PRODUCT("p/"),
    TELPHONE("tel:");
    /**
     * The constructor always overwrites this empty default.
     */
    private String value = "";

    private HtmlToApp(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
