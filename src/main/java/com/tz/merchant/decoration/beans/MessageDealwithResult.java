/*
 * Bundles an Android Context with a PushMessage. context starts as null while pushMessage starts
 * as a new PushMessage, so only the context needs a null check before use.
 */
package com.tz.merchant.decoration.beans;

import android.content.Context;

import com.tz.hdbusiness.beans.push.PushMessage;

public class MessageDealwithResult {
	private Context context = null;
	private PushMessage pushMessage = new PushMessage();
	public Context getContext() {
		return context;
	}
	public PushMessage getPushMessage() {
		return pushMessage;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public void setPushMessage(PushMessage pushMessage) {
		this.pushMessage = pushMessage;
	}
	
}
