/*
 * Registers itself at run time for one action; each broadcast goes from onReceive to
 * receiveBroadResult(context, intent), which by default drops the context and calls
 * receiveBroadResult(intent), so subclasses override whichever hook they need.
 */
package com.tz.decoration.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Receiver registered in code for one action; subclasses take the broadcast in either hook. Registering it again in
 * the same context for the same action adds nothing, as Android keeps one of equal filters.
 */
public abstract class RSCReceiver extends BroadcastReceiver {
    private Context context;
    private String action;

    public void registerAction(Context context, String action) {
        // Returns early when this same context object and action were the last ones registered;
        // the context is compared by identity, and action must not be null because equals is
        // called on it.
        if (context == this.context && action.equals(this.action)) {
            return;
        }
        this.context = context;
        this.action = action;
        IntentFilter filter = new IntentFilter(action);
        // From API 33 a receiver registered in code must state whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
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
