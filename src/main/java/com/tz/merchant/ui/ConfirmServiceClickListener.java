/*
 * Reads the two type fields and three edit texts from AfterSaleActivity, writes them into the
 * product's existing ServiceType, broadcasts EDIT_AFTER_SALE_FINISH and finishes.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.view.View;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.hdbusiness.enums.ReceiverKey;
import com.tz.merchant.beans.ServiceType;

/**
 * Writes the chosen services, their notes and the warranty years into the product and tells the
 * product form.
 */
class ConfirmServiceClickListener implements View.OnClickListener {
    private final AfterSaleActivity activity;

    ConfirmServiceClickListener(AfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The ServiceType returned here is changed in place, so getService_type must not return
        // null at this point.
        ServiceType service = activity.product.getService_type();
        service.setWuliu(activity.logisticsType);
        service.setWuliu_memo(activity.logisticsMemoEdit.getText().toString().trim());
        service.setAnzhuang(activity.installType);
        service.setAnzhuang_memo(activity.installMemoEdit.getText().toString().trim());
        // The years are stored as trimmed text, so " 3 " becomes "3" and an empty field stores an
        // empty string.
        service.setYear(activity.warrantyYearEdit.getText().toString().trim());
        Bundle bundle = new Bundle();
        // Only the flag goes into the bundle; the settings themselves live in the product object.
        bundle.putBoolean(ReceiverKey.EDIT_AFTER_SALE_FINISH.getValue(), true);
        RedirectUtils.sendBroadcast(activity, bundle);
        activity.finish();
    }
}
