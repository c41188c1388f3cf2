/*
 * Switches which of three fragments is shown in the activity's flContainer, keyed by tag strings
 * that serve both as fragment tags and as switch keys. Each fragment is added once and then hidden
 * or shown, never replaced, so it keeps its state across tab changes. The home and
 * rob-preferential fragments are also kept as listeners and handed to each other whenever either
 * becomes visible. mFragmentTag records the visible tag, so repeated switches to the same tab do
 * nothing.
 */
package com.tz.decoration.business;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.tz.decoration.R;
import com.tz.decoration.fragments.HomeFragment;
import com.tz.decoration.fragments.MineFragment;
import com.tz.decoration.fragments.RobPreferentialFragment;
import com.tz.decoration.listeners.OnHomeListener;
import com.tz.decoration.listeners.OnRobPreferentialListener;
import com.tz.hdbusiness.BaseFragment;

public class MainBLL {
	/**
	 * Tag of the fragment now visible; it starts empty, so the first switch to any of the three
	 * tags goes ahead.
	 */
	public String mFragmentTag = "";
	public String MAIN_HOME;
	public String MAIN_FOUND;
	public String MAIN_MINE;
	
	private OnRobPreferentialListener mOnRobPreferentialListener = null;
	private OnHomeListener mOnHomeListener = null;

	public MainBLL() {
		// These values are both the FragmentManager tags and the keys switchContent compares
		// against; the three must stay distinct.
		MAIN_HOME="75322";
		MAIN_FOUND="40105";
		MAIN_MINE="74539";
	}

	/**
	 * Returns null for any tag other than the three, and stores the new home or rob-preferential
	 * fragment as a listener for the other tab.
	 */
	private BaseFragment createFragment(String sender) {
		BaseFragment comp = null;

		if (TextUtils.equals(sender, MAIN_HOME)) {
			HomeFragment fg = new HomeFragment();
			comp = fg;
			mOnHomeListener = fg;
		}
		else if (TextUtils.equals(sender, MAIN_FOUND)) {
			RobPreferentialFragment fg = new RobPreferentialFragment();
			comp = fg;
			mOnRobPreferentialListener = fg;
		}
		 else if (TextUtils.equals(sender, MAIN_MINE)) {
			comp = new MineFragment();
		}

		return comp;
	}

	private Fragment getFragment(FragmentManager fm,
			FragmentTransaction transaction, String sender) {
		
		// Reusing the fragment found by tag keeps one instance per tag; only a missing one is
		// created and added, in the same transaction that later shows it.
		Fragment fr = fm.findFragmentByTag(sender);
		if(fr == null) {
			fr = createFragment(sender);
			transaction.add(R.id.flContainer, fr, sender);
		}
		return fr;
	}

	public void switchContent(String sender, FragmentActivity activity) {
		if (!sender.equals(mFragmentTag)) {

			FragmentManager fm = activity.getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			
			Fragment newfrag = getFragment(fm, transaction, sender);
			
			Fragment shfrag =  fm.findFragmentByTag(mFragmentTag);
			// The previous fragment is hidden, not removed, so its view and state survive.
			if(shfrag != null)
				transaction.hide(shfrag);

			if(newfrag instanceof HomeFragment){
				HomeFragment fg = (HomeFragment)newfrag;
				// A fragment found by tag rather than created here has not yet been stored as a
				// listener, so it is stored now.
				if (mOnHomeListener == null)
					mOnHomeListener = fg;
				// The rob-preferential listener stays null until that tab has been created once.
				fg.onTabSwitch(mOnRobPreferentialListener);
			}else if(newfrag instanceof RobPreferentialFragment){
				RobPreferentialFragment fg = (RobPreferentialFragment)newfrag;
				if (mOnRobPreferentialListener == null)
					mOnRobPreferentialListener = fg;
				fg.onTabSwitch(mOnHomeListener, mOnHomeListener.getCurrTagTabPosition());
			} else if(newfrag instanceof MineFragment){
				MineFragment fg = (MineFragment)newfrag;
				fg.onTabSwitch();
			}
			
			transaction.show(newfrag);
			transaction.commit();

			// Updated after commit, so the next call hides this fragment.
			mFragmentTag = sender;
		}
	}

}
