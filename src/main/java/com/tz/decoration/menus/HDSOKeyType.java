package com.tz.decoration.menus;

/**
 * KEY TYPE
 */
public enum HDSOKeyType {
	
	/**基础keys**/
	BasicAESKey,
	
	/**cache缓存**/
	CacheAESKey
	
}
