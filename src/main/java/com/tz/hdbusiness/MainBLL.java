/*
 * Manages the main screen's three footer tabs. tabs holds the RadioButton ids, and each id, by
 * index, matches a fragment in frags and serves as that fragment's tag. switchContent hides the
 * current fragment and shows the target in one transaction, adding the target the first time it is
 * used; instanceTabs keeps the checked states and text colors in step. initFooter wires the
 * listener and shows tab 0. The listener routes changes through Main.getInstance() and sends
 * guests to LoginActivity instead of the order and mine tabs.
 */
package com.tz.hdbusiness;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.hdbusiness.fragments.HomeFragment;
import com.tz.hdbusiness.fragments.MineFragment;
import com.tz.hdbusiness.fragments.OrderListFragment;
import com.tz.hdbusiness.ui.LoginActivity;
import com.tz.hdbusiness.ui.Main;
import com.tz.hdbusiness.utils.HDecorationApplication;

public class MainBLL {

    /**
     * Index into tabs and frags of the visible fragment; it is updated only after the transaction
     * is committed.
     */
    public int currTabIndex = 0;
    /**
     * Lets the first switchContent(0) run even though currTabIndex already equals 0.
     */
    private boolean isfirst = true;
    public int[] tabs = new int[] {R.id.footer_main_home, R.id.footer_main_details, R.id.footer_main_mine};
    /**
     * These instances are used only when the FragmentManager holds no fragment under the tag;
     * otherwise the manager's existing fragment is shown.
     */
    public BaseFragment[] frags = new BaseFragment[] {new HomeFragment(), new OrderListFragment(), new MineFragment()};

    public void switchContent(int tab, FragmentActivity fa) {
        try {
            if (tab == currTabIndex && !isfirst)
                return;

            FragmentManager fm = fa.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment to = getFragment(fm, ft, tab);
            // On the first call the target is still a pending add, so this lookup finds nothing
            // and the target is simply shown.
            Fragment from = fm.findFragmentByTag(String.valueOf(tabs[currTabIndex]));
            if (from != null) {
                ft.hide(from);
            }
            ft.show(to);
            ft.commit();
            currTabIndex = tab;
        } catch (Exception ex) {
            Logger.L.error("switch tab item error:", ex);
        }
    }

    private Fragment getFragment(FragmentManager fm, FragmentTransaction ft, int tab) {
        Fragment fragment = fm.findFragmentByTag(String.valueOf(tabs[tab]));
        if (fragment == null) {
            fragment = frags[tab];
            // The tag is the button id as a string, which later findFragmentByTag calls depend on.
            ft.add(R.id.id_main_content, fragment, String.valueOf(tabs[tab]));
        }
        return fragment;
    }

    /**
     * setChecked fires mcclistener only when the state actually changes, so re-checking the
     * current tab does not loop; a curitem outside 0 to 2 leaves every button unchecked.
     */
    public void instanceTabs(Activity a, int curitem) {
        for (int i = 0; i < tabs.length; i++) {
            RadioButton rtt = (RadioButton) a.findViewById(tabs[i]);
            if (i == curitem) {
                rtt.setChecked(true);
                setTabTextColor(rtt, true);
            } else {
                rtt.setChecked(false);
                setTabTextColor(rtt, false);
            }
        }
    }

    public void initFooter(FragmentActivity fa) {
        for (int i = 0; i < tabs.length; i++) {
            RadioButton rtt = (RadioButton) fa.findViewById(tabs[i]);
            rtt.setOnCheckedChangeListener(mcclistener);

            // The listener is attached before the first switch, and isfirst is cleared only
            // afterwards so the early-return guard applies from then on.
            if (i == 0) {
                switchContent(0, fa);
                isfirst = false;
            }
        }
    }

    private CompoundButton.OnCheckedChangeListener mcclistener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                int idx = buttonView.getId();
                if (idx == R.id.footer_main_home) {
                    switchContent(0, Main.getInstance());
                    instanceTabs(Main.getInstance(), 0);
                } else if (idx == R.id.footer_main_details) {
                    // Guests get the previous tab checked again and LoginActivity opened with its
                    // back button shown, while the visible fragment stays the same.
                    if (HDecorationApplication.getInstance().isGuest()) {
                        instanceTabs(Main.getInstance(), currTabIndex);

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("BACK_BUTTON_VISIBLE_FLAG", true);
                        RedirectUtils.startActivity(Main.getInstance(), LoginActivity.class, bundle);
                    } else {
                        switchContent(1, Main.getInstance());
                        instanceTabs(Main.getInstance(), 1);
                    }
                } else if (idx == R.id.footer_main_mine) {
                    if (HDecorationApplication.getInstance().isGuest()) {
                        instanceTabs(Main.getInstance(), currTabIndex);

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("BACK_BUTTON_VISIBLE_FLAG", true);
                        RedirectUtils.startActivity(Main.getInstance(), LoginActivity.class, bundle);
                    } else {
                        switchContent(2, Main.getInstance());
                        instanceTabs(Main.getInstance(), 2);
                    }
                }
            }
        }
    };

    private void setTabTextColor(RadioButton r, boolean needscale) {
        if (needscale) {
            r.setTextColor(r.getResources().getColorStateList(R.color.main_footer_text_press_color));
        } else {
            r.setTextColor(r.getResources().getColorStateList(R.color.main_footer_text_color));
        }
    }

    /**
     * Checking the button fires mcclistener, which performs the switch or the guest redirect,
     * unless the button is already checked.
     */
    public void switchToTab(Activity a, int tabidx) {
        RadioButton rtt = (RadioButton) a.findViewById(tabs[tabidx]);
        rtt.setChecked(true);
    }
}
