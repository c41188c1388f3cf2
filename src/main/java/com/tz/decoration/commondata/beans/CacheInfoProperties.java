/*
 * Bundles what the cache keeps: the user, plugin data, the time of the last save and the cookies.
 * The user and the plugin start null while the cookie list starts empty, so readers must
 * null-check the first two.
 */
package com.tz.decoration.commondata.beans;

import com.tz.decoration.common.beans.CookieProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存保存的信息（用户、插件、Cookie）
 */
public class CacheInfoProperties {

    /**
     * The field and its accessors share the spelling userInof; renaming the getter and setter
     * changes the JavaBeans property name.
     */
    private UserInfo userInof = null;

    // 记录最后一次保存的时间
    private long saveTimeStamp = 0L;

    private PluginsEntity plugin = null;

    private List<CookieProperties> cookieInfo = new ArrayList<CookieProperties>();

    public CacheInfoProperties() {

    }

    /**
     * Sets the user and the save time together; the plugin stays null and the cookie list stays
     * empty until they are set separately.
     */
    public CacheInfoProperties(UserInfo userInof, long saveTimeStamp) {
        this.userInof = userInof;
        this.saveTimeStamp = saveTimeStamp;
    }

    public UserInfo getUserInof() {
        return userInof;
    }

    public void setUserInof(UserInfo userInof) {
        this.userInof = userInof;
    }

    public long getSaveTimeStamp() {
        return saveTimeStamp;
    }

    public void setSaveTimeStamp(long saveTimeStamp) {
        this.saveTimeStamp = saveTimeStamp;
    }

    public PluginsEntity getPlugin() {
        return plugin;
    }

    public void setPlugin(PluginsEntity plugin) {
        this.plugin = plugin;
    }

    public List<CookieProperties> getCookieInfo() {
        return cookieInfo;
    }

    public void setCookieInfo(List<CookieProperties> cookieInfo) {
        this.cookieInfo = cookieInfo;
    }

}
