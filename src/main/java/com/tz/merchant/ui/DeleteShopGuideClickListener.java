/*
 * Tapping delete broadcasts a bundle telling the store form to drop the guide at the position this
 * screen was opened on, then closes the screen.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.view.View;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.hdbusiness.enums.ActionCode;

/**
 * Delete: the store form drops the guide at the edited position.
 */
class DeleteShopGuideClickListener implements View.OnClickListener {
    private final AddShopGuideActivity activity;

    DeleteShopGuideClickListener(AddShopGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ActionCode.DELETE_SHOP_GUIDE.getValue(), true);
        // The position goes under DELETE_POSITION beside the flag keyed by the delete action code,
        // so one bundle says both what to do and to which entry.
        bundle.putInt("DELETE_POSITION", activity.modifyPosition);
        RedirectUtils.sendBroadcast(activity, bundle);
        activity.finish();
    }
}
