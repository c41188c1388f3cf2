/*
 * Branches on the clicked view's id, so one instance serves both views; any other id does nothing.
 */
package com.tz.merchant.ui;

import android.view.View;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.merchant.MerchantViewIds;

/**
 * Apply: opens the merchant sign-up. Back to sign-in: opens the sign-in screen.
 */
class AccountTypeClickListener implements View.OnClickListener {
    private final AccountTypeActivity activity;

    AccountTypeClickListener(AccountTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MerchantViewIds.apply_merchant_tv) {
            RedirectUtils.startActivity(activity, MerchantRegisteredActivity.class);
        } else if (v.getId() == MerchantViewIds.return_login_tv) {
            RedirectUtils.startActivity(activity, LoginActivity.class);
            // Only the way back to sign-in finishes this screen; after apply, it stays on the back
            // stack under sign-up.
            activity.finish();
        }
    }
}
