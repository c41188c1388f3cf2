/*
 * Wires Main's three footer radio buttons to three fragments, matched by position in parallel
 * arrays. Switching hides the current fragment and shows the chosen one, so each keeps its state.
 * Each fragment is tagged with its tab id as text. init must run once, after Main's views are
 * inflated, before selectTab is used.
 */
package com.tz.merchant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.hdbusiness.BaseFragment;
import com.tz.merchant.fragments.MineFragment;
import com.tz.merchant.fragments.OrderActiveFragment;
import com.tz.merchant.fragments.PromotionFragment;
import com.tz.merchant.ui.LoginActivity;
import com.tz.merchant.ui.Main;

/**
 * The merchant Main's footer tabs: promotions, orders and mine, each a fragment in the content
 * area under its tab id. As in the main program's MainBLL, orders and mine ask a guest to sign in
 * first (and come back to Main).
 */
public class HomeStarter {

    private final int[] tabs = new int[] {R.id.footer_main_home, R.id.footer_main_details, R.id.footer_main_mine};
    /**
     * frags[i] belongs to tabs[i]; an instance here is added only if no fragment with that tab's
     * tag exists yet.
     */
    private final BaseFragment[] frags = new BaseFragment[] {new PromotionFragment(), new OrderActiveFragment(), new MineFragment()};
    /**
     * Stays -1 until the first selectTab, so that call has no fragment to hide.
     */
    private int currTabIndex = -1;

    public void init(final Main main) {
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            ((RadioButton) main.findViewById(tabs[i])).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Tab 0 is open to guests; a guest who checks another tab is sent to sign in.
                    if (isChecked && tab > 0 && BaseMerchantApplication.getInstance().isGuest()) {
                        // Posted so the revert runs after the radio group finishes this check
                        // change, which puts the check back on the previous tab.
                        buttonView.post(new Runnable() {
                            @Override
                            public void run() {
                                selectTab(currTabIndex, main);
                            }
                        });
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("RELOGIN", true);
                        RedirectUtils.startActivity(main, LoginActivity.class, bundle);
                    } else if (isChecked) {
                        selectTab(tab, main);
                    }
                }
            });
        }
        selectTab(0, main);
    }

    public void selectTab(int tab, Main main) {
        for (int i = 0; i < tabs.length; i++) {
            RadioButton r = (RadioButton) main.findViewById(tabs[i]);
            r.setTextColor(main.getResources().getColor(i == tab ? R.color.main_footer_text_press_color : R.color.main_footer_text_color));
        }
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
