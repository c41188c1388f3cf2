/*
 * Holds the Context and OnChatListener that BaseChatAdapter reads when it inflates a chat row and
 * attaches the listener to each newly inflated row.
 */
package com.tz.decoration.resources.beens;

import android.content.Context;

import com.tz.decoration.resources.chat.OnChatListener;

public class ChatListInstanceEntity {
	private Context context = null;
	private OnChatListener mcilistener =null;
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public OnChatListener getMcilistener() {
		return mcilistener;
	}
	public void setMcilistener(OnChatListener mcilistener) {
		this.mcilistener = mcilistener;
	}
	
	
}
