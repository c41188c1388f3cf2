/*
 * Routes taps on the mine tab's rows to their screens by comparing the tapped view's id with each
 * row id. One listener serves all the rows, and an id that matches none does nothing. Only the
 * commission row passes data: the text currently shown as the commission number, under TOTAL_FUND.
 */
package com.tz.merchant.fragments;

import android.os.Bundle;
import android.view.View;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.hdbusiness.ui.InvitationPoliteActivity;
import com.tz.merchant.R;
import com.tz.merchant.ui.ManagePromotionActivity;
import com.tz.merchant.ui.MyCommissionActivity;
import com.tz.merchant.ui.MyVendorStoreListActivity;
import com.tz.merchant.ui.ProductManageActivity;
import com.tz.merchant.ui.SettingActivity;

/**
 * The mine tab's rows: commission (with the balance shown), stores, products, promotions,
 * invitations and settings.
 */
class MineClickListener implements View.OnClickListener {
    /**
     * Supplies the activity to start from and the commission view to read.
     */
    private final MineFragment fragment;

    MineClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_commission_ll) {
            Bundle bundle = new Bundle();
            // The balance goes as displayed text, not as a number, so the next screen gets
            // whatever the view shows, for example an empty string before the view is filled.
            bundle.putString("TOTAL_FUND", fragment.commissionNumberView.getText().toString());
            RedirectUtils.startActivity(fragment.getActivity(), MyCommissionActivity.class, bundle);
        } else if (id == R.id.my_vendor_store_ll) {
            RedirectUtils.startActivity(fragment.getActivity(), MyVendorStoreListActivity.class);
        } else if (id == R.id.product_manage_ll) {
            RedirectUtils.startActivity(fragment.getActivity(), ProductManageActivity.class);
        } else if (id == R.id.active_manage_ll) {
            RedirectUtils.startActivity(fragment.getActivity(), ManagePromotionActivity.class);
        } else if (id == R.id.invitation_polite_ll) {
            RedirectUtils.startActivity(fragment.getActivity(), InvitationPoliteActivity.class);
        } else if (id == R.id.setting_ll) {
            RedirectUtils.startActivity(fragment.getActivity(), SettingActivity.class);
        }
    }
}
