/*
 * Click handler for a row's container that forwards the clicked view, with its position tag, to
 * the fragment's detail navigation.
 */
package com.tz.decoration.fragments;

import android.view.View;

class DetailClickListener implements View.OnClickListener
{
	final CouponsListAdapter adapter;
	
	DetailClickListener(CouponsListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) 
	{
		adapter.fragment.switchToCouponsDetail(v);
	}
}
