package com.tz.merchant;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.tz.hdbusiness.BaseFragment;
import com.tz.merchant.fragments.MineFragment;
import com.tz.merchant.fragments.OrderActiveFragment;
import com.tz.merchant.fragments.PromotionFragment;
import com.tz.merchant.ui.Main;

/**
 * The merchant Main's footer tabs: promotions, orders and mine, each a fragment in the content
 * area under its tab id.
 */
public class HomeStarter {

    private final int[] tabs = new int[] {R.id.footer_main_home, R.id.footer_main_details, R.id.footer_main_mine};
    private final BaseFragment[] frags = new BaseFragment[] {new PromotionFragment(), new OrderActiveFragment(), new MineFragment()};
    private int currTabIndex = -1;

    public void init(final Main main) {
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            ((RadioButton) main.findViewById(tabs[i])).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectTab(tab, main);
                    }
                }
            });
        }
        selectTab(0, main);
    }

    public void selectTab(int tab, Main main) {
        ((RadioButton) main.findViewById(tabs[tab])).setChecked(true);
        if (tab == currTabIndex) {
            return;
        }
        FragmentManager fm = main.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment to = fm.findFragmentByTag(String.valueOf(tabs[tab]));
        if (to == null) {
            to = frags[tab];
            ft.add(R.id.id_main_content, to, String.valueOf(tabs[tab]));
        }
        if (currTabIndex >= 0) {
            Fragment from = fm.findFragmentByTag(String.valueOf(tabs[currTabIndex]));
            if (from != null) {
                ft.hide(from);
            }
        }
        ft.show(to);
        ft.commit();
        currTabIndex = tab;
    }
}
