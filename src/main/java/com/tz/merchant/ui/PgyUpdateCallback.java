/*
 * On an available update, the given description is toasted and a download starts from the URL
 * parsed out of the result string; when none is available nothing happens.
 */
package com.tz.merchant.ui;

import com.pgyersdk.update.UpdateManagerListener;
import com.tz.decoration.common.utils.ToastUtils;

/**
 * A new build offered by the distribution service: its description is shown and its download
 * starts.
 */
class PgyUpdateCallback extends UpdateManagerListener {
    private final Main main;
    private final String desc;

    PgyUpdateCallback(Main main, String desc) {
        this.main = main;
        this.desc = desc;
    }

    @Override
    public void onUpdateAvailable(String result) {
        ToastUtils.showLong(main, desc);
        startDownloadTask(main, getAppBeanFromString(result).getDownloadURL());
    }

    @Override
    public void onNoUpdateAvailable() {
    }
}
