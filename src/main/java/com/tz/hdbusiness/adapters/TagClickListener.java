/*
 * Sends tag button clicks to HomeAdapter, which selects that tag and reloads its products.
 */
package com.tz.hdbusiness.adapters;

import android.view.View;

class TagClickListener implements View.OnClickListener {
	
	final HomeAdapter homeAdapter;
	
	TagClickListener(HomeAdapter adapter){
		homeAdapter = adapter;
	}

	@Override
	public void onClick(View v) {
		homeAdapter.onTagItemClick(v);
	}

}
