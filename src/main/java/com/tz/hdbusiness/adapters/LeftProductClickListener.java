/*
 * Sends clicks on the left product cell to HomeAdapter, which opens the product stored in the
 * view's tag.
 */
package com.tz.hdbusiness.adapters;

import android.view.View;

class LeftProductClickListener implements View.OnClickListener {

	final HomeAdapter homeAdapter;
	
	LeftProductClickListener(HomeAdapter adapter){
		homeAdapter = adapter;
	}

	@Override
	public void onClick(View view) {
		homeAdapter.RedirectToProductDetail(view.getTag(), false);
	}
}
