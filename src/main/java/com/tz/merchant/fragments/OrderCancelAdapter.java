/*
 * Shows the fragment's order strings as rows, with each string as the title and an empty detail
 * line.
 */
package com.tz.merchant.fragments;

import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * The tab's orders.
 */
class OrderCancelAdapter extends TwoLineAdapter<String> {
    private final OrderCancelFragment fragment;

    OrderCancelAdapter(OrderCancelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<String> items() {
        // Returns the fragment's own list, so the rows follow whatever that list holds when they
        // are drawn.
        return fragment.dataList;
    }

    @Override
    protected String title(String item) {
        return item;
    }

    @Override
    protected String detail(String item) {
        return "";
    }
}
