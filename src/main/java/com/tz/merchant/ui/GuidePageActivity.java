/*
 * Shows a swipeable guide of tabCount pages in a ViewPager fed by GuidePageAdapter. It builds a
 * row of indicator points in the container, opens the first page and keeps the points in step
 * through a page-change listener. Layout inflation and view lookup must happen before setupPager
 * uses the views.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.tz.hdbusiness.BaseFragmentActivity;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantViewIds;

public class GuidePageActivity extends BaseFragmentActivity {

    private ViewPager pager = null;

    private LinearLayout pagerContainer = null;

    int tabCount = 3;

    private void initViews() {
        pager = (ViewPager) this.findViewById(MerchantViewIds.guidepageviewpager);
        pagerContainer = (LinearLayout) this.findViewById(MerchantViewIds.pagercontainer);
    }

    private void setupPager() {
        initBottomPoints(pagerContainer, tabCount);
        pager.setAdapter(new GuidePageAdapter(this, this.getSupportFragmentManager()));
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new OnTabsPageChangeListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MerchantLayouts.guidpage);
        initViews();
        setupPager();
    }
}
