package com.tz.decoration.resources.chat;

/**
 * 
 * 消息类型
 */
public enum MessageType {
	/** 文字 */
	TEXT,

	/** 语音 **/
	VOICE,

	/** 图片 */
	IMAGE,

	/** 位置 */
	LOCATION,
}
