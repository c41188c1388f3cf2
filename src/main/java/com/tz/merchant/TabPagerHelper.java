/*
 * init stores the activity, cursor, tab ids and fragments, and build must come after it. build
 * sets the pager's adapter and page listener, puts the middle margin to the left of every tab, and
 * shows page 0. On each page change, all text tabs are reset to the default colour before the
 * subclass's hook colours the selected one, and the cursor moves under that tab. During a drag,
 * the tabs are reset on every scroll step, and the subclass gets the current page, the nearest
 * page and the pixel offset.
 */
package com.tz.merchant;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.hdbusiness.BaseFragment;

import java.util.List;

/**
 * Top tabs over a view pager (R.id.viewpager) of fragments, spaced by the middle margin: a cursor image slides
 * under the selected tab, and the subclass colours the text of the tab whose page is shown most; the others get the
 * default text colour.
 */
public abstract class TabPagerHelper {

    private FragmentActivity activity = null;
    private ImageView cursor = null;
    /**
     * Tab ids and fragments are matched by index, so both lists need the same order; the adapter's
     * page count is the fragments' size.
     */
    private List<Integer> tabIds = null;
    private List<BaseFragment> fragments = null;
    private int current = 0;
    private int margin = 0;

    public abstract int getMiddleMargin();

    public abstract void onPageSelectedImpl(int position);

    /**
     * currentCursor is the last selected page, and toCursor rounds the scroll: position 0 at
     * offset 0.6 gives 1, and at 0.4 it gives 0.
     */
    public abstract void onPageScrolledImpl(int currentCursor, int toCursor, int offset);

    public void init(FragmentActivity activity, ImageView cursor, List<Integer> tabIds, List<BaseFragment> fragments) {
        this.activity = activity;
        this.cursor = cursor;
        this.tabIds = tabIds;
        this.fragments = fragments;
    }

    public Display getHDWindow() {
        return activity.getWindowManager().getDefaultDisplay();
    }

    /** The widths the tabs take with their own content. */
    public int getAllTabsWidth() {
        // measure(0, 0) is an unspecified measure, so the sum is each tab's wrap-content width,
        // with margins excluded.
        int width = 0;
        for (int id : tabIds) {
            View tab = activity.findViewById(id);
            tab.measure(0, 0);
            width += tab.getMeasuredWidth();
        }
        return width;
    }

    public void build() {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                resetTabs();
                onPageScrolledImpl(current, position + Math.round(offset), offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                resetTabs();
                onPageSelectedImpl(position);
                moveCursor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        margin = getMiddleMargin();
        for (int id : tabIds) {
            ((ViewGroup.MarginLayoutParams) activity.findViewById(id).getLayoutParams()).leftMargin = margin;
        }
        resetTabs();
        // The listener does not fire for the first page, so build colours and places the cursor
        // for page 0 itself.
        onPageSelectedImpl(0);
        moveCursor(0);
    }

    private void resetTabs() {
        for (int id : tabIds) {
            View tab = activity.findViewById(id);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(activity.getResources().getColor(R.color.text_def_one_color));
            }
        }
    }

    /** The cursor sits under the tab: the tabs are laid out with the middle margin between them. */
    private void moveCursor(int position) {
        // For example, a margin of 20 with tab widths 100 and 120 puts the cursor for position 2
        // at 20 + 120 + 140 = 280 pixels.
        int x = margin;
        for (int i = 0; i < position; i++) {
            View tab = activity.findViewById(tabIds.get(i));
            tab.measure(0, 0);
            x += tab.getMeasuredWidth() + margin;
        }
        cursor.setTranslationX(x);
    }
}
