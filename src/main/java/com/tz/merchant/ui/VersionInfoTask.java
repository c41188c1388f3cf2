/*
 * Update check run from the settings screen. doInBackground does nothing, so the real work happens
 * in onPostExecute on the main thread, which registers with the update manager. When a newer build
 * exists, the callback records it on the application and shows the remind mark and the arrow on
 * the version row.
 */
package com.tz.merchant.ui;

import android.os.AsyncTask;
import android.view.View;

import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.tz.merchant.MerchantViewIds;

/**
 * Asks the distribution service for a newer build; when there is one, the version row shows its
 * marks and becomes tappable.
 */
class VersionInfoTask extends AsyncTask<Void, Void, Void> {
    private final SettingActivity activity;

    VersionInfoTask(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Wraps execute; an AsyncTask can run only once, so a second call on the same instance throws.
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
        PgyUpdateManager.register(activity, new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(String info) {
                activity.application.setHasNewVersion(true);
                activity.findViewById(MerchantViewIds.version_remind_mark_v).setVisibility(View.VISIBLE);
                activity.findViewById(MerchantViewIds.curr_version_right_iv).setVisibility(View.VISIBLE);
            }

            @Override
            public void onNoUpdateAvailable() {
            }
        });
    }
}
