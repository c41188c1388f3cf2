/*
 * Broadcast receiver whose onReceive body is empty, so every broadcast it is given is ignored.
 */
package com.tz.merchant.decoration.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartWinReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, Intent intent) {
	}

}
