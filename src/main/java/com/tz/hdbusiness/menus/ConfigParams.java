/*
 * Named server settings that pair an address with, for the first three, a host name and a
 * system-property key; ApiURLs.fromUrl reads ApiDomain's key and value.
 */
package com.tz.hdbusiness.menus;

public enum ConfigParams {
    CompDebug("http://192.168.14.136:5555/derlook", "192.168.14.136", "compdebugaddress"),
    TestDomain("http://test.decor.example:8082/tntapi", "test.decor.example", "testserveraddress"),
    ApiDomain("http://api.decor.example/tntapi", "api.decor.example", "apiserveraddress"),
    PluginConfig("http://pluginconfig.example:81");

    private String msvalue = "";
    private String mkey = "";
    private String domain = "";

    /**
     * Only PluginConfig uses this constructor, so its key and domain stay empty strings.
     */
    private ConfigParams(String msvalue) {
        this.msvalue = msvalue;
    }

    /**
     * Arguments arrive as value, domain, key, which differs from the field order.
     */
    private ConfigParams(String msvalue, String domain, String msKey) {
        this.msvalue = msvalue;
        this.mkey = msKey;
        this.domain = domain;
    }

    public String getValue() {
        return msvalue;
    }

    public String getKey() {
        return mkey;
    }

    public String getDomain() {
        return domain;
    }
}
