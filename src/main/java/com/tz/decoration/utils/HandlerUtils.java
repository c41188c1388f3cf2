package com.tz.decoration.utils;

import android.os.Handler;

import com.tz.decoration.common.utils.BaseHandlerUtils;
import com.tz.decoration.menus.MessageWhat;

/**
 * 
 * 
 * Main Handler Dispatcher(base class)
 *
 */
public class HandlerUtils extends BaseHandlerUtils {
	
	//Default Message Group Key
	private String DEFAULT_MESSAGE_GROUP = "d9fb97f4421749358ec4312896eca483";
	//authority message group key
	public static String AUTH_MESSAGE_GROUP = "a700624234fb442dac992bcbd9e217d1";
	
	/**
	 * add default handler
	 * @param hname Handler name
	 * @param handler Handler
	 */
	public void addHandler(String hname, Handler handler) {
		// The overloads without a group all use DEFAULT_MESSAGE_GROUP. Handlers are keyed by group
		// and name.
		super.addHandler(DEFAULT_MESSAGE_GROUP, hname, handler);
	}
	
	/**
	 * remove default Handler
	 * @param hname Handler name
	 */
	public void removeHandler(String hname) {
		super.removeHandler(DEFAULT_MESSAGE_GROUP, hname);
	}
	
	/**
	 * send authority message
	 * @param obj the sending data
	 */
	public void sendAuthMessage(Object obj) {
		// The what value is the enum ordinal, the same value BaseFragmentActivity's auth handler
		// checks. Reordering MessageWhat changes both sides alike. The handler name is empty.
		super.sendMessage(AUTH_MESSAGE_GROUP, "", MessageWhat.AUTH_MESSAGE_WHAT.ordinal(), obj);
	}
	
	/**
	 * default send message
	 * @param hname Handler name
	 * @param what message what
	 * @param obj the sending data
	 */
	public void sendMessage(String hname, int what, Object obj) {
		super.sendMessage(DEFAULT_MESSAGE_GROUP, hname, what, obj);
	}

}
