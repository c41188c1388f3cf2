/*
 * Dispatches taps on the settings rows by view id. Two rows open other screens, and the cache row
 * empties the app's cache directory. The sign-out button fills the activity's shared confirmation
 * dialog and shows it; signing out happens only when that dialog is submitted.
 */
package com.tz.merchant.ui;

import android.view.View;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.hdbusiness.ui.PersonalInfoActivity;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;

import java.io.File;

/**
 * The settings rows: personal info, about, clearing the cache, and sign-out after confirming it.
 */
class SettingClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MerchantViewIds.personal_info_ll) {
            RedirectUtils.startActivity(activity, PersonalInfoActivity.class);
        } else if (v.getId() == MerchantViewIds.about_ll) {
            RedirectUtils.startActivity(activity, AboutActivity.class);
        } else if (v.getId() == MerchantViewIds.clear_cache_ll) {
            // listFiles returns null when the directory cannot be listed, and the loop condition
            // covers that case. Only top-level entries are deleted, and the result of each delete
            // is ignored.
            File[] files = activity.getCacheDir().listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
            ToastUtils.showShort(activity, "0 MB");
        } else if (v.getId() == MerchantViewIds.logout_btn) {
            activity.dialogListener.setMessage(activity.getString(MerchantStrings.logout_confirm_text));
            activity.dialogListener.show(activity);
        }
    }
}
