package com.tz.decoration.common.tagtext;

/**
 * 标签的位置
 * */
public enum TagPosition {
	/**
	 * Where the tag sits: at the start or the end.
	 */
	Start		//起始位置
	,End		//结束位置
}
