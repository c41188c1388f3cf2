/*
 * Sends clicks on the right product cell to HomeAdapter, which opens the product stored in the
 * view's tag.
 */
package com.tz.hdbusiness.adapters;

import android.view.View;

class RightProductClickListener implements View.OnClickListener {
	
	final HomeAdapter homeAdapter;
	
	RightProductClickListener(HomeAdapter adapter){
		homeAdapter = adapter;
	}

	@Override
	public void onClick(View view) {
		homeAdapter.RedirectToProductDetail(view.getTag(), false);
	}
}
