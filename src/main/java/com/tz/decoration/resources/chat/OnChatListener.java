package com.tz.decoration.resources.chat;

import android.view.MotionEvent;
import android.view.View;

/**
 * 
 * 聊天操作监听器
 */
public interface OnChatListener {
	/**
	 * 消息单击处理
	 */
	public abstract void onClickListener(String message, MessageType type, ChatItemLayout layout);

	/**
	 * 当前录音触发事件
	 */
	public abstract void onPressToSpeakListener(View v, MotionEvent event);

	/**
	 * 文字发送按钮点击触发
	 */
	public abstract void onSendClickListener(View v,String message);

	/**
	 * 拍照按钮点击事件
	 */
	public abstract void onTakingClickListener(View v);

	/**
	 * 相册点击事件
	 */
	public abstract void onPhotoClickListener(View v);

	/**
	 * 拉动刷新事件
	 */
	public abstract void onRefreshListener();

	/**
	 * 消息项长按触发
	 */
	public abstract void onLongClickListener(String id, MessageType type);
}
