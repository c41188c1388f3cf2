/*
 * Reads the selection the activity keeps, selectedIndex into mallFloors and selectedFloorName, and
 * broadcasts it under the CHOOSE_MALL_FLOOR_CODE flag.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.hdbusiness.enums.ActionCode;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.beans.MallFloorItem;

/**
 * Save: the chosen mall and floor go to the store form; without a floor, asks for one.
 */
class ChooseMallSaveClickListener implements View.OnClickListener {
    private final ChooseMallActivity activity;

    ChooseMallSaveClickListener(ChooseMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A negative index means no mall is chosen; both a mall and a floor must be set, or a
        // toast shows and the screen stays open.
        if (activity.selectedIndex < 0 || TextUtils.isEmpty(activity.selectedFloorName)) {
            ToastUtils.show(activity, MerchantStrings.mall_store_text_hint);
            return;
        }
        MallFloorItem mall = activity.mallFloors.get(activity.selectedIndex);
        Bundle bundle = new Bundle();
        bundle.putBoolean(ActionCode.CHOOSE_MALL_FLOOR_CODE.getValue(), true);
        // The shown text joins mall name and floor with one space, so mall "East" and floor "F2"
        // give "East F2"; the mall id is sent separately.
        bundle.putString("MALL_CHOOSED", mall.getMallName() + " " + activity.selectedFloorName);
        bundle.putString("MALL_ID", mall.getMallId());
        RedirectUtils.sendBroadcast(activity, bundle);
        activity.finish();
    }
}
