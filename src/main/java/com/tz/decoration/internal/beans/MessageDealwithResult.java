/*
 * Pairs a Context with a push message so both can be passed along as one value. The message starts
 * as a fresh JPushMessageEntity, so its getter is not null unless null is set.
 */
package com.tz.decoration.internal.beans;

import android.content.Context;

import com.tz.hdbusiness.internal.beans.JPushMessageEntity;

public class MessageDealwithResult {
	private Context context = null;
	private JPushMessageEntity pushMessage = new JPushMessageEntity();
	
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public JPushMessageEntity getPushMessage() {
		return pushMessage;
	}
	public void setPushMessage(JPushMessageEntity pushMessage) {
		this.pushMessage = pushMessage;
	}
}
