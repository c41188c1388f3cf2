/*
 * Login data made of a UserInfo and a DataVersion. Both start as fresh default objects, so the
 * getters return non-null until a setter replaces them, possibly with null.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.commondata.internal.beans.DataVersion;

//登录数据
public class LoginInfo extends BaseEntity<LoginInfo> {
    private UserInfo user = new UserInfo();
    private DataVersion tableVersion = new DataVersion();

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
