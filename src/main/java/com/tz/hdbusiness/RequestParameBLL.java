/*
 * Requests parameter lists through RequestParameService and reports back through the completeMatch
 * and onFinally hooks. getParames and getAuthParames store their arguments in fields, and the
 * service's onRequestCompleted passes those fields back, so the callback reports whatever the most
 * recent call stored. getAuthParames updates only currhdpent and miscontinueauth, so the remaining
 * fields keep their defaults or their values from the last getParames.
 */
package com.tz.hdbusiness;

import android.content.Context;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.commondata.internal.beans.HDParamsEntity;
import com.tz.decoration.commondata.menus.TntLoginType;
import com.tz.hdbusiness.services.RequestParameService;

public class RequestParameBLL {
    public void onFinally() {

    }

    public void completeMatch(HDParamsEntity currhdpent, boolean miscontinueauth, String curusername, String curpassword, boolean misfirstauth, TntLoginType mlogintype) {

    }

    /**
     * These fields are passed unchanged to completeMatch once the request completes.
     */
    HDParamsEntity currhdpent = null;
    boolean miscontinueauth = false;
    String curusername = "";
    String curpassword = "";
    boolean misfirstauth = false;
    TntLoginType mlogintype = TntLoginType.None;

    public void getParames(Context context, HDParamsEntity currhdpent, boolean miscontinueauth, String curusername, String curpassword, boolean misfirstauth, TntLoginType mlogintype) {
        try {
            this.currhdpent = currhdpent;
            this.miscontinueauth = miscontinueauth;
            this.curusername = curusername;
            this.curpassword = curpassword;
            this.misfirstauth = misfirstauth;
            this.mlogintype = mlogintype;

            // An exception thrown while starting the request is only logged, and completeMatch is
            // not reached from this call.
            mrpservice.requestList(context, this.currhdpent);
        } catch (Exception ex) {
            Logger.L.error("get parames error:", ex);
        }
    }

    private RequestParameService mrpservice = new RequestParameService() {
        @Override
        public void onRequestCompleted() {
            completeMatch(currhdpent, miscontinueauth, curusername, curpassword, misfirstauth, mlogintype);
        }

        @Override
        public void onFinally() {
            RequestParameBLL.this.onFinally();
        }
    };

    /**
     * curusername, curpassword, misfirstauth and mlogintype are left as they are, so completeMatch
     * receives their earlier values.
     */
    public void getAuthParames(Context context, HDParamsEntity currhdpent, boolean miscontinueauth) {
        try {
            this.currhdpent = currhdpent;
            this.miscontinueauth = miscontinueauth;
            mrpservice.requestAuthList(context, this.currhdpent);
        } catch (Exception ex) {
            Logger.L.error("get auth parames error:", ex);
        }
    }
}
