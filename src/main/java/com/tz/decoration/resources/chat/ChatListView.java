/*
 * A ListView subclass that adds no behaviour; ChatRefreshView casts its second child to this type.
 */
package com.tz.decoration.resources.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 聊天列表
 * 
 */
public class ChatListView extends ListView {
	
	public ChatListView(Context context) {
		super(context);
	}

	public ChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
