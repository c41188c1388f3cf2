package com.tz.decoration.commondata.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

public class UserInfoEntity extends BaseEntity<UserInfoEntity> {
    /**
     * Starts with an empty UserInfo, so getUserInfo is non-null unless it has been set to null.
     */
    private UserInfo user_info = new UserInfo();

    public UserInfo getUserInfo() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }
}
