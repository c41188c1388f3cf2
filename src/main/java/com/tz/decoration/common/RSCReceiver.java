package com.tz.decoration.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Receiver registered in code for one action; subclasses take the broadcast in either hook.
 */
public abstract class RSCReceiver extends BroadcastReceiver {

    public void registerAction(Context context, String action) {
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        receiveBroadResult(context, intent);
    }

    protected void receiveBroadResult(Context context, Intent intent) {
        receiveBroadResult(intent);
    }

    protected void receiveBroadResult(Intent intent) {
    }
}
