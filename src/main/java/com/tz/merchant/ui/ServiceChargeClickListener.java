/*
 * One handler serves four option views, the charged and free views of logistics and of
 * installation. A tap selects the tapped view, deselects its partner, and writes 1 for charged or
 * 0 for free into the activity's logisticsType or installType.
 */
package com.tz.merchant.ui;

import android.view.View;

import com.tz.merchant.MerchantViewIds;

/**
 * Charged (1) or free (0) for logistics or installation; the other option of the pair is cleared.
 */
class ServiceChargeClickListener implements View.OnClickListener {
    private final AfterSaleActivity activity;

    ServiceChargeClickListener(AfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean charge = v.getId() == MerchantViewIds.logistics_charge_tv || v.getId() == MerchantViewIds.install_charge_tv;
        // Only the two logistics ids pick the logistics pair; every other id is handled as one of
        // the installation pair.
        if (v.getId() == MerchantViewIds.logistics_charge_tv || v.getId() == MerchantViewIds.logistics_free_tv) {
            activity.logisticsChargeText.setSelected(charge);
            activity.logisticsFreeText.setSelected(!charge);
            activity.logisticsType = charge ? 1 : 0;
        } else {
            activity.installChargeText.setSelected(charge);
            activity.installFreeText.setSelected(!charge);
            activity.installType = charge ? 1 : 0;
        }
    }
}
