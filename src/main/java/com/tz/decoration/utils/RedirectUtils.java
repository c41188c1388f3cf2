package com.tz.decoration.utils;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.TextUtils;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.utils.JsonUtils;

/**
 * 
 * 
 * Redirect Utils
 *
 */
public class RedirectUtils {

	/**
	 * bind service
	 * @param context
	 * @param connection
	 * @param action service action
	 */
	public static void bindService(Context context, ServiceConnection connection, String action) {
		// The service is found by action within this app's package. BIND_AUTO_CREATE creates it
		// if it is not running.
		Intent intent = new Intent(action);
		intent.setPackage(context.getPackageName());
		context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}
	
	/**
	 * send broadcast
	 * @param context
	 * @param action
	 * @param data
	 */
	public static void sendBroadcast(Context context, String action, Bundle data) {
		// An empty permission means the broadcast goes out with no receiver permission.
		sendBroadcast(context, action, "", data);
	}
	
	/**
	 * send broadcast
	 * @param context
	 * @param action
	 * @param broadcastReceiverPermission
	 * @param data
	 */
	public static void sendBroadcast(Context context, String action, String broadcastReceiverPermission, Bundle data) {
		Intent receiver = new Intent(action);
		   if(data != null)
		      receiver.putExtras(data);
		   // With a permission, only receivers holding it get the broadcast.
		   if(TextUtils.isEmpty(broadcastReceiverPermission))
			context.sendBroadcast(receiver);
		   else
			   context.sendBroadcast(receiver, broadcastReceiverPermission);
	}
	
	/**
	 * send broadcast
	 * @param context
	 * @param action
	 * @param sendObjects
	 */
	public static<T> void sendBroadcast(Context context, String action, T...sendObjects) {
		// Nothing is sent for a null or empty array. All objects are serialised into one JSON
		// string under RECEIVE_DATA.
		if(!ObjectJudge.isNullOrEmpty(sendObjects)) {
			Bundle data = new Bundle();
			data.putString("RECEIVE_DATA", JsonUtils.toStr(sendObjects));
			sendBroadcast(context, action, "", data);
		}//end if
	}
	
	/**
	 * start activity
	 * @param context
	 * @param cls activity
	 */
	public static void startActivity(Context context, Class<?> cls) {
		startActivity(context, cls, null);
	}
	
	/**
	 * start activity
	 * @param context
	 * @param cls activity
	 * @param data data transmission
	 */
	public static void startActivity(Context context, Class<?> cls, Bundle data) {
		Intent intent = new Intent();
		intent.setClass(context, cls);
		// A null bundle starts the activity with no extras.
		if(data != null)
			intent.putExtras(data);
		// No FLAG_ACTIVITY_NEW_TASK is added, so context is expected to be an Activity.
		context.startActivity(intent);
	}
	
	/**
	 * start service
	 * @param context
	 * @param cls
	 */
	public static void startService(Context context, Class<?> cls) {
		startService(context, cls, null);
	}
	
	/**
	 * start service
	 * @param context
	 * @param cls
	 * @param data
	 */
	public static void startService(Context context, Class<?> cls, Bundle data) {
		Intent intent = new Intent();
		intent.setClass(context, cls);
		if(data != null)
			intent.putExtras(data);
		context.startService(intent);
	}
	
	/**
	 * stop service
	 * @param context
	 * @param cls
	 */
	public static void stopService(Context context, Class<?> cls) {
		// The service is found by explicit class. stopService stops it however many times it was
		// started.
		Intent intent = new Intent();
		intent.setClass(context, cls);
		context.stopService(intent);
	}
	
	/**
	 * unbind service
	 * @param context
	 * @param connection
	 */
	public static void unbindService(Context context, ServiceConnection connection) {
		// The connection must have been bound earlier, or unbindService throws
		// IllegalArgumentException.
		context.unbindService(connection);
	}
}
