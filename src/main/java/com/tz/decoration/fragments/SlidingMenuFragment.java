/*
 * Inflates the sliding_menu layout as this fragment's view, attaching it to no parent so the
 * fragment manager can place it.
 */
package com.tz.decoration.fragments;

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
		View view = inflater.inflate(R.layout.sliding_menu, container, false);  
		
		return view;
	}

}
