/*
 * doInBackground does nothing, so the work happens on the main thread in onPostExecute, which
 * starts the logout call. Only in onLogoutSuccessful is the user replaced with an empty UserInfo,
 * the flag broadcast that finishes Main, and the sign-in screen opened; if that callback never
 * runs, the settings screen stays open.
 */
package com.tz.merchant.ui;

import android.os.AsyncTask;
import android.os.Bundle;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.hdbusiness.BaseHDecorationApplication;
import com.tz.hdbusiness.services.LogoutService;

/**
 * Signs out: the server ends the session, the app forgets the user, Main closes and the sign-in
 * screen opens.
 */
class LogoutTask extends AsyncTask<Void, Void, Void> {
    private final SettingActivity activity;

    LogoutTask(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes params straight to execute.
     */
    void executeTask(Void[] params) {
        execute(params);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        new LogoutService() {
            @Override
            public void onLogoutSuccessful() {
                // The user becomes an empty UserInfo rather than null.
                BaseHDecorationApplication.getInstance().setUserInfo(new UserInfo());
                Bundle bundle = new Bundle();
                bundle.putBoolean(ReceiverActions.FINISHED_MAIN_ACTIVITY_FLAG.getValue(), true);
                RedirectUtils.sendBroadcast(activity, bundle);
                RedirectUtils.startActivity(activity, LoginActivity.class);
                activity.finish();
            }
        }.logout(activity);
    }
}
