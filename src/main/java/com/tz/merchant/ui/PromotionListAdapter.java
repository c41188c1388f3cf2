/*
 * Supplies the rows of the manage promotions list from the activity's subPromotions, which
 * PromotionApiCallback refills.
 */
package com.tz.merchant.ui;

import com.tz.merchant.beans.SubPromotion;
import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * The sub-promotions the vendor takes part in, with their status.
 */
class PromotionListAdapter extends TwoLineAdapter<SubPromotion> {
    private final ManagePromotionActivity activity;

    PromotionListAdapter(ManagePromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<SubPromotion> items() {
        return activity.subPromotions;
    }

    @Override
    protected String title(SubPromotion item) {
        // Joins the promotion and sub-promotion names with a middle dot, so promotion A with
        // sub-promotion B shows "A · B". The detail is the raw status string.
        return item.getPromotion_name() + " · " + item.getSub_promotion_name();
    }

    @Override
    protected String detail(SubPromotion item) {
        return item.getSub_promotion_status();
    }
}
