/*
 * Passes the clicked banner gallery position to HomeAdapter, which opens the matching banner's
 * detail page or product.
 */
package com.tz.hdbusiness.adapters;

import com.tz.decoration.resources.slideview.SlideViewGalleryListener;

class ShufflingClickListener implements SlideViewGalleryListener {
	
	final HomeAdapter homeAdapter;
	
	ShufflingClickListener(HomeAdapter adapter){
		homeAdapter = adapter;
	}

	@Override
	public void onItemClick(int position) {
		homeAdapter.onShufflingItemClick(position);
	}
}
