/*
 * Entity holding two UserInfo fields, user and user_info, plus a table version. All three start as
 * new empty objects, so the getters return non-null until a setter stores null. Nothing in this
 * class links the two user fields.
 */
package com.tz.hdbusiness.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.hdbusiness.db.beans.TableVersion;

public class LoginInfo extends BaseEntity<LoginInfo> {
	private UserInfo user = new UserInfo();
	private TableVersion tableVersion = new TableVersion();
	private UserInfo user_info = new UserInfo();

	public TableVersion getTableVersion() {
		return tableVersion;
	}

	public UserInfo getUser() {
		return user;
	}

	public UserInfo getUser_info() {
		return user_info;
	}

	public void setTableVersion(TableVersion tableVersion) {
		this.tableVersion = tableVersion;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public void setUser_info(UserInfo user_info) {
		this.user_info = user_info;
	}

}
