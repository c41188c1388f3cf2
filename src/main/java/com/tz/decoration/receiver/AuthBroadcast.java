/*
 * Listens for the unlogin broadcast and forwards a re-authorization message to the application's
 * shared handler utilities, so any component can trigger re-authorization by sending that action.
 */
package com.tz.decoration.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tz.decoration.common.enums.ConstEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.hdbusiness.utils.HDecorationApplication;

/**
 * <p>重新授权接收广播，公共广播监听</p>
 */
public class AuthBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Matches the action against the unlogin constant; a null intent or any other action
            // is ignored.
            if(intent!=null&& TextUtils.equals(intent.getAction(), ConstEnum.UnLoginBroadcastAction.getValue())){//重新授权消息
                HDecorationApplication.getInstance().getHandlerUtils().sendAuthMessage(ReceiverActions.ReAuthAction.getValue());
            }
        } catch (Exception e) {
            Logger.L.error("auth broadcast receive deal with error:",e);
        }
    }
}
