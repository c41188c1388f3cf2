/*
 * Runs the logout cleanup off the UI thread, then sends the user back to the login screen.
 * SettingActivity.logout() starts it after sending the server logout request. doInBackground turns
 * the shared app object into a guest, deletes a temporary cache file and clears AI cache data.
 * onPostExecute then closes the main screen and this activity, opens LoginActivity with the logout
 * request code, and dismisses the loading dialog that logout() showed.
 */
package com.tz.decoration;

import android.os.Bundle;

import com.g.a.b_2;
import com.tz.decoration.beans.UserInfo;
import com.tz.decoration.business.AICacheInfoBLL;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.StorageUtils;
import com.tz.decoration.menus.RequestCodes;
import com.tz.decoration.utils.InstanceUtils;
import com.tz.decoration.utils.RedirectUtils;

import java.io.File;

class LogoutTask extends AsyncTask<Void, Void, Void> {
    final SettingActivity activity;

    LogoutTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // 变成游客
            activity.currapp.setGuest(true);

            UserInfo userinfo = new UserInfo();
            userinfo.setId("74");
            // Carries the previous base URL over to the new guest UserInfo, so only the identity
            // is replaced.
            userinfo.setBaseUrl(activity.currapp.getUInfo().getBaseUrl());
            activity.currapp.setUInfo(userinfo);

            File appdata = StorageUtils.getCachesDir();
            String filename = InstanceUtils.getTempFileName();
            File file = new File(appdata, filename);
            if (file.exists())
                file.delete();

            //清除ai信息
            new AICacheInfoBLL().clearUAIData(activity, null);

            b_2.a();
            b_2.c(activity);
        } catch (Exception ex) {
            // Failures are only logged, so onPostExecute still runs and the user still reaches the
            // login screen.
            Logger.L.error("logout application error:", ex);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        Main.finishActivity();
        Bundle bundle = new Bundle();
        bundle.putInt("START_REQ_CODE_KEY", RequestCodes.LogoutCode.ordinal());
        RedirectUtils.startActivity(activity, LoginActivity.class, bundle);
        activity.finish();
        activity.mloading.dismiss();
    }
}
