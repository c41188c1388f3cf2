/*
 * Holds a key and value pair of app configuration, both text and starting empty rather than null.
 */
package com.tz.decoration.commondata.beans;

/**
 * One entry of the app parameter list (auth/getApp/parameter.json).
 */
public class ConfigItem {
    private String configKey = "";
    private String configValue = "";

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
