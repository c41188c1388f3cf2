package com.tz.hdbusiness.beans;

import com.tz.decoration.common.beans.BaseEntity;

public class UserInfoEntity extends BaseEntity<UserInfoEntity> {
    /**
     * Starts with an empty UserInfo, so getUser_info is non-null unless it has been set to null.
     */
    private UserInfo user_info = new UserInfo();

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }
}
