/*
 * Forwards one activity's lifecycle calls into its window work. The app receiver is registered
 * once from onStart and unregistered in onDestroy. The sign-in handler sits in the application's
 * auth group only between onResume and onPause, and each resume outside Splash and the guide page
 * runs the version-check hook. The protected hooks are empty, for a subclass to fill. onCreate
 * must run first, since onResume and onPause use the application it stores.
 */
package com.tz.hdbusiness.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tz.decoration.common.RSCReceiver;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.HandlerUtils;
import com.tz.decoration.common.utils.NetworkUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.menus.MessageWhat;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.ui.GuidePageActivity;
import com.tz.hdbusiness.ui.LoginActivity;
import com.tz.hdbusiness.ui.Splash;

/**
 * The window work of a fragment activity, handed over from its lifecycle: the app broadcast
 * (receiveRSCResult, address switch, network banner), sign-in notices and the version check.
 */
public class WinObjectUtils {

    private BaseApplication currapp = null;
    private Activity activity = null;
    /**
     * Guards registration, so repeated onStart calls register the receiver only once and onDestroy
     * unregisters only what was registered.
     */
    private boolean isRegisterBroadcast = false;

    /**
     * Only messages with the auth code open sign-in; msg.obj becomes the action text, and a null
     * obj becomes "null".
     */
    private Handler mAuthHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MessageWhat.AUTH_MESSAGE_WHAT.ordinal()) {
                authNotice(String.valueOf(msg.obj));
            }
        }
    };

    private RSCReceiver mrscreceiver = new RSCReceiver() {
        @Override
        protected void receiveBroadResult(Intent intent) {
            // Any exception from the hooks or the banner is logged and dropped, so one bad
            // broadcast cannot crash the activity.
            try {
                receiveRSCResult(intent);
                if (intent.getBooleanExtra(ReceiverActions.SWITCH_SERVICE_ADDRESS_FOR_RELOAD.getValue(), false)) {
                    switchServiceAddressForReLoad(intent);
                }
                if (intent.getBooleanExtra(ReceiverActions.NETWORK_CHANGE.getValue(), false)) {
                    // Uses the activity from the latest onStart: when connected it hides the
                    // banner, and when disconnected it shows it.
                    if (NetworkUtils.isConnected(activity)) {
                        CommonUtils.hideNetworkStateView(activity.getWindow());
                    } else {
                        CommonUtils.showNetworkStateView(activity.getWindow());
                    }
                }
            } catch (Exception e) {
                Logger.L.error("receive rsc result error:", e);
            }
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        currapp = BaseApplication.getInstance();
    }

    public void onStart(Activity activity) {
        this.activity = activity;
        if (!isRegisterBroadcast) {
            isRegisterBroadcast = true;
            mrscreceiver.registerAction(activity, ReceiverActions.TNT_RECEIVE_ACTION.getValue());
        }
        // Sends the current network state on every start, so the receiver brings the banner up to
        // date each time the activity comes back.
        CommonUtils.sendNetworkStateBroadcast(activity);
    }

    public void onResume(Activity activity) {
        // The activity's local class name is its key in the auth group, so onPause removes exactly
        // this handler.
        currapp.getHandlerUtils().addHandler(HandlerUtils.AUTH_MESSAGE_GROUP, activity.getLocalClassName(), mAuthHandler);
        if (!TextUtils.equals(activity.getLocalClassName(), Splash.class.getName())
                && !TextUtils.equals(activity.getLocalClassName(), GuidePageActivity.class.getName())) {
            onCheckVersionUpdateListener();
        }
    }

    public void onPause(Activity activity) {
        currapp.getHandlerUtils().removeHandler(HandlerUtils.AUTH_MESSAGE_GROUP, activity.getLocalClassName());
    }

    public void onDestroy(Activity activity) {
        try {
            if (isRegisterBroadcast) {
                isRegisterBroadcast = false;
                // Unregistering a receiver that is not registered makes Android throw; the
                // exception is logged and dropped.
                activity.unregisterReceiver(mrscreceiver);
            }
        } catch (Exception e) {
            Logger.L.error("onDestroy error:", e);
        }
    }

    /**
     * Does nothing before the first onStart; after that, it opens sign-in carrying the activity's
     * own extras plus the action under RE_AUTH_ACTION_KEY.
     */
    final void authNotice(String action) {
        if (activity == null) {
            return;
        }
        Bundle params = activity.getIntent().getExtras();
        if (params == null) {
            params = new Bundle();
        }
        params.putString("RE_AUTH_ACTION_KEY", action);
        RedirectUtils.startActivity(activity, LoginActivity.class, params);
    }

    protected void receiveRSCResult(Intent data) {
    }

    protected void switchServiceAddressForReLoad(Intent data) {
    }

    protected void onCheckVersionUpdateListener() {
    }
}
