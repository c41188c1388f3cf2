/*
 * Login response pairing the user with a DataVersion for table data. Both start as new objects, so
 * the getters return non-null values unless a setter was given null.
 */
package com.tz.decoration.commondata.beans;

import com.tz.decoration.commondata.internal.beans.DataVersion;

/**
 * 登录信息实体
 */
public class LoginInfo extends BaseEntity<LoginInfo> {

    private UserInfo user = new UserInfo();

    private DataVersion tableVersion= new DataVersion();

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public DataVersion getTableVersion() {
        return tableVersion;
    }

    public void setTableVersion(DataVersion tableVersion) {
        this.tableVersion = tableVersion;
    }
    

}
