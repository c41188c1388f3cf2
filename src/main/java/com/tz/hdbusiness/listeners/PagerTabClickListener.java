/*
 * Binds a clicked view to one fixed page index of one pager.
 */
package com.tz.hdbusiness.listeners;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A tab that shows its page of a view pager.
 */
public class PagerTabClickListener implements View.OnClickListener {
    private final ViewPager pager;
    private final int position;

    public PagerTabClickListener(ViewPager pager, int position) {
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // ViewPager clamps an index outside its adapter's range, and a change of page reaches the
        // pager's page-change listener.
        pager.setCurrentItem(position);
    }
}
