/*
 * Fragment whose whole view is the inflated sliding_menu layout.
 */
package com.tz.merchant.decoration.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tz.decoration.R;
import com.tz.hdbusiness.BaseFragment;

public class SlidingMenuFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.sliding_menu, container, false);
	}
	
}
