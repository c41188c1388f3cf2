/*
 * Turns a bind to HDService into a single call on its binder. Callers pick the request with
 * setHDSCType, and for a refusal also call setRebateNo, before the connection fires, because
 * onServiceConnected reads both fields only at that moment. On connect it unwraps the service from
 * the binder and either saves the current user's info as JSON or asks for a rebate to be refused;
 * with None nothing is sent. On disconnect it starts the same service component again.
 */
package com.tz.hdbusiness.listeners;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.menus.HDServiceConnectionType;
import com.tz.hdbusiness.receiver.HDService;

public class HDServiceConnection implements ServiceConnection {
    private Context currcontext = null;
    private HDServiceConnectionType HDSCType = HDServiceConnectionType.None;
    private String rebateNo = "";
    private BasicApplication currapp = null;

    public HDServiceConnection(Context currcontext) {
        this.currcontext = currcontext;
        this.currapp = BasicApplication.getInstance();
    }

    public void setHDSCType(HDServiceConnectionType hDSCType) {
        this.HDSCType = hDSCType;
    }

    public void setRebateNo(String rebateNo) {
        this.rebateNo = rebateNo;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // A binder of any other type throws ClassCastException here, which the catch below
            // logs like any other failure instead of passing it on.
            HDService bsservice = ((HDService.HDServiceBinder) service).getService();
            if (HDSCType == HDServiceConnectionType.SYNCHRONOUS_CACHE_INFO) {
                // a guest's empty info replaces the signed-in user's task, so nothing saves them back
                String userinfojson = currapp.isGuest() ? "" : JsonUtils.toStr(currapp.getUInfo());
                bsservice.getSmbinder().saveUserTempInfo(userinfojson);
            } else if (HDSCType == HDServiceConnectionType.REQUEST_REFUSE_REBATES) {
                bsservice.getSmbinder().requestRefuseRebate(rebateNo);
            }
        } catch (Exception e) {
            Logger.L.error("call service deal with error:", e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        try {
            // Restarting needs a context, so with a null one the disconnect is simply ignored.
            if (currcontext != null) {
                Intent intent = new Intent();
                intent.setComponent(name);
                currcontext.startService(intent);
            }
        } catch (Exception e) {
            Logger.L.error("after service disconnected start error:", e);
        }
    }
}
