/*
 * Shows each sub-promotion as one row, with the promotion and sub-promotion names joined by a dot
 * and the status as the detail.
 */
package com.tz.merchant.fragments;

import com.tz.merchant.beans.SubPromotion;
import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * The sub-promotions: promotion and sub-promotion name, and the status.
 */
class PromotionAdapter extends TwoLineAdapter<SubPromotion> {
    private final PromotionFragment fragment;

    PromotionAdapter(PromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<SubPromotion> items() {
        return fragment.subPromotions;
    }

    @Override
    protected String title(SubPromotion item) {
        // For example, "Spring" and "Week 1" give "Spring · Week 1".
        return item.getPromotion_name() + " · " + item.getSub_promotion_name();
    }

    @Override
    protected String detail(SubPromotion item) {
        return item.getSub_promotion_status();
    }
}
