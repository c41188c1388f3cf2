/*
 * Click handler for a row's receive area that forwards the clicked view, with its position tag, to
 * the fragment's coupon claim.
 */
package com.tz.decoration.fragments;

import android.view.View;

class ReceiveClickListener implements View.OnClickListener
{
	final CouponsListAdapter adapter;
	
	ReceiveClickListener(CouponsListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view) 
	{
		adapter.fragment.receiveCoupons(view);
	}
}
