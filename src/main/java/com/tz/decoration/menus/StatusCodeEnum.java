/*
 * Status codes: NONE, plus one for a wrong user name or password.
 */
package com.tz.decoration.menus;

public enum StatusCodeEnum {

	NONE,
	
	/**用户名或密码错误**/
	USER_NAME_PASSWORD_NOT_CORECT
	
}
