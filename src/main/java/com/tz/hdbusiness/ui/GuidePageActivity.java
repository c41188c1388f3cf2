/*
 * Shows a swipeable guide made of tabnum pages, each a GuidePageFragment. A row of dots is built
 * in mcontainer. Both the dot row and the adapter take their count from tabnum, so they stay in
 * step. Page changes go to an OnTabsPageChangeListener.
 */
package com.tz.hdbusiness.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.tz.hdbusiness.BaseFragmentActivity;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.fragments.GuidePageFragment;

/***
 * 主要功能: 引导页
 */
public class GuidePageActivity extends BaseFragmentActivity {
    /** 引导页 **/
    private ViewPager mvpager = null;

    /** origin dots container **/
    private LinearLayout mcontainer = null;
    /** tab number **/
    private int tabnum = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.guidpage);
	initView();
	initData();
    }

    private void initView() {
	mvpager = (ViewPager) findViewById(R.id.guidepageviewpager);
	mcontainer = (LinearLayout) findViewById(R.id.pagercontainer);

    }

    private void initData() {
	// Changing tabnum changes the number of dots and pages together.
	initBottomPoints(mcontainer, tabnum);
	mvpager.setAdapter(new PanelFragments(getSupportFragmentManager()));
	mvpager.setCurrentItem(0);
	mvpager.setOnPageChangeListener(new OnTabsPageChangeListener());
    }

    private class PanelFragments extends FragmentPagerAdapter {

	public PanelFragments(FragmentManager fm) {
	    super(fm);
	}

	@Override
	public Fragment getItem(int position) {
	    // Every page receives the launching intent's extras plus its own index, with 0 to 3 for
	    // the default of four pages.
	    GuidePageFragment tipsframent = new GuidePageFragment();
	    tipsframent.setArguments(getIntent().getExtras());
	    tipsframent.setParams(position);
	    return tipsframent;
	}

	@Override
	public int getCount() {
	    return tabnum;
	}

    }

}
