/*
 * Handles the server reply to saving a guide. Whatever the outcome, the progress dialog is
 * dismissed and the add button is enabled again, so the user can resend. On success, the new id
 * and the form's trimmed name, phone and permission state are broadcast under the add/update key,
 * and the form closes.
 */
package com.tz.merchant.ui;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.hdbusiness.enums.ActionCode;
import com.tz.merchant.requests.VendorStoreRequest;

/**
 * A saved guide goes to the store form (in place of the edited one, or added) and the guide form
 * closes; a refused one can be sent again.
 */
class ShopGuideRequester extends VendorStoreRequest {
    private final AddShopGuideActivity activity;

    ShopGuideRequester(AddShopGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        activity.progressDialog.dismiss();
        activity.addButton.setEnabled(true);
        if (Usable.ServiceCallSuccess(cxt, result)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(ActionCode.ADD_UPDATE_SHOP_GUIDE.getValue(), true);
            bundle.putString("id", result.getData().getString("id"));
            bundle.putString("name", activity.nameEdit.getText().toString().trim());
            bundle.putString("phone", activity.phoneEdit.getText().toString().trim());
            bundle.putBoolean("hasPermission", activity.verifyToggle.getToggleStatus());
            // MODIFY_POSITION is put only when modifyPosition is 0 or more. With a negative value
            // the bundle carries no position, which marks an added guide rather than an edited
            // one.
            if (activity.modifyPosition >= 0) {
                bundle.putInt("MODIFY_POSITION", activity.modifyPosition);
            }
            RedirectUtils.sendBroadcast(cxt, bundle);
            activity.finish();
        }
    }
}
